package app.camera2;

import com.elderex.scanner.util.UiUtil;
import com.elderex.scanner.wxapi.WXEntryActivity;

import app.event.IntRange;
import wechat.login.LoginResponseCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat login failures on the main thread: post IntRange(2, 2), tell the user and close the
 * WeChat entry screen. Kind 15: the access-token request failed (first is the WXEntryActivity);
 * kind 17: the user-info request failed (first is the LoginResponseCallback).
 */
public final class LoginFailureRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public LoginFailureRunnable(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        WXEntryActivity activity = kind == 17 ? ((LoginResponseCallback) first).activity : (WXEntryActivity) first;
        EventBus.getDefault().post(new IntRange(2, 2));
        UiUtil.showToastText(activity, "微信登录出错");
        activity.finish();
    }
}
