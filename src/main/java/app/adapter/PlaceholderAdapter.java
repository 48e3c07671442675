package app.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.loadstate.BaseStateAdapter;

/**
 * State adapter whose holder is a bare empty View. It has no state, so onReset does nothing.
 */
public final class PlaceholderAdapter extends BaseStateAdapter<RecyclerView.ViewHolder> {
    @Override
    public final void onReset() {
    }

    @Override
    public final EmptyHolder createStateHolder(RecyclerView parent) {
        Context context = parent.getContext();
        EmptyHolder holder = new EmptyHolder(new View(context));
        return holder;
    }

    public PlaceholderAdapter(boolean useDefaultLayout) {
        super(useDefaultLayout);
    }
}
