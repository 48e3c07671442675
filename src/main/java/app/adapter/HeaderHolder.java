package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter holding one header view; setVisible shows or hides it as a row of a ConcatAdapter.
 */
public final class HeaderHolder extends RecyclerView.Adapter<EmptyHolder> {
    public final View headerView;
    public boolean visible = true;

    public HeaderHolder(View headerView) {
        this.headerView = headerView;
    }

    public final void setVisible(boolean visible) {
        if (this.visible == visible) {
            return;
        }
        this.visible = visible;
        if (visible) {
            notifyItemInserted(0);
        } else {
            notifyItemRemoved(0);
        }
    }

    @Override
    public final EmptyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The one header view can have only one parent at a time.
        if (headerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) headerView.getParent()).removeView(headerView);
        }
        return new EmptyHolder(headerView);
    }

    @Override
    public final void onBindViewHolder(EmptyHolder holder, int position) {
    }

    @Override
    public final int getItemCount() {
        return visible ? 1 : 0;
    }
}
