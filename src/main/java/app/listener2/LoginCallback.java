package app.listener2;

import android.util.Log;

import com.elderex.scanner.activity.LoginActivity;
import com.elderex.scanner.base.BaseActivity;

import java.io.IOException;

import app.event.IntPair;
import app.http.Response;
import app.http.ResponseCallback;
import app.scanner.LoginHelper;
import app.webdav2.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the outcome on the EventBus: IntPair(2, requestId) on success and IntPair(4, requestId)
 * on any failure, so subscribers can match the result to its request.
 */
public final class LoginCallback implements ResponseCallback {

    public final LoginActivity activity;
    public final int requestId;

    public LoginCallback(LoginActivity activity, int requestId) {
        this.activity = activity;
        this.requestId = requestId;
    }

    @Override
    public void onResponse(Response response) {
        // An unsuccessful response, or one without a body, counts as a failure.
        if (response.isSuccessful() && response.body != null) {
            try {
                String responseData = response.body.string();
                Log.i("UserLoginActivity", "onResponse: body长度为" + responseData.length());
                JSONObject jsonObject = new JSONObject(responseData);
                JSONArray data = jsonObject.optJSONArray("data");
                // A missing "data" array or first element only skips storing vipTime. The login
                // still succeeds.
                if (data != null) {
                    JSONObject vipData = data.optJSONObject(0);
                    if (vipData != null) {
                        // vipTime defaults to 0 when the key is absent.
                        long vipTime = vipData.optLong("vipTime", 0L);
                        LoginHelper.loginStore.putLong(vipTime, "vipTime");
                    }
                }
                BaseActivity baseActivity = activity;
                int initFlag = LoginActivity.INIT_FLAG;
                // loginState is stored before the success event is posted, so subscribers already
                // see it.
                baseActivity.kvStore.putInt(1, "loginState");
                EventBus.getDefault().post(new IntPair(2, requestId));
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                EventBus.getDefault().post(new IntPair(4, requestId));
            }
        } else {
            EventBus.getDefault().post(new IntPair(4, requestId));
        }
    }

    @Override
    public void onFailure(IOException e) {
        e.printStackTrace();
        EventBus.getDefault().post(new IntPair(4, requestId));
    }

}
