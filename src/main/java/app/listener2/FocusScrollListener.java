/*
 * Links the shoot-mode RecyclerView to the activity's snap helper and mode adapter, so the list
 * position decides the selected mode.
 */
package app.listener2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ShootModeAdapter;

import com.elderex.scanner.activity.CameraActivity;

/**
 * Selects the shoot mode whose item snaps into place when scrolling stops.
 */
public final class FocusScrollListener extends RecyclerView.OnScrollListener {
    public final CameraActivity activity;

    public FocusScrollListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the idle state is handled, so a fling selects once after it stops rather than at
        // each item it passes.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            View v = activity.modeSnapHelper.findSnapView(recyclerView.getLayoutManager());
            // With no snap view, such as in an empty list, the selection stays as it was.
            if (v != null) {
                int position = recyclerView.getChildViewHolder(v).getBindingAdapterPosition();
                ShootModeAdapter modeAdapter = activity.modeAdapter;
                modeAdapter.select((Integer) modeAdapter.getItem(position));
            }
        }
    }
}
