package adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter4.BaseSingleItemAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;

import app.resources2.LayoutRes;

/**
 * The "add page" cell shown after the photos on the export screen; a click on it is handed to the
 * item click listener.
 */
public final class QQLog extends BaseSingleItemAdapter<Object, QuickViewHolder> {

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(LayoutRes.item_photo_sort_add, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, Object item) {
    }
}
