/*
 * Smooth scroller that spends 150 ms per inch, six times slower than FastSmoothScroller; at 420
 * dpi that is about 0.36 ms per pixel.
 */
package app.adapter;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SlowSmoothScroller2 extends LinearSmoothScroller {
    public SlowSmoothScroller2(Context context) {
        super(context);
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // 增加速度值减慢滚动速度
        // 更大的值意味着更慢的滚动
        return 150f / displayMetrics.densityDpi;
    }
}
