package app.imageops;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;

import java.util.concurrent.RejectedExecutionException;

import app.event.LoginStatusEvent;
import app.listener2.LoginCallback2;
import app.resources2.StringResIds;
import app.ui2.LoadingDialog;
import app.util.CommonUtils;
import app.util2.AppUtils;
import app.webdav2.EventDispatcher;
import app.log.Logger2;
import listeners.CaptureResultMatcher;
import listeners.PairHolder;
import wechat.api.WechatApiRequest;
import wechat.sdk.VariableOperand;
import qqconnect.net.HttpExecutor;
import qqconnect.net.OpenApiRequest;
import qqconnect.stats.ReportStats;
import qqconnect.LoginCallback;
import qqconnect.ParamsLogger;
import qqconnect.QQUiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the QQ login result for a LoginManager: stores the token, then requests the user's
 * profile.
 */
public final class QqLoginCallback implements LoginCallback {
    public final LoginManager host;

    public QqLoginCallback(LoginManager loginManager) {
        this.host = loginManager;
    }

    @Override // qqconnect.LoginCallback
    public final void onLoginSuccess(Object obj) {
        String openId;
        String accessToken;
        long expiresTime;
        LoginManager loginManager = this.host;
        // The listener is cast to LoginCallback2 without a null check, unlike the cancel and error
        // paths.
        LoadingDialog loadingDialog = ((LoginCallback2) loginManager.listener).loginActivity.loadingDialog;
        int i = StringResIds.getting_account_info;
        TextView textView = loadingDialog.messageText;
        if (textView != null) {
            textView.setText(i);
        }
        JSONObject response = (JSONObject) obj;
        // Missing fields do not abort login: open id and token fall back to "", expiry to -1.
        try {
            openId = response.getString("openid");
        } catch (JSONException unused) {
            openId = "";
        }
        try {
            accessToken = response.getString("access_token");
        } catch (JSONException unused2) {
            accessToken = "";
        }
        try {
            expiresTime = response.getLong("expires_time");
        } catch (JSONException unused3) {
            expiresTime = -1L;
        }
        ParamsLogger tencent = loginManager.tencent;
        Logger2.info("openSDK_LOG.Tencent", "setOpenId() --start");
        ParamsLogger.trace("setOpenId");
        Context context = AppUtils.appContextHolder;
        Context sessionContext = context == null ? null : context;
        PairHolder auth = tencent.pairHolder;
        Logger2.info("openSDK_LOG.QQAuth", "setOpenId() --start");
        CaptureResultMatcher token = auth.resultRegistry;
        // The open id is set on the token and saved before the access token is set.
        token.setOpenId(openId);
        CommonUtils.saveToken(sessionContext, token);
        Logger2.info("openSDK_LOG.QQAuth", "setOpenId() --end");
        Logger2.info("openSDK_LOG.Tencent", "setOpenId() --end");
        PairHolder tokenAuth = loginManager.tencent.pairHolder;
        // Expiry is passed as a decimal string, e.g. 7200 becomes "7200" and a missing value "-1".
        String expiresIn = String.valueOf(expiresTime);
        Logger2.info("openSDK_LOG.Tencent", "setAccessToken(), expiresIn = " + expiresIn);
        ParamsLogger.trace("setAccessToken");
        Logger2.info("openSDK_LOG.QQAuth", "setAccessToken(), validTimeInSecond = " + expiresIn);
        tokenAuth.resultRegistry.setAccessToken(accessToken, expiresIn);
        // Values are read back from the token, so what is persisted is what the token holds, not
        // the raw response.
        String qqOpenID = loginManager.tencent.pairHolder.resultRegistry.openId;
        Logger2.info("openSDK_LOG.Tencent", "getOpenId() openid= " + qqOpenID);
        ParamsLogger.trace("getOpenId");
        String qqAccessToken = loginManager.tencent.pairHolder.resultRegistry.accessToken;
        Logger2.info("openSDK_LOG.Tencent", "getAccessToken()");
        ParamsLogger.trace("getAccessToken");
        long qqExpiresIn = loginManager.tencent.pairHolder.resultRegistry.expiresTime;
        Logger2.info("openSDK_LOG.Tencent", "getExpiresIn() expiresin= " + qqExpiresIn);
        ReportStats.getInstance().report("getExpiresIn", "", Long.valueOf(qqExpiresIn));
        // Open id, access token and expiry are persisted in loginStore under the qq-prefixed keys.
        MMKV mmkv = LoginManager.loginStore;
        mmkv.OooOOO("qqOpenID", qqOpenID);
        mmkv.OooOOO("qqAccessToken", qqAccessToken);
        mmkv.OooOO0O(qqExpiresIn, "qqExpiresIn");
        LoginManager.LoginTarget loginTarget = loginManager.listener;
        ParamsLogger paramsLogger = loginManager.tencent;
        Logger2.info("openSDK_LOG.Tencent", "getQQToken()");
        ParamsLogger.trace("getQQToken");
        CaptureResultMatcher qqToken = paramsLogger.pairHolder.resultRegistry;
        VariableOperand userInfoRequest = new WechatApiRequest(qqToken);
        LoginTargetCallback userInfoListener = new LoginTargetCallback(loginTarget);
        Bundle buildBundle = userInfoRequest.buildBundle();
        VariableOperand.Callback callback = new VariableOperand.Callback(userInfoListener);
        Context appContext = AppUtils.appContextHolder;
        Context requestContext = appContext == null ? null : appContext;
        Logger2.info("openSDK_LOG.HttpUtils", "OpenApi requestAsync");
        // Fetches the simple user info with a GET request; the result reaches the login target
        // through LoginTargetCallback.
        OpenApiRequest openApiRequest = new OpenApiRequest(qqToken, requestContext, "user/get_simple_userinfo", buildBundle, "GET", callback);
        // If the executor rejects the request, it is dropped silently and the listener receives no
        // profile callback.
        try {
            HttpExecutor.executor.execute(openApiRequest);
        } catch (RejectedExecutionException e) {
        }
    }

    @Override // qqconnect.LoginCallback
    public final void onLoginCancel() {
        // Cancel posts a LoginStatusEvent with status 3 and error one with status 2, each only
        // when a listener is set.
        if (this.host.listener != null) {
            EventDispatcher.getDefault().post(new LoginStatusEvent(1, 3));
        }
    }

    @Override // qqconnect.LoginCallback
    public final void onLoginError(QQUiError error) {
        if (this.host.listener != null) {
            EventDispatcher.getDefault().post(new LoginStatusEvent(1, 2));
        }
    }
}
