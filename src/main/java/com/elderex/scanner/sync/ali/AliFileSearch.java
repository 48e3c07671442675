/*
 * Holds one result set: an array of AliFileDetail entries, a next_marker string and an int
 * total_count, each stored and returned unchanged. No equals or hashCode override exists, so two
 * instances are equal only when they are the same object.
 */
package com.elderex.scanner.sync.ali;

import java.util.Arrays;

public class AliFileSearch {
    final static String TAG = AliFileSearch.class.getSimpleName();

    public AliFileDetail[] getItems() {
        return items;
    }

    public String getNext_marker() {
        return next_marker;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setItems(AliFileDetail[] items) {
        this.items = items;
    }

    public void setNext_marker(String next_marker) {
        this.next_marker = next_marker;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    /**
     * Arrays.toString prints null for a missing array and otherwise calls each entry's full
     * toString, so the text grows with every field of every item.
     */
    @Override
    public String toString() {
        return "AliFileSearch{" +
                "items=" + Arrays.toString(items) +
                ", next_marker='" + next_marker + '\'' +
                ", total_count=" + total_count +
                '}';
    }

    private AliFileDetail[] items;
    private String next_marker;
    private int total_count;
}
