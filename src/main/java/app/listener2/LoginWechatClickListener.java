/*
 * Starts WeChat authorization from the login screen once the agreement box is checked and the
 * WeChat app is installed. It shows a waiting dialog, then sends a SendAuth request for the
 * snsapi_userinfo scope through the shared WechatApiHolder.api. This listener does not read the
 * response.
 */
package app.listener2;

import android.view.View;

import com.elderex.scanner.activity.LoginActivity;
import com.elderex.scanner.util.UiUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import wechat.login.WechatApiHolder;

import app.dialog.ArgumentBuilder;

import app.resources2.StringResIds;

import app.ui2.LoadingDialog;

import pairs.Pair2;

public final class LoginWechatClickListener extends click.DebouncedClickListener {
    public final LoginActivity activity;

    public LoginWechatClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override // click.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        LoginActivity loginActivity = this.activity;
        // Without agreement, only a snackbar is shown; no install check or dialog follows.
        if (!loginActivity.agreementCheckBox.isChecked()) {
            UiUtil.showSnackbarWithRes(view, StringResIds.please_read_and_agree_agreement_and_policy, 1500, StringResIds.knew);
            return;
        }
        loginActivity.wechatLoginManager.getClass();
        // If WeChat is not installed, a toast is shown and the method returns before any dialog is
        // created.
        if (!WechatApiHolder.api.isWXAppInstalled()) {
            UiUtil.showToastRes(loginActivity, StringResIds.wechat_not_installed);
            return;
        }
        loginActivity.loadingDialog = new LoadingDialog(loginActivity, ArgumentBuilder.build(new Pair2<>("LoadingContentRes", StringResIds.wait_for_wechat_response)));
        loginActivity.loadingDialog.showDialog();
        loginActivity.wechatLoginManager.getClass();
        // The install check is repeated just before the request is built and sent.
        if (WechatApiHolder.api.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test_neng";
            WechatApiHolder.api.sendReq(req);
        }
    }
}
