/*
 * Handles view layout changes in one of two modes chosen by kind. For a PreviewView target it acts
 * only when the width or height changes: it calls pv.OooO00o, checks the main thread, then reads
 * the viewport. For a CarouselLayoutManager target it posts a task whenever any edge moves.
 */
package app.preview;

import threading.ThreadChecker;

import android.view.View;

import androidx.activity.LambdaRunnable2;
import androidx.camera.view.PreviewView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class ViewLayoutChangeListener implements View.OnLayoutChangeListener {
    /** 0 = PreviewView size-change handler; any other value = CarouselLayoutManager bounds-change handler. */
    public final int kind;
    /** kind 0 → PreviewView instance; otherwise a CarouselLayoutManager instance. */
    public final Object target;

    public ViewLayoutChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(
            View view,
            int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (kind == 0) {
            PreviewView pv = (PreviewView) target;
            // Only size counts here: moving a view from (0,0,100,50) to (10,0,110,50) keeps width
            // 100 and height 50, so nothing runs.
            boolean sizeChanged = (right - left) != (oldRight - oldLeft)
                    || (bottom - top) != (oldBottom - oldTop);
            if (sizeChanged) {
                pv.OooO00o();
                ThreadChecker.checkMainThread();
                pv.getViewPort();
            }
        } else {
            CarouselLayoutManager clm = (CarouselLayoutManager) target;
            // Any changed edge counts here, so the same pure move does trigger the post.
            if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                view.post(new LambdaRunnable2(clm, 19));
            }
        }
    }
}
