package com.elderex.scanner.util;

import com.elderex.scanner.base.BaseTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.filter.ItemPredicate;

public final class CollectionUtils {
    /**
     * Null counts as empty, so callers need no separate null check.
     */
    public static boolean isEmpty(Collection collection) {

        // 判断集合是否为null或者是否没有数据
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }

    /** The array's items in a new ArrayList. */
    public static <T> ArrayList<T> asList(T[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }

    /** Null counts as 0. */
    public static int sizeOf(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /** The item at index, counted from the end when negative (-1 is the last); null when outside. */
    public static Object getOrNull(int index, List<?> list) {
        if (list == null) {
            return null;
        }
        if (index < 0) {
            index += list.size();
        }
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** The first item, or null. */
    public static Object first(Collection<?> collection) {
        return isEmpty(collection) ? null : collection.iterator().next();
    }

    /** The first item the predicate accepts, or null. */
    public static Object findFirst(Collection<?> collection, ItemPredicate predicate) {
        if (collection != null) {
            for (Object item : collection) {
                if (predicate.accept(item)) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The uuids of the rows, in order. */
    public static List<String> uuidsOf(Collection<? extends BaseTable> rows) {
        List<String> uuids = new ArrayList<>(sizeOf(rows));
        if (rows != null) {
            for (BaseTable row : rows) {
                uuids.add(row.getUuid());
            }
        }
        return uuids;
    }

    public static <T> List<T> copyOf(Collection<T> collection) {
        return new ArrayList<>(collection);
    }

    /** The same items in the same order; two nulls are the same, null and a list are not. */
    public static boolean sameItems(Collection<?> a, Collection<?> b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.size() != b.size()) {
            return false;
        }
        Iterator<?> ib = b.iterator();
        for (Object item : a) {
            if (!java.util.Objects.equals(item, ib.next())) {
                return false;
            }
        }
        return true;
    }

    /** The items of a that b does not hold. */
    public static <T> Collection<T> difference(Collection<T> a, Collection<T> b) {
        List<T> result = new ArrayList<>(a);
        result.removeAll(b);
        return result;
    }

}
