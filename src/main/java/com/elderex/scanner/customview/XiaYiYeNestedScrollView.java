/*
 * Fades in a recharge screen's toolbar as this scroll view scrolls. On each scroll change with a
 * listener set, it casts the listener to RechargePayListener and adds the vertical delta to the
 * activity's running scrollY. From that total it sets the toolbar and status-space background:
 * transparent with no title at 0, a partly opaque surface color up to 50dp, and fully opaque with
 * a title beyond it.
 */
package com.elderex.scanner.customview;

import androidx.core.graphics.ColorUtils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.elderex.scanner.activity.RechargeActivity;

import app.util.CommonUtils;

import app.util2.AppUtils;

import com.google.android.material.R;

import app.listener2.RechargePayListener;

public class XiaYiYeNestedScrollView extends NestedScrollView {
    public OnScrollChangedListener listener;

    public XiaYiYeNestedScrollView(@NonNull Context context) {
        this(context, null);
    }

    public XiaYiYeNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XiaYiYeNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Declares no methods; only its RechargePayListener implementation is used, through the cast
     * in onScrollChanged.
     */
    public interface OnScrollChangedListener {
    }

    /**
     * 设置滚动监听
     */
    public void setXiaYiYeOnScrollChanged(OnScrollChangedListener onScrollChangedListener) {
        this.listener = onScrollChangedListener;
    }


    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // A listener of any other type throws ClassCastException here.
            RechargeActivity activity = ((RechargePayListener)listener).rechargeActivity;

            // The total is built from deltas rather than read from t, and it lives in the
            // activity, not in this view.
            activity.scrollY = activity.scrollY + (t - oldt);
            int hideTop = (int) AppUtils.dpToPx(activity, 50);


            if (activity.scrollY > hideTop) {
                int newColor = ColorUtils.setAlphaComponent(CommonUtils.resolveAttrValue(activity, R.attr.colorSurface, -1), 255);
                activity.toolbar.setBackgroundColor(newColor);
                activity.toolbar.setTitle("会员中心");
                activity.topStatusSpace.setBackgroundColor(newColor);
            } else if (activity.scrollY == 0) {
                activity.toolbar.setTitle("");
                activity.toolbar.setBackgroundColor(Color.TRANSPARENT);
                activity.topStatusSpace.setBackgroundColor(Color.TRANSPARENT);


            } else {
                activity.toolbar.setTitle("");
                // Alpha grows linearly. With hideTop at 150px (density 3), scrollY 75 gives
                // 0.5·255 = 127 after truncation, and a scrollY equal to hideTop lands here with
                // 255.
                int newColor = ColorUtils.setAlphaComponent(CommonUtils.resolveAttrValue(activity, R.attr.colorSurface, -1), (int) ((activity.scrollY / (float) hideTop) * 255.0f));
                activity.toolbar.setBackgroundColor(newColor);
                activity.topStatusSpace.setBackgroundColor(newColor);
            }
        }
    }
}
