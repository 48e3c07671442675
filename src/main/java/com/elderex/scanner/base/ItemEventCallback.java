/*
 * Declares hooks for a row becoming selected or deselected, and for the selection going empty or
 * being cleared.
 */
package com.elderex.scanner.base;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemEventCallback<T, VH extends RecyclerView.ViewHolder> {

    void onItemSelected(VH holder, T item);

    void onItemDeselected(VH holder, T item);

    void onSelectionEmpty();

    void onDeselectAll();
}
