/*
 * Turns the QQ SDK's login callbacks into app actions, doing nothing when no login target was
 * given. A cancel posts IntRange(1, 3) and an error posts IntRange(1, 2) on the default EventBus.
 * A completed login copies the nickname, the avatar URL and the stored open id into the login
 * activity's key-value store. It then queues an asynchronous request for the union id, whose
 * answer QqLoginCallback handles.
 */
package app.imageops;

import android.util.Log;

import app.event.IntRange;
import app.image.ImageUtils;
import app.listener2.LoginCallback2;
import app.listener2.QqLoginCallback;
import qqconnect.LoginCallback;
import qqconnect.QQUiError;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;

import org.greenrobot.eventbus.EventBus;

import com.elderex.scanner.activity.LoginActivity;

import org.json.JSONObject;

public final class QqLoginHandler implements LoginCallback {
    public final LoginManager.LoginTarget loginTarget;

    public QqLoginHandler(LoginManager.LoginTarget loginTarget) {
        this.loginTarget = loginTarget;
    }

    @Override
    public final void onCancel() {
        if (this.loginTarget != null) {
            EventBus bus = EventBus.getDefault();
            IntRange event = new IntRange(1, 3);
            bus.post(event);
        }
    }

    @Override
    public final void onError(QQUiError error) {
        if (this.loginTarget != null) {
            EventBus bus = EventBus.getDefault();
            IntRange event = new IntRange(1, 2);
            bus.post(event);
        }
    }

    @Override
    public final void onComplete(Object obj) {
        if (this.loginTarget != null) {
            LoginManager.LoginTarget lt = this.loginTarget;
            // The result must be a JSONObject and the target a LoginCallback2, or these casts
            // throw.
            JSONObject json = (JSONObject) obj;
            LoginCallback2 qqcb = (LoginCallback2) lt;
            Log.i("UserLoginActivity", "onQQLoginSuccess: QQ头像" + json.optString("figureurl_2", ""));
            Log.i("UserLoginActivity", "onQQLoginSuccess: QQ登录完成" + json);
            int i = LoginActivity.initialLoginType;
            LoginActivity lga = qqcb.loginActivity;
            // optString with a default of "" means missing fields are stored as empty strings
            // rather than null.
            lga.kvStore.putString("qqNickname", json.optString("nickname", ""));
            lga.kvStore.putString("qqIcon", json.optString("figureurl_2", ""));
            // The open id is read from the shared "Login" store, not from this response, and
            // copied into the activity's store.
            String storedOpenId = LoginManager.loginStore.getString("qqOpenID", "");
            lga.kvStore.putString("qqOpenID", storedOpenId);
            // Asks for the union id with the access token stored earlier. The response is handled
            // by QqLoginCallback.
            String unionIdUrl = ImageUtils.concat3Builder("https://graph.qq.com/oauth2.0/me?access_token=", lga.kvStore.decodeString("qqAccessToken"), "&unionid=1");
            Request.Builder builder = new Request.Builder();
            builder.url(unionIdUrl);
            builder.get();
            Request httpReq = builder.build();
            OkHttpClient httpClient = lga.httpClient;
            // The call is built directly on the activity's client as a non-web-socket call.
            // enqueue returns at once, and the callback runs when the response arrives.
            RealCall call = new RealCall(httpClient, httpReq, false);
            call.enqueue(new QqLoginCallback(lga));
        }
    }
}
