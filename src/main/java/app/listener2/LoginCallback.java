/*
 * OkHttp callback for a login request that records the result and broadcasts it over EventBus as
 * an IntPair tagged with requestId. On a successful response it stores vipTime from the first
 * element of the data array, sets loginState to 1 and posts code 2. A failed call, unsuccessful
 * status, or unreadable or malformed body posts code 4 instead.
 */
package app.listener2;

import android.util.Log;

import com.elderex.scanner.activity.LoginActivity;
import com.elderex.scanner.base.BaseActivity;

import java.io.IOException;

import app.event.IntPair;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import app.scanner.LoginHelper;
import org.greenrobot.eventbus.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoginCallback implements Callback {

    public final LoginActivity activity;
    public final int requestId;

    public LoginCallback(LoginActivity activity, int requestId) {
        this.activity = activity;
        this.requestId = requestId;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful() && response.body() != null) {
            try {
                // string() reads the whole body and closes it, so it can be read only once.
                String responseData = response.body().string();
                Log.i("UserLoginActivity", "onResponse: body长度为" + responseData.length());
                JSONObject jsonObject = new JSONObject(responseData);
                JSONArray data = jsonObject.optJSONArray("data");
                // A missing data array or first element skips vipTime but still marks the login as
                // done; a missing vipTime key stores 0.
                if (data != null) {
                    JSONObject vipData = data.optJSONObject(0);
                    if (vipData != null) {
                        long vipTime = vipData.optLong("vipTime", 0L);
                        LoginHelper.loginStore.encode("vipTime", vipTime);
                    }
                }
                BaseActivity baseActivity = activity;
                int initFlag = LoginActivity.INIT_FLAG;
                baseActivity.kvStore.encode("loginState", 1);
                EventBus.getDefault().post(new IntPair(2, requestId));
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                EventBus.getDefault().post(new IntPair(4, requestId));
            }
        } else {
            // The unread body of an unsuccessful response is closed here to release the
            // connection.
            response.close();
            EventBus.getDefault().post(new IntPair(4, requestId));
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        EventBus.getDefault().post(new IntPair(4, requestId));
    }

}
