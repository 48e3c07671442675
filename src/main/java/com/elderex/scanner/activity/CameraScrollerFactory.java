/*
 * Pager-style snap helper whose snaps are animated by a LinearSmoothScroller that spends
 * 150/densityDpi milliseconds per pixel, so the scroll takes the same time per inch on every
 * screen density.
 */
package com.elderex.scanner.activity;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import java.util.Objects;

public final class CameraScrollerFactory extends PagerSnapHelper {
    public final CameraActivity activity;

    public static final class CameraSmoothScroller extends LinearSmoothScroller {
        @Override
        public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // At 480 dpi this gives 150/480 = 0.3125 ms per pixel, so a 1000 px snap animates in
            // about 312 ms.
            return 150.0f / ((float) displayMetrics.densityDpi);
        }

        public CameraSmoothScroller(Context context) {
            super(context);
        }
    }

    public CameraScrollerFactory(CameraActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final RecyclerView.SmoothScroller createScroller(final RecyclerView.LayoutManager layoutManager) {

        final int mode = CameraActivity.INITIAL_MODE;
        // The activity is the Context for the scroller; requireNonNull throws a
        // NullPointerException at once if it is null.
        return new CameraSmoothScroller(Objects.requireNonNull(activity));
    }
}
