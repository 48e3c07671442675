/*
 * Smooth scroller that spends 25 ms per inch at any screen density; at 420 dpi that is about 0.06
 * ms per pixel.
 */
package app.adapter;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class FastSmoothScroller extends LinearSmoothScroller {
    public FastSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // 添加重写方法来控制滚动速度
        // 更小的值意味着更快的滚动
        return 25f / displayMetrics.densityDpi;
    }
}
