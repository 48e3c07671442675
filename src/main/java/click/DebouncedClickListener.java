/*
 * Base click listener that passes a click to onDebouncedClick only when more than getMinInterval()
 * milliseconds have passed since the previous click. The interval is 500 by default and subclasses
 * may override it.
 */
package click;

import android.os.SystemClock;
import android.view.View;

/**
 * 防抖点击监听器基类
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime = 0;

    /**
     * 默认点击间隔时间（毫秒）
     */
    public long getMinInterval() {
        return 500;
    }

    @Override
    public final void onClick(View v) {
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastClickTime > getMinInterval()) {
            onDebouncedClick(v);
        }
        // Updated even for suppressed clicks. For example, clicks at 1000, 1300 and 1600 ms fire
        // only at 1000, because each gap of 300 is not above 500.
        lastClickTime = currentTime;
    }

    /**
     * 实现防抖点击事件
     *
     * @param v 被点击的视图
     */
    public abstract void onDebouncedClick(View v);
}
