/*
 * Shows photos that the user reorders by dragging, each labelled with its 1-based sequence number.
 * A SortCallback created with each adapter allows dragging in all four directions with swipe off.
 * It attaches when the adapter is attached to a RecyclerView and reports moves back through
 * dataMove. dataMove reorders the item list and asks only the affected rows to rebind with payload
 * 133, which the payload-aware bind uses to refresh the number. Items are held as Object but are
 * cast to PhotoInfo when bound.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.dragswipe.QuickDragAndSwipe;
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback;

import java.io.File;
import java.util.Collections;
import java.util.List;

import app.holder.SeqHolder;
import app.photo.info.PhotoInfo;
import app.resources2.LayoutRes;
import com.elderex.scanner.util.FileUtils;

/**
 * 排序相册-适配器
 * 提供的事件：排序事件
 */
public final class PhotoSortAdapter extends BaseQuickAdapter<Object, RecyclerView.ViewHolder> implements DragAndSwipeDataCallback {

    /**
     * Set up in the instance initializer before any constructor body runs. Swipe is turned off
     * twice, by zero swipe flags and by disabling item swipe.
     */
    public final SortCallback sortCallback;

    {
        sortCallback = new SortCallback();
        sortCallback.setDragMoveFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT); // 支持拖动方向
        sortCallback.setDataCallback(this);
        sortCallback.setSwipeMoveFlags(0);
        sortCallback.setItemViewSwipeEnabled(false);
    }

    @Override
    public void dataMove(int from, int to) {
        // Adjacent swaps carry the dragged item into place. For from = 1 and to = 4, the swaps are
        // (1,2), (2,3) and (3,4), so the item ends at 4 and the old items 2 to 4 move up one. An
        // upward move works the same way in reverse.
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(getItems(), i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(getItems(), i, i - 1);
            }
        }
        // notifyItemMoved reports the move. The rows between the two positions also change their
        // numbers, so positions min(from, to) through max(from, to) get a range change with
        // payload 133, which is four rows in the example above.
        notifyItemMoved(from, to);
        // 133：只刷新序号
        notifyItemRangeChanged(Math.min(from,to),Math.abs(from-to)+1,133);
    }

    @Override
    public void dataRemoveAt(int position) {
        removeAt(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The drag helper needs the RecyclerView, so it is attached only once the adapter is.
        sortCallback.attachToRecyclerView(recyclerView);
    }

    public final class SortCallback extends QuickDragAndSwipe {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // A holder whose absolute position lies past this adapter's last item gets no movement
            // flags, so it cannot be dragged.
            if (viewHolder.getAbsoluteAdapterPosition() > getItemCount() - 1) {
                return 0;
            }
            return super.getMovementFlags(recyclerView, viewHolder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new SeqHolder(LayoutInflater.from(context).inflate(LayoutRes.item_photo_sort, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, Object item) {
        SeqHolder h = (SeqHolder) holder;
        PhotoInfo photo = (PhotoInfo) item;
        Log.i("PhotoSortRVAdapter", "onBindViewHolder: URI" + photo.getFileUri());
        RequestBuilder<Drawable> requestBuilder =  Glide.with(h.imageView).load(photo.getFileUri());

        // Only file-scheme URIs get a signature, keyed by the file's last-modified time so that an
        // edited file reloads. Other URIs use Glide's default cache key.
        if (TextUtils.equals(photo.getFileUri().getScheme(), "file")) {
            File file = FileUtils.toFile(photo.getFileUri().getPath());
            requestBuilder = requestBuilder.
                    signature(new ObjectKey(file.lastModified()));
        }

        requestBuilder.into(h.imageView);

        h.seqView.setText(String.valueOf(position + 1));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, Object item, @NonNull List payloads) {
        SeqHolder h = (SeqHolder) holder;
        PhotoInfo photo = (PhotoInfo) item;
        // The full bind runs on every payload call, and payload 133 then sets the sequence number
        // again from the current position.
        onBindViewHolder(h, position, photo);
        for (Object payload : payloads) {
            if (payload instanceof Integer && (Integer) payload == 133) {
                h.seqView.setText(String.valueOf(position + 1));
            }
        }
    }

}
