package app.listener2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.elderex.scanner.activity.LoginActivity;
import com.elderex.scanner.util.UiUtil;
import com.tencent.mmkv.MMKV;

import java.io.File;

import app.util2.AppUtils;

import app.imageops.LoginManager;
import app.imageops.QqLoginCallback;

import app.resources2.StringResIds;

import app.dialog.ArgumentBuilder;

import app.ui2.LoadingDialog;

import openapi.QqOpenApi;
import openauth.AuthSession;
import openlog.SdkLog;
import opensdk.ChannelReader;
import opensdk.DeviceInfoStore;
import opensdk.PackageInfoUtil;

import pairs.Pair2;

import wechat.sdk.OemLoginConfig;

/**
 * Starts QQ login once the agreement box is checked. It shows a waiting dialog and records the
 * build model. It then clears the stored session, logs out any live one, and logs in, using the
 * OEM path when a channel id is found.
 */
public final class LoginQqClickListener extends click.DebouncedClickListener {
    public final LoginActivity activity;

    public LoginQqClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override // click.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        LoginActivity loginActivity = this.activity;
        // Nothing starts without consent; the snackbar stays up for 1500 ms.
        if (!loginActivity.agreementCheckBox.isChecked()) {
            UiUtil.showSnackbarWithRes(view, StringResIds.please_read_and_agree_agreement_and_policy, 1500, StringResIds.knew);
            return;
        }
        loginActivity.loadingDialog = new LoadingDialog(loginActivity, ArgumentBuilder.build(new Pair2<>("LoadingContentRes", StringResIds.wait_for_qq_response)));
        loginActivity.loadingDialog.showDialog();
        // Grants the QQ SDK permission and stores the reported build model
        SdkLog.info("openSDK_LOG.Tencent",
                "setIsPermissionGranted, isPermissionGranted: true, model = 102242418");
        // The permission flag is set before any of the SDK calls below run.
        QqOpenApi.permissionGranted = true;
        DeviceInfoStore deviceInfoStore = DeviceInfoStore.Holder.INSTANCE;
        Context context = AppUtils.appContext;
        if (context == null) {
            context = null;
        }
        SdkLog.info("openSDK_LOG.DeviceInfoUtils", "setBuildModel, model = 102242418");
        String buildModel = deviceInfoStore.buildModel;
        // The preference is written only when the stored model differs, so repeat taps skip the
        // disk write.
        if (buildModel != null && buildModel.equals("102242418")) {
            SdkLog.info("openSDK_LOG.DeviceInfoUtils", "setBuildModel, needn't update sp.");
        } else {
            deviceInfoStore.buildModel = "102242418";
            // Without an application context, only the in-memory value changes.
            if (context != null) {
                // commit writes synchronously on the click thread.
                context.getSharedPreferences("device_info_file", 4).edit().putString("build_model", deviceInfoStore.buildModel)
                        .commit();
                SdkLog.info("openSDK_LOG.DeviceInfoUtils", "setBuildModel, update sp.");
            }
        }
        // init must have run before this point. Otherwise the click throws after the loading
        // dialog is already showing.
        if (LoginManager.instance == null) {
            throw new IllegalStateException("QQLoginManager is not initialized, call init() method first.");
        }
        LoginManager loginManager = LoginManager.instance;
        loginManager.getClass();
        // Clears the stored QQ session before starting a new login
        MMKV mmkv = LoginManager.mmkv;
        mmkv.OooOOO("qqOpenID", "");
        mmkv.OooOOO("qqAccessToken", "");
        mmkv.OooOO0O(-1L, "qqExpiresIn");
        // A live session is logged out first, so the check below can start a new login.
        if (loginManager.api.isSessionValid()) {
            QqOpenApi api = loginManager.api;
            loginActivity.getApplicationContext();
            api.logout();
        }
        if (!loginManager.api.isSessionValid()) {
            QqOpenApi api = loginManager.api;
            QqLoginCallback loginCallback = loginManager.loginCallback;
            api.getClass();
            SdkLog.info("openSDK_LOG.Tencent", "login() with activity, scope is all");
            QqOpenApi.trackEvent("login_scope", "scope", "all");
            AuthSession auth = api.auth;
            auth.getClass();
            SdkLog.info("openSDK_LOG.QQAuth", "login()");
            SdkLog.info("openSDK_LOG.QQAuth", "-->login activity: " + loginActivity);
            try {
                // Any failure while reading the package path or channel id is logged. Execution
                // then falls through to the plain login, so a login always starts.
                String packagePath = PackageInfoUtil.getPackagePath(loginActivity);
                if (packagePath != null) {
                    String channelId = ChannelReader.readChannelId(new File(packagePath));
                    if (!TextUtils.isEmpty(channelId)) {
                        SdkLog.debug("openSDK_LOG.QQAuth", "-->login channelId: " + channelId);
                        SdkLog.info("openSDK_LOG.QQAuth", "loginWithOEM");
                        OemLoginConfig.oemLogin = true;
                        // An empty id would become "null", but isEmpty has already excluded it, so
                        // channelId passes through unchanged.
                        String installChannel = channelId.equals("") ? "null" : channelId;
                        OemLoginConfig.channelId = channelId.equals("") ? "null" : channelId;
                        OemLoginConfig.installChannel = installChannel;
                        OemLoginConfig.registerChannel = "null";
                        // The return skips the plain login below, so exactly one login call is
                        // made.
                        auth.agent.login(loginActivity, loginCallback);
                        return;
                    }
                }
            } catch (Throwable e) {
                SdkLog.error("openSDK_LOG.QQAuth", "-->login get channel id exception.", e);
            }
            SdkLog.warn("openSDK_LOG.QQAuth", "-->login channelId is null ");
            // Falls back to a normal login with the OEM flag cleared.
            OemLoginConfig.oemLogin = false;
            auth.agent.login(loginActivity, loginCallback);
        }
    }
}
