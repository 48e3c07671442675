/*
 * A touch on a label row's drag handle starts that row's drag through the adapter's touch helper
 * right on finger-down, without waiting for a long press.
 */
package app.adapter;

import android.view.MotionEvent;
import android.view.View;

import app.holder.DragHolder;

/**
 * Starts dragging a label row when its drag handle is touched.
 */
public final class DragTouchListener implements View.OnTouchListener {
    public final LabelAdapter adapter;
    public final DragHolder holder;

    public DragTouchListener(LabelAdapter adapter, DragHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            adapter.touchHelper.startDrag(holder);
        }
        // Returning false leaves the event unconsumed, so the view still handles it as usual.
        return false;
    }
}
