package app.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import android.view.ViewGroup;

import com.chad.library.adapter4.loadState.LoadState;
import com.chad.library.adapter4.loadState.LoadStateAdapter;

/**
 * State adapter whose holder is a bare empty View. It has no state, so binding does nothing.
 */
public final class PlaceholderAdapter extends LoadStateAdapter<EmptyHolder> {
    @Override
    public final void onBindViewHolder(EmptyHolder holder, LoadState loadState) {
    }

    @Override
    public final EmptyHolder onCreateViewHolder(ViewGroup parent, LoadState loadState) {
        Context context = parent.getContext();
        EmptyHolder holder = new EmptyHolder(new View(context));
        return holder;
    }

    public PlaceholderAdapter(boolean useDefaultLayout) {
        super();
    }
}
