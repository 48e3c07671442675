/*
 * Keeps the crop screen's selection and page indicator in step with its horizontally scrolling
 * RecyclerView. When a drag starts or the list comes to rest, the item at the activity's current
 * position is selected in the adapter. Every scroll step refreshes the page indicator.
 */
package app.listener2;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CropAdapter;

import com.elderex.scanner.activity.CropActivity;

public final class CropScrollListener extends RecyclerView.OnScrollListener {public final CropActivity activity;

    public CropScrollListener(final CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 拖动或静止状态
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING
            || newState == RecyclerView.SCROLL_STATE_IDLE) {
            final int NO_RESULT = CropActivity.NO_RESULT;
            final CropActivity activity = this.activity;
            final int pos = activity.getCurrentPosition();
            // A negative position, or one at or past the item count, selects nothing.
            if (pos >= 0 && pos < activity.cropAdapter.getItemCount()) {
                final CropAdapter adapter = activity.cropAdapter;
                adapter.select(adapter.getItem(pos));
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        final int NO_RESULT = CropActivity.NO_RESULT;
        // Runs on each scroll callback, including small offsets, so the indicator tracks the page
        // as it moves.
        activity.updatePageIndicator();
    }
}
