/*
 * Receives the outcome of a QQ login for a LoginManager. On success it shows a "getting account
 * info" message, copies open id, access token and expiry from the JSON response onto the manager's
 * QqConnect client, and saves the client's values to the shared MMKV store. It then requests the
 * simple user info. Cancel and error each post an IntRange event on the default EventBus, with
 * second value 3 or 2.
 */
package app.imageops;

import android.widget.TextView;

import com.tencent.mmkv.MMKV;

import app.event.IntRange;
import app.listener2.LoginCallback2;
import app.resources2.StringResIds;
import app.ui2.LoadingDialog;
import qqconnect.LoginCallback;
import qqconnect.QQUiError;
import qqconnect.QqConnect;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public final class QqLoginCallback implements LoginCallback {
    public final LoginManager host;

    public QqLoginCallback(LoginManager loginManager) {
        this.host = loginManager;
    }

    @Override // qqconnect.LoginCallback
    public final void onComplete(Object obj) {
        String openId;
        String accessToken;
        long expiresTime;
        LoginManager loginManager = this.host;
        // Assumes the target is a LoginCallback2 whose login activity holds a loading dialog; the
        // message is skipped when the dialog has no text view.
        LoadingDialog loadingDialog = ((LoginCallback2) loginManager.target).loginActivity.loadingDialog;
        int i = StringResIds.getting_account_info;
        TextView textView = loadingDialog.messageText;
        if (textView != null) {
            textView.setText(i);
        }
        JSONObject response = (JSONObject) obj;
        // Each field falls back on its own, to "" for ids and -1 for expiry, so a partial response
        // still goes on to storing and the user-info request.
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
        QqConnect tencent = loginManager.tencent;
        // The open id is set on the token before the access token is set.
        tencent.setOpenId(openId);
        // The expiry is handed over as its decimal string, for example -1 becomes "-1".
        String expiresIn = String.valueOf(expiresTime);
        tencent.setAccessToken(accessToken, expiresIn);
        // The stored values are read back from the client, not from the response, so what is saved
        // is whatever the client holds after setAccessToken.
        String qqOpenID = tencent.openId;
        String qqAccessToken = tencent.accessToken;
        long qqExpiresIn = tencent.expiresTime;
        MMKV mmkv = LoginManager.loginStore;
        mmkv.encode("qqOpenID", qqOpenID);
        mmkv.encode("qqAccessToken", qqAccessToken);
        mmkv.encode("qqExpiresIn", qqExpiresIn);
        LoginManager.LoginTarget loginTarget = loginManager.target;
        // Fetches the simple user info; the result reaches the login target through
        // QqLoginHandler.
        tencent.getSimpleUserInfo(new QqLoginHandler(loginTarget));
    }

    @Override // qqconnect.LoginCallback
    public final void onCancel() {
        // With no target set, cancellation is dropped without any event.
        if (this.host.target != null) {
            EventBus.getDefault().post(new IntRange(1, 3));
        }
    }

    @Override // qqconnect.LoginCallback
    public final void onError(QQUiError error) {
        if (this.host.target != null) {
            EventBus.getDefault().post(new IntRange(1, 2));
        }
    }
}
