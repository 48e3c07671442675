/*
 * Tracks which items of a BaseQuickAdapter list are selected, keyed by getKey, and reports each
 * change to the registered SelectionListeners. Changes notify the adapter with one of four integer
 * payloads. On rebind, updateItemWithPayloads or updateItemState turns the payload and the current
 * selection into ItemEventCallback calls. Reaching or leaving the maxSelectCount limit refreshes
 * every row so all rows can re-evaluate, while select and unSelect otherwise refresh only the
 * changed row.
 */
package com.elderex.scanner.base;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import com.chad.library.adapter4.BaseQuickAdapter;

/**
 * 由{@link BaseQuickAdapter}拥有的{@link RecyclerView}中的所有可选数据都应该继承{@link BaseTable}
 */
public abstract class SelectHelper<T, VH extends RecyclerView.ViewHolder> {

    public final BaseQuickAdapter<T, VH> adapter;
    public final ItemEventCallback<T, VH> callback;
    public final HashMap<String, T> selectedItems = new HashMap<>();
    public final HashSet<SelectionListener<T>> listeners = new HashSet<>();
    public final boolean singleSelect;
    public final int maxSelectCount;
    public final boolean requireSelection;
    /**
     * Identity for every lookup and removal; items with equal keys count as one selection.
     */
    public abstract String getKey(T item);
    public SelectHelper(BaseQuickAdapter<T, VH> adapter, ItemEventCallback<T, VH> callback) {
        singleSelect = false;
        maxSelectCount = Integer.MAX_VALUE;
        // <0: 不限制选择数量
        requireSelection = false;
        // true: 至少选择一个
        this.adapter = adapter;
        this.callback = callback;
    }

    public final boolean isSelected(T item) {
        return selectedItems.containsKey(getKey(item));
    }

    public final boolean isSelectionFull() {
        // A negative maxSelectCount means no limit, so the selection is never full.
        return maxSelectCount >= 0 && maxSelectCount <= selectedItems.size();
    }

    public final void select(BaseTable item) {
        if (isSelected((T) item)) {
            return;
        }
        // In single-select mode each earlier choice is reported unselected and its row refreshed
        // with 0x66 before the map is cleared.
        if (singleSelect) {
            Iterator<T> iterator = selectedItems.values().iterator();
            while (iterator.hasNext()) {
                T i = iterator.next();
                for (SelectionListener<T> listener : listeners) {
                    listener.onUnselected(i);
                }
                adapter.notifyItemChanged(adapter.getItems().indexOf(i), 0b01100110);
            }
            selectedItems.clear();
        }
        selectedItems.put(getKey((T) item), (T) item);
        for (SelectionListener<T> listener : listeners) {
            listener.onSelected((T) item);
        }
        // RecyclerView rejects change notifications while computing layout, so none are sent then.
        if (!adapter.getRecyclerView().isComputingLayout()) {
            Log.i("SelectHelper", "select: hahh ");
            // Reaching the limit, for example the third pick with a limit of 3, refreshes all rows
            // with 0x7D; otherwise only this row gets 0x65.
            if (isSelectionFull()) {
                adapter.notifyItemRangeChanged(0, adapter.getItems().size(), 0b01111101);
            }else{
                Log.i("SelectHelper", "select: hahhhhh");
                Log.i("SelectHelper", "select: 下标为"+adapter.getItems().indexOf(item));
                adapter.notifyItemChanged(adapter.getItems().indexOf(item), 0b01100101);
            }
        }
    }

    public final void unSelect(BaseTable item) {
        // When a selection is required, the last selected item cannot be removed.
        if (selectedItems.size() == 1 && selectedItems.containsValue(item) && requireSelection) {
            return;
        }
        selectedItems.remove(getKey((T) item));
        for (SelectionListener<T> listener : listeners) {
            listener.onUnselected((T) item);
        }
        if (!adapter.getRecyclerView().isComputingLayout()) {
            // Dropping to one below the limit, such as from 3 to 2 with a limit of 3, refreshes
            // all rows with 0x7E; otherwise only this row gets 0x66.
            if (selectedItems.size() == maxSelectCount - 1) {
                adapter.notifyItemRangeChanged(0, adapter.getItems().size(), 0b01111110);
            }else{
                adapter.notifyItemChanged(adapter.getItems().indexOf(item), 0b01100110);
            }
        }
    }

    public final void selectAll() {
        // Makes no change in single-select mode or when the list has more items than the limit.
        if (singleSelect || adapter.getItems().size() > maxSelectCount) {
            return;
        }
        for (T item : adapter.getItems()) {
            if (!selectedItems.containsKey(getKey(item))) {
                selectedItems.put(getKey(item), item);
                for (SelectionListener<T> listener : listeners) {
                    listener.onSelected(item);
                }
            }
        }
        if (!adapter.getRecyclerView().isComputingLayout()) {
            if (isSelectionFull()) {
                adapter.notifyItemRangeChanged(0, adapter.getItems().size(), 0b01111101);
            }else{
                adapter.notifyItemRangeChanged(0, adapter.getItems().size(), 0b01100101);
            }
        }
    }

    public final void unSelectAll() {
        // With requireSelection, the first value in HashMap iteration order is kept; removing
        // through the iterator allows changes mid-walk.
        boolean someRequired = requireSelection;
        Iterator<T> iterator = selectedItems.values().iterator();
        while (iterator.hasNext()) {
            T item = iterator.next();
            if (someRequired) {
                someRequired = false;
                continue;
            }
            iterator.remove();
            Log.i("SelectHelper", "unSelectAll: 取消选中" + item);
            for (SelectionListener<T> listener : listeners) {
                listener.onUnselected(item);
            }
        }
        if (!adapter.getRecyclerView().isComputingLayout()) {
            if (selectedItems.size() == maxSelectCount - 1) {
                adapter.notifyItemRangeChanged(0, adapter.getItems().size(), 0b01111110); // 0x7E
            }else{
                adapter.notifyItemRangeChanged(0, adapter.getItems().size(), 0b01100110); // 0x66
            }
        }
    }

    /**
     * @param item        根据选择组件状态更改item
     */
    public final void updateItemState(RecyclerView.ViewHolder holder, Object item) {
        // A full bind with no payload: selection and whether the limit is met pick one of four
        // callbacks.
        if (isSelected((T) item)) {
            if (isSelectionFull()) {
                callback.onSelectionEmpty();
            }else{
                callback.onItemSelected((VH) holder, (T) item);
            }
        }else{
            if (isSelectionFull()) {
                callback.onDeselectAll();
            }else{
                callback.onItemDeselected((VH) holder, (T) item);
            }
        }
    }

    /**
     * @param holder box控件状态改变动画回调
     * @param item item数据
     * @param payloads payloads
     */
    public final void updateItemWithPayloads(RecyclerView.ViewHolder holder, Object item, List payloads) {
        // Payloads may arrive merged, so each is handled in turn; non-matching values are ignored.
        for (Object o : payloads) {
            if (o instanceof Integer && (Integer) o == 0b01100101) {
                if (isSelectionFull()) {
                    callback.onSelectionEmpty();
                } else {
                    callback.onItemSelected((VH) holder, (T) item);
                }
            } else if (o instanceof Integer && (Integer) o == 0b01100110) {
                if (isSelectionFull()) {
                    callback.onDeselectAll();
                } else {
                    callback.onItemDeselected((VH) holder, (T) item);
                }
            } else if (o instanceof Integer && (Integer) o == 0b01111101) {
                // At the limit, the row's own selection picks between onSelectionEmpty and
                // onDeselectAll.
                if (isSelected((T) item)) {
                    callback.onSelectionEmpty();
                } else {
                    callback.onDeselectAll();
                }
            } else if (o instanceof Integer && (Integer) o == 0b01111110) {
                if (isSelected((T) item)) {
                    callback.onItemSelected((VH) holder, (T) item);
                } else {
                    callback.onItemDeselected((VH) holder, (T) item);
                }
            }
        }
    }

    /**
     * Hears each change before the adapter is notified of it.
     */
    public interface SelectionListener<T> {
        void onUnselected(T item);

        void onSelected(T item);
    }
}
