/*
 * Shows labels in a drag-reorderable list and keeps their stored seq order in the database in step
 * with each drag. The constructor sets up a drag callback, which is attached when the adapter
 * joins a RecyclerView. That callback reports moves to dataMove. dataMove reorders the in-memory
 * list, renumbers the labels in between, writes the moved label's new seq and posts a LabelEvent.
 * Each created row wires its drag handle, overflow menu and more button to listeners. Removal
 * records the label's uuid and position before the item leaves the list.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.data2.LabelLookup;
import app.event.LabelEvent;
import app.holder.DragHolder;
import app.render.ActionHandler;
import app.resources2.LayoutRes;
import app.scanner.LabelIconMapper;
import app.webdav2.WebDavDataSource;
import pairs.Pair2;

import com.elderex.scanner.database.Label;

import java.util.ArrayList;
import java.util.Collections;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.dragswipe.QuickDragAndSwipe;
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback;
import org.greenrobot.eventbus.EventBus;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public final class LabelAdapter extends BaseQuickAdapter<Label, DragHolder> implements DragAndSwipeDataCallback {
    public static final int DEFAULT_VIEW_TYPE = 0;
    public final WebDavDataSource pool = new WebDavDataSource(7);
    public final LabelLookup selectedSet = new LabelLookup();
    /**
     * Drag-only helper: swipe flags are 0 and item swiping is off, and moves are reported back to
     * this adapter as its data callback.
     */
    public final DragCallback touchHelper;
    /**
     * Uuid and list position of the last label passed to removeAt, recorded just before it is
     * removed.
     */
    public Pair2<String, Integer> selection;

    public LabelAdapter() {
        super(new ArrayList<>());
        DragCallback callback = new DragCallback();
        callback.setDragMoveFlags(3);
        callback.setDataCallback(this);
        callback.setSwipeMoveFlags(0);
        callback.setItemViewSwipeEnabled(false);
        touchHelper = callback;
    }

    @Override
    public final void dataMove(int fromPosition, int toPosition) {
        Label targetItem = (Label) getItem(fromPosition);

        // Swapping one step at a time shifts every item in between by one instead of exchanging
        // only the ends. For example, moving 0 to 2 turns [A,B,C] into [B,C,A].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(getItems(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(getItems(), i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);

        WebDavDataSource pool = this.pool;
        // List positions become seq values by adding one, so position 0 corresponds to seq 1.
        int from = fromPosition + 1;
        int to = toPosition + 1;
        LabelLookup selectedSet = (LabelLookup) pool.target;
        String uuid = targetItem.getUuid();
        selectedSet.dao.getClass();
        // Shift the stored order of the labels between the old and the new position
        if (from < to) {
            // Moving down, labels with seq in (from, to] drop by one. For example, from 1 to 3
            // turns seqs 2 and 3 into 1 and 2, freeing 3. The lock on LitePalSupport.class
            // serializes this raw SQL with other holders of that lock.
            synchronized (LitePalSupport.class) {
                LitePal.getDatabase()
                        .execSQL("update Label set seq = seq - 1 where seq <= ? and seq > ? and del = 0",
                        new String[]{String.valueOf(to), String.valueOf(from)});
            }
        } else {
            // Moving up, labels with seq in [to, from) rise by one, freeing seq to for the moved
            // label.
            synchronized (LitePalSupport.class) {
                LitePal.getDatabase()
                        .execSQL("update Label set seq = seq + 1 where seq >= ? and seq < ? and del = 0",
                        new String[]{String.valueOf(to), String.valueOf(from)});
            }
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("seq", to);
        // The moved label still has seq from, which both range updates exclude, so it is set
        // separately by uuid.
        LitePal.updateAll(Label.class, contentValues, "uuid = ?", uuid);

        // Posted after the database writes, so listeners that reload labels see the new order.
        EventBus.getDefault().post(new LabelEvent(4, targetItem));
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The drag helper needs the RecyclerView to track touches, so it is attached here rather
        // than in the constructor.
        this.touchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final DragHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        DragHolder dragHolder = new DragHolder(LayoutInflater.from(context).inflate(LayoutRes.item_label, parent, false));
        // Touches on the drag handle go to DragTouchListener, which gets this adapter and the
        // holder.
        DragTouchListener dragTouchListener = new DragTouchListener(this, dragHolder);
        dragHolder.dragView.setOnTouchListener(dragTouchListener);
        ActionHandler actionHandler = new ActionHandler(this, dragHolder, context, 3);
        dragHolder.moreMenu.setOnMenuItemClickListener(actionHandler);
        com.google.android.material.datepicker.LambdaClickListener o0 = new com.google.android.material.datepicker.LambdaClickListener(dragHolder, 11);
        dragHolder.moreButton.setOnClickListener(o0);
        return dragHolder;
    }

    @Override
    public final void onBindViewHolder(DragHolder holder, int position, Label item) {
        DragHolder dragHolder = (DragHolder) holder;
        Label label = (Label) item;
        int iconId = LabelIconMapper.getIconId(label.getIconType());
        dragHolder.iconView.setImageResource(iconId);
        dragHolder.contentView.setText(label.getName());
    }

    @Override
    public final void dataRemoveAt(int position) {
        // Removal requested by the drag callback goes through removeAt, so the uuid and position
        // are recorded too.
        removeAt(position);
    }

    @Override
    public final void removeAt(int position) {
        Label item = (Label) getItem(position);
        String uuid = item.getUuid();
        // Recorded before super.removeAt, while getItem(position) still returns the label being
        // removed.
        this.selection = new Pair2<>(uuid, position);
        super.removeAt(position);
    }

    /**
     * Passes clearView and onChildDraw straight to QuickDragAndSwipe unchanged.
     */
    public static final class DragCallback extends QuickDragAndSwipe {
        @Override
        public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
        }

        @Override
        public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
