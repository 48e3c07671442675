/*
 * Runnable with two actions chosen by mode. Mode 0 casts target to BaseActivity and shows a
 * sync-complete toast. Any other mode casts it to LoginResponseCallback and finishes its activity.
 * A target of the wrong type for the mode throws ClassCastException.
 */
package app.scanner;

import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.util.UiUtil;

import wechat.login.LoginResponseCallback;

public final class ToastOrFinishRunnable implements Runnable {
    public final int mode; // 0=sync-complete toast, default=finish activity
    public final Object target;

    public ToastOrFinishRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        int m = mode;
        Object t = target;
        switch (m) {
            case 0:
                UiUtil.showToastText((BaseActivity) t, "云端同步完成");
                break;
            default:
                ((LoginResponseCallback) t).activity.finish();
                break;
        }
    }
}
