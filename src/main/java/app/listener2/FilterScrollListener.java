/*
 * Keeps the filter screen's selection and page indicator in step with its RecyclerView. Every
 * scroll callback updates the page indicator. Selection changes only when the scroll state becomes
 * dragging or idle, and the activity's current position picks the item handed to the adapter's
 * select.
 */
package app.listener2;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.scanner.activity.FilterActivity;

import app.adapter.FilterAdapter;
import app.photo.info.SinglePhotoInfo;

public final class FilterScrollListener extends RecyclerView.OnScrollListener {
    public final FilterActivity activity;

    public FilterScrollListener(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // SCROLL_STATE_SETTLING is skipped, so selection is set when the list comes to rest rather
        // than during a fling. The start of a drag also reselects whichever position is current at
        // that moment.
        if (i == RecyclerView.SCROLL_STATE_DRAGGING || i == RecyclerView.SCROLL_STATE_IDLE) {
            FilterActivity filterActivity = this.activity;
            int currentPositionSafe = filterActivity.getCurrentPosition();
            // Bounds check, so a negative position or one at or past the data count never reaches getItem.
            if (currentPositionSafe >= 0 && currentPositionSafe < filterActivity.displayAdapter.getItemCount()) {
                FilterAdapter displayAdapter = filterActivity.displayAdapter;
                displayAdapter.select(
                    (SinglePhotoInfo) displayAdapter.getItem(currentPositionSafe)
                );
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        // This runs for every scroll delta, so the indicator follows partial scrolls instead of
        // waiting for idle.
        this.activity.updatePageIndicator();
    }
}
