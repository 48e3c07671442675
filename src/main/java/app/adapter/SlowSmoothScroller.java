/*
 * Smooth scroller for ScanAdapter selections that moves at 25 ms per inch, e.g. 0.0625 ms per
 * pixel at 400 dpi.
 */
package app.adapter;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SlowSmoothScroller extends LinearSmoothScroller {
    public SlowSmoothScroller(Context context){
        super(context);
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 25f / displayMetrics.densityDpi;
    }
}
