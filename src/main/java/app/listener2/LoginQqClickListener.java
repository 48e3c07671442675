/*
 * Handles the QQ login button through the shared LoginManager singleton. It reads the manager's
 * static login store and QqConnect instance and passes the manager's helper as the login callback.
 * LoginManager must be initialized before any tap reaches this listener.
 */
package app.listener2;

import android.view.View;

import com.elderex.scanner.activity.LoginActivity;
import com.elderex.scanner.util.UiUtil;
import com.tencent.mmkv.MMKV;

import app.imageops.LoginManager;
import app.imageops.QqLoginCallback;

import app.resources2.StringResIds;

import app.dialog.ArgumentBuilder;

import app.ui2.LoadingDialog;

import qqconnect.QqConnect;

import pairs.Pair2;

/**
 * Starts QQ login once the agreement box is checked. It shows a waiting dialog, then clears the
 * stored session, logs out any live one, and logs in.
 */
public final class LoginQqClickListener extends click.DebouncedClickListener {
    public final LoginActivity activity;

    public LoginQqClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override // click.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        LoginActivity loginActivity = this.activity;
        // Without the agreement box ticked, a snackbar asks the user to read and agree, and
        // nothing else happens.
        if (!loginActivity.agreementCheckBox.isChecked()) {
            UiUtil.showSnackbarWithRes(view, StringResIds.please_read_and_agree_agreement_and_policy, 1500, StringResIds.knew);
            return;
        }
        // The dialog is stored on the activity rather than kept locally, and this listener never
        // dismisses it.
        loginActivity.loadingDialog = new LoadingDialog(loginActivity, ArgumentBuilder.build(new Pair2<>("LoadingContentRes", StringResIds.wait_for_qq_response)));
        loginActivity.loadingDialog.showDialog();
        if (LoginManager.instance == null) {
            throw new IllegalStateException("QQLoginManager is not initialized, call init() method first.");
        }
        LoginManager loginManager = LoginManager.instance;
        loginManager.getClass();
        // Clears the stored QQ session before starting a new login
        MMKV mmkv = LoginManager.loginStore;
        mmkv.encode("qqOpenID", "");
        mmkv.encode("qqAccessToken", "");
        mmkv.encode("qqExpiresIn", -1L);
        if (loginManager.tencent.isSessionValid()) {
            QqConnect api = loginManager.tencent;
            loginActivity.getApplicationContext();
            api.logout();
        }
        // The session is checked again after logout, and login starts only if it now reads
        // invalid. A session that stays valid after logout skips the login call.
        if (!loginManager.tencent.isSessionValid()) {
            QqConnect api = loginManager.tencent;
            QqLoginCallback loginCallback = loginManager.helper;
            api.login(loginActivity, loginCallback);
        }
    }
}
