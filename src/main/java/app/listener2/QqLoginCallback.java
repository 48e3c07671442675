/*
 * Turns the reply into stored login state and an EventBus result. On the success path it writes
 * loginType and qqUid to the activity's kvStore, posts the success event and then calls
 * loginToServer(1), in that order. Both callbacks run on OkHttp's thread, not the UI thread.
 */
package app.listener2;

import android.util.Log;

import app.event.IntRange;
import org.greenrobot.eventbus.EventBus;
import com.elderex.scanner.activity.LoginActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to the QQ unionid request. Every failure path posts IntRange(1, 2). Only a
 * reply mentioning "unionid" posts IntRange(1, 1) and goes on to the server login.
 */
public final class QqLoginCallback implements Callback {
    public final LoginActivity loginActivity;

    public QqLoginCallback(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) {
        int i;
        LoginActivity loginActivity = this.loginActivity;
        // On a non-success reply the body, if there is one, is closed before returning so the
        // connection is released.
        if (!response.isSuccessful() || response.body() == null) {
            if (response.body() != null) {
                response.body().close();
            }
            EventBus.getDefault().post(new IntRange(1, 2));
            return;
        }
        try {
            // Strip the JSONP wrapper around the JSON payload
            String trim = response.body().string().replace("callback(", "").replace(");", "").trim();
            Log.i("UserLoginActivity", "onResponse: 获取unionid返回:" + trim);
            // Parsing comes before the unionid test, so text that is not valid JSON after
            // unwrapping ends in the JSONException branch even if it contains the word.
            JSONObject jSONObject = new JSONObject(trim);
            // This is a substring search on the raw text, not a key lookup; if the word appears
            // but the key is missing, optString yields the empty string and that value is stored.
            if (trim.contains("unionid")) {
                String optString = jSONObject.optString("unionid", "");
                i = LoginActivity.initialLoginType;
                loginActivity.kvStore.encode("loginType", 1);
                loginActivity.kvStore.encode("qqUid", optString);
                System.out.println("unionid = " + optString);
                EventBus.getDefault().post(new IntRange(1, 1));
                // Called only after both kvStore values are written and the success event is
                // posted.
                loginActivity.loginToServer(1);
            } else {
                EventBus.getDefault().post(new IntRange(1, 2));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new IntRange(1, 2));
        } catch (IOException e2) {
            e2.printStackTrace();
            EventBus.getDefault().post(new IntRange(1, 2));
        }
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException iOException) {
        EventBus.getDefault().post(new IntRange(1, 2));
    }
}
