/*
 * OkHttp callback that turns a WeChat user-info JSON reply into stored login fields. An HTTP
 * error, a missing body, or a read or parse failure posts IntRange(2, 2) on EventBus, shows a
 * toast and finishes the activity. On success it writes nickname, avatar URL, login type 2 and
 * unionid to the activity's MMKV store, posts IntRange(2, 1) and queues a ToastOrFinishRunnable on
 * the main handler. A network failure goes to LoginFailureRunnable with the stored code and state.
 */
package wechat.login;

import android.util.Log;

import com.elderex.scanner.wxapi.WXEntryActivity;
import com.elderex.scanner.util.UiUtil;
import com.tencent.mmkv.MMKV;

import java.io.IOException;

import app.event.IntRange;

import app.scanner.ToastOrFinishRunnable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import app.camera2.LoginFailureRunnable;

import org.json.JSONException;
import org.json.JSONObject;

// ============ 回调包装 ============
public final class LoginResponseCallback implements Callback {
    public final WXEntryActivity activity;
    /**
     * Used only by onFailure, which passes it on with state.
     */
    public final String code;
    public final String state;

    public LoginResponseCallback(WXEntryActivity activity, String code, String state) {
        this.activity = activity;
        this.code = code;
        this.state = state;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            // Closed here because this branch never reads the body.
            response.close();
            EventBus.getDefault().post(new IntRange(2, 2));
            UiUtil.showToastText(activity, "微信登录出错");
            activity.finish();
            return;
        }
        ResponseBody body = response.body();
        if (body == null) {
            EventBus.getDefault().post(new IntRange(2, 2));
            UiUtil.showToastText(activity, "微信登录出错：空响应");
            activity.finish();
            return;
        }

        try {
            String loginResult = body.string();
            JSONObject user = new JSONObject(loginResult);
            Log.i("WXEntryActivity", "onResponse: 微信登录返回的内容2：" + loginResult);

            String nickname = user.getString("nickname");
            // get and getString throw JSONException on an absent key, so these unused reads make
            // every listed field required; a reply missing any of them takes the error branch.
            user.get("sex").toString();
            String headimgurl = user.getString("headimgurl");
            user.getString("country");
            user.getString("openid");
            user.getString("province");
            String unionId = user.getString("unionid");
            user.getString("city");

            MMKV store = activity.loginStore;
            store.encode("wechatNickname", nickname);
            store.encode("wechatIcon", headimgurl);
            // Login type 2 marks a WeChat login in the shared store.
            store.encode("loginType", 2);
            store.encode("wechatUid", unionId);

            EventBus.getDefault().post(new IntRange(2, 1));
            activity.mainHandler.post(new ToastOrFinishRunnable(this, 1));

        } catch (JSONException | IOException e) {
            EventBus.getDefault().post(new IntRange(2, 2));
            UiUtil.showToastText(activity, "微信登录出错：" + e.getMessage());
            activity.finish();
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.mainHandler.post(new LoginFailureRunnable(this, code, state, 17));
    }
}
