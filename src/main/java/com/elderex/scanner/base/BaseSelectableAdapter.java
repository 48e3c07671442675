/*
 * Tracks which rows of a BaseQuickAdapter list are selected, keyed by the string from getItemKey,
 * and tells registered listeners of each change. select, deselect and deselectAll update the map
 * first, then ask RecyclerView to rebind rows with an integer payload, which the payload overload
 * of onBindViewHolder turns into onItemSelected and onItemDeselected hook calls. Single-choice
 * mode clears earlier picks before adding, and keepLastItem stops the last pick from being
 * removed. These methods call getRecyclerView(), so the adapter must be attached first.
 */
package com.elderex.scanner.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import com.chad.library.adapter4.BaseQuickAdapter;

public abstract class BaseSelectableAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseQuickAdapter<T, VH> {
    public final boolean singleChoice;
    public final int maxSelection;
    public final boolean keepLastItem;
    /**
     * Keyed by getItemKey, so two items with the same key count as one selection; being a HashMap,
     * its iteration order is not the order of selection.
     */
    public final HashMap<String, T> selectedItems = new HashMap<>();
    public final HashSet<SelectionListener<T>> listeners = new HashSet<>();

    public BaseSelectableAdapter(boolean singleChoice, boolean keepLastItem) {
        super(new ArrayList<>());
        this.singleChoice = singleChoice;
        // The only constructor fixes the cap at Integer.MAX_VALUE, so isLimitReached becomes true
        // only at that many selections.
        this.maxSelection = Integer.MAX_VALUE;
        this.keepLastItem = keepLastItem;
    }


    public void onItemSelected(VH holder, T item) {
    }

    public void onItemDeselected(VH holder, T item) {
    }

    public abstract String getItemKey(T item);

    public final void select(Object objItem) {
        T item = (T) objItem;
        // Returning early keeps listeners from hearing onSelected twice for one item.
        if (isSelected(item)) return;

        HashSet<SelectionListener<T>> listeners = this.listeners;
        HashMap<String, T> selected = this.selectedItems;

        if (singleChoice) {
            for (T stale : selected.values()) {
                for (SelectionListener<T> listener : listeners) listener.onDeselected(stale);

                // RecyclerView throws if notified while it computes a layout, so the row refresh
                // is skipped then; the map and listeners are still updated.
                if (!getRecyclerView().isComputingLayout()) {
                    notifyItemChanged(getItems().indexOf(stale), SINGLE_ITEM_STATE_DESELECTED);
                }
            }
            // Cleared after the loop, since removing from the map inside the for-each would throw
            // ConcurrentModificationException.
            selected.clear();
        }
        selected.put(getItemKey(item), item);
        for (SelectionListener<T> listener : listeners) listener.onSelected(item);

        // bind newly selected view
        if (!getRecyclerView().isComputingLayout()) {
            if (isLimitReached()) {
                // limit reached: re-bind all items
                notifyItemRangeChanged(0, getItemCount(), SINGLE_ITEM_STATE_MAX_SELECTED);
            } else {
                notifyItemChanged(getItems().indexOf(item), SINGLE_ITEM_STATE_SELECTED);
            }
        }
    }

    public final void deselect(Object objItem) {
        T item = (T) objItem;

        HashMap<String, T> selected = this.selectedItems;
        // don't allow deselect of last item
        if (selected.size() == 1 && selected.containsKey(getItemKey(item)) && keepLastItem) return;

        // The guard above returns only when keepLastItem is set and this item is the sole entry;
        // otherwise removal has no membership check, so listeners hear onDeselected even for an
        // unselected item.
        selected.remove(getItemKey(item));
        for (SelectionListener<T> listener : listeners) listener.onDeselected(item);

        // bind newly deselected view
        if (!getRecyclerView().isComputingLayout()) {
            // Example with a cap of 3: going from 3 selections to 2 makes size equal 2, so every
            // row is rebound with the not-at-limit payload; any other count refreshes just this
            // row.
            if (selected.size() == maxSelection - 1) {
                // dropped below the limit: re-bind all items
                notifyItemRangeChanged(0, getItemCount(), SINGLE_ITEM_STATE_NOT_MAX_SELECTED);
            } else {
                notifyItemChanged(getItems().indexOf(item), SINGLE_ITEM_STATE_DESELECTED);
            }
        }
    }

    public final void deselectAll() {
        // True when keepLastItem is off, so every entry is removed; with it on, the first entry
        // the iterator yields, not necessarily the first picked, stays selected.
        boolean keptFirst = !keepLastItem;
        HashMap<String, T> selected = this.selectedItems;

        Iterator<T> iterator = selected.values().iterator();
        while (iterator.hasNext()) {
            T item = iterator.next();
            if (!keptFirst) {
                keptFirst = true;
            } else {
                iterator.remove();
                for (SelectionListener<T> listener : listeners) listener.onDeselected(item);
            }
        }

        // re-bind all
        if (!getRecyclerView().isComputingLayout()) {
            if (selected.size() == maxSelection - 1) {
                notifyItemRangeChanged(0, getItemCount(), SINGLE_ITEM_STATE_NOT_MAX_SELECTED);
            } else {
                notifyItemRangeChanged(0, getItemCount(), SINGLE_ITEM_STATE_DESELECTED);
            }
        }
    }

    public final boolean isSelected(T item) {
        return selectedItems.containsKey(getItemKey(item));
    }

    @Override
    public void onBindViewHolder(VH holder, int position, T item) {
        // Once the cap is reached neither hook runs in a full bind.
        if (isSelected(item)) {
            if (!isLimitReached()) onItemSelected(holder, item);
        } else {
            if (!isLimitReached()) onItemDeselected(holder, item);
        }
    }

    /**
     * These payload codes are matched by value in onBindViewHolder, so they must stay
     * distinct.
     */
    private static final int SINGLE_ITEM_STATE_SELECTED = 101;
    private static final int SINGLE_ITEM_STATE_DESELECTED = 102;
    private static final int SINGLE_ITEM_STATE_MAX_SELECTED = 125;
    private static final int SINGLE_ITEM_STATE_NOT_MAX_SELECTED = 126;

    @Override
    public void onBindViewHolder(VH holder, int position, T item, List<?> payloads) {
        for (Object payload : payloads) {
            if (payload instanceof Integer && (Integer) payload == SINGLE_ITEM_STATE_SELECTED) {
                if (!isLimitReached()) onItemSelected(holder, item);
            } else if (payload instanceof Integer && (Integer) payload == SINGLE_ITEM_STATE_DESELECTED) {
                if (!isLimitReached()) onItemDeselected(holder, item);
            } else if (payload instanceof Integer && (Integer) payload == SINGLE_ITEM_STATE_MAX_SELECTED) {
                isSelected(item);
            } else if (payload instanceof Integer && (Integer) payload == SINGLE_ITEM_STATE_NOT_MAX_SELECTED) {
                // Unlike the other branches, this one calls the hooks without checking the cap.
                if (isSelected(item)) onItemSelected(holder, item);
                else onItemDeselected(holder, item);
            }
        }
    }

    public final boolean isLimitReached() {
        // A negative cap never counts as reached. Example: cap 2 with 2 selected gives true; with
        // 1 selected it gives false.
        return maxSelection >= 0 && maxSelection <= selectedItems.size();
    }

    public final T getFirstSelected() {
        // Returns whichever entry the HashMap yields first, or null when nothing is selected.
        for (T item : selectedItems.values()) return item;
        return null;
    }


    public final boolean hasSelection() {
        return !selectedItems.isEmpty();
    }

    public final void addListener(SelectionListener<T> listener) {
        listeners.add(listener);
    }

    public interface SelectionListener<T> {
        void onSelected(T item);

        void onDeselected(T item);
    }

    /**
     * Lets a listener implement only onSelected; onDeselected is a final no-op, so subclasses
     * cannot react to deselection.
     */
    public abstract static class SelectionListenerAdapter<T> implements SelectionListener<T> {
        @Override
        public final void onDeselected(T item) {
        }
    }
}
