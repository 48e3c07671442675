/*
 * A RecyclerView whose touch interception can be switched off, so that while
 * allowInterceptTouchEvent is false every event passes on to its children instead of being claimed
 * by the list for scrolling.
 */
package com.elderex.scanner.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * description: 可关闭触摸事件拦截的RecyclerView
 */
public class CropRecyclerView extends RecyclerView {

    /**
     * Defaults to true, which keeps normal RecyclerView behaviour.
     */
    public boolean allowInterceptTouchEvent = true;


    public CropRecyclerView(Context context) {
        super(context);
    }

    public CropRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        if (!allowInterceptTouchEvent) {
            return false;
        }
        return super.onInterceptTouchEvent(e);

    }

    /**
     * Callers toggle interception here; the flag is read on each intercept call.
     */
    public void setAllowInterceptTouchEvent(boolean allowInterceptTouchEvent) {
        this.allowInterceptTouchEvent = allowInterceptTouchEvent;
    }
}
