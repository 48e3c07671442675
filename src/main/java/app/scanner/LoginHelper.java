/*
 * Reads login state from an MMKV store named Login. checkLogin opens the login screen or the
 * recharge screen and returns false when the user is not logged in or not VIP, and it returns true
 * only when both hold. logout clears the store and posts IntPair(3, 0) on the default EventBus.
 */
package app.scanner;

import android.content.Context;
import android.content.Intent;

import app.event.IntPair;
import app.resources2.StringResIds;
import org.greenrobot.eventbus.EventBus;

import com.elderex.scanner.activity.LoginActivity;
import com.elderex.scanner.activity.RechargeActivity;
import com.elderex.scanner.util.UiUtil;
import com.tencent.mmkv.MMKV;

public final class LoginHelper {
    public static final MMKV loginStore = MMKV.mmkvWithID("Login");

    // 检查登录和VIP状态
    public static boolean checkLogin(Context context) {
        // Login is checked first, so a logged-out user sees only the login prompt and never the
        // recharge one.
        if (!isLoggedIn()) {
            UiUtil.showToastRes(context, StringResIds.pls_login_first);
            context.startActivity(new Intent(context, LoginActivity.class));
            return false;
        }
        if (!isVip()) {
            UiUtil.showToastRes(context, StringResIds.fun_need_vip);
            context.startActivity(new Intent(context, RechargeActivity.class));
            return false;
        }
        return true;
    }

    // 获取当前登录用户的UID
    public static String getLoginUid() {
        return switch (loginStore.decodeInt("loginType", 0)) {
            case 1 -> loginStore.decodeString("qqUid");
            case 2 -> loginStore.decodeString("wechatUid");
            default -> "";  // 包括未登录状态
        };
    }

    public static boolean isLoggedIn() {
        // Only a stored loginState of exactly 1 counts as logged in; a missing key decodes as 0.
        return loginStore.decodeInt("loginState", 0) == 1;
    }

    // 是否是vip
    public static boolean isVip() {
        // vipTime is compared in epoch milliseconds, so a value even 1 ms in the future counts as
        // VIP and a value of 0 or less does not.
        return isLoggedIn() && loginStore.decodeLong("vipTime") > System.currentTimeMillis();
    }

    // 注销方法
    public static void logout() {
        // 清除所有登录相关数据
        loginStore.clearAll();
        // 发送注销事件
        EventBus.getDefault().post(new IntPair(3, 0));
    }
}
