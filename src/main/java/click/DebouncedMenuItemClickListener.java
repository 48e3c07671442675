/*
 * Menu-item counterpart with a fixed 500 ms window; the return value tells the menu whether the
 * click was handled.
 */
package click;

import android.os.SystemClock;
import android.view.MenuItem;

/**
 * 防抖的MenuItem点击监听器
 */
public abstract class DebouncedMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public long lastClickTime = 0;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        long currentTime = SystemClock.elapsedRealtime();
        // 判断时间差，避免重复点击（500ms 内的点击视为重复）
        if (currentTime - lastClickTime > 500) {
            onDebouncedClick();
            lastClickTime = currentTime;
            return true;
        }
        // 如果在 500ms 内重复点击，不处理并返回 false
        lastClickTime = currentTime;
        return false;
    }

    /**
     * 具体的防抖点击逻辑
     */
    public abstract void onDebouncedClick();
}
