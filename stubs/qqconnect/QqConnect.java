package qqconnect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the QQ connect SDK's entry object (the SDK is not served and QQ can't be reached
 * here): it keeps the session values it is given, no session is ever valid, and every login and
 * user-info request answers that it failed.
 */
public class QqConnect {
    public final String appId;
    public String openId;
    public String accessToken;
    public long expiresTime = -1;

    public QqConnect(Context context, String appId) {
        this.appId = appId;
    }

    public boolean isSessionValid() {
        return false;
    }

    public void logout() {
        openId = null;
        accessToken = null;
        expiresTime = -1;
    }

    public void login(Activity activity, LoginCallback callback) {
        callback.onError(new QQUiError(-1, "QQ login is not available", null));
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresTime = Long.parseLong(expiresIn);
    }

    public void getSimpleUserInfo(LoginCallback callback) {
        callback.onError(new QQUiError(-1, "QQ user info is not available", null));
    }

    /** No QQ screen is ever started, so no activity result is QQ's: answers false. */
    public boolean onActivityResultData(int requestCode, int resultCode, Intent data, LoginCallback listener) {
        return false;
    }
}
