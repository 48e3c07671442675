/*
 * Completes WeChat login for the app. onCreate and onNewIntent pass each incoming intent to the
 * SDK, which dispatches it to onReq or onResp. A successful authorization response yields a
 * one-time code. requestAccessToken trades that code for an access token and openid, and
 * fetchUserInfo then requests the user profile, whose reply LoginResponseCallback handles. Most
 * failures post IntRange(2, 2) on the default EventBus.
 */
package com.elderex.scanner.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import java.io.IOException;

import app.image.ImageUtils;

import app.camera2.LoginFailureRunnable;

import app.event.IntRange;

import wechat.login.LoginResponseCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okhttp3.internal.connection.RealCall;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Assigned in onCreate, which Android runs before any onNewIntent, so onNewIntent can use it
     * without a null check.
     */
    public IWXAPI wxApi;
    public final MMKV loginStore = MMKV.mmkvWithID("Login");
    public static final int defaultCode = 0;
    /**
     * Built with the no-argument constructor during activity construction, so it is bound to the
     * main thread's looper. It moves network-failure handling off OkHttp's worker thread.
     */
    public final Handler mainHandler = new Handler();

    /**
     * str is the access token and str2 the openid, placed into the query in that order. The
     * request runs asynchronously, and the activity, token and openid go to LoginResponseCallback.
     */
    public static void fetchUserInfo(WXEntryActivity wXEntryActivity, String str, String str2) {
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + str + "&openid=" + str2;
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.get();
        Request request = builder.build();
        new RealCall(client, request, false).enqueue(new LoginResponseCallback(wXEntryActivity, str, str2));
    }

    @Override
    public final void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public final void onResp(BaseResp baseResp) {
        // In the SDK, -4 means authorization denied and -2 means user cancelled. Both, and any
        // other non-zero code, post IntRange(2, 2) and finish. Code 0 with type 1 (SendAuth) goes
        // on to the token exchange, and type 2 finishes. Any other type leaves the activity open.
        int i = baseResp.errCode;
        if (i != -4 && i != -2) {
            if (i == 0) {
                int type = baseResp.getType();
                if (type != 1) {
                    if (type == 2) {
                        finish();
                    }
                } else {
                    // Type 1 responses are SendAuth.Resp, which carries the authorization code.
                    // IntRange(2, 4) is posted before the exchange starts.
                    String code = ((SendAuth.Resp) baseResp).code;
                    EventBus.getDefault().post(new IntRange(2, 4));
                    requestAccessToken(code);
                }
            } else {
                EventBus.getDefault().post(new IntRange(2, 2));
                finish();
            }
        } else {
            baseResp.getType();
            EventBus.getDefault().post(new IntRange(2, 2));
            finish();
        }
    }

    public final void requestAccessToken(String code) {
        String url = ImageUtils.concat3Builder("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=",
                code, "&grant_type=authorization_code");
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.get();
        Request request = builder.build();

        // Both callbacks run on an OkHttp worker thread, not the UI thread.
        new RealCall(client, request, false).enqueue(new Callback() {
            @Override
            public final void onResponse(Call call, Response response) {
                // A non-2xx status, a null body and a read or parse error each post IntRange(2,
                // 2). Only the non-2xx branch closes the response explicitly, while body.string()
                // consumes and closes the body.
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        try {
                            String string = body.string();
                            int defaultValue = WXEntryActivity.defaultCode;
                            // The response holds the access token, so only its arrival is logged
                            Log.i(WXEntryActivity.class.getSimpleName(), "onResponse: 微信登录返回的内容：");
                            JSONObject jSONObject = new JSONObject(string);
                            // getString throws JSONException when a key is absent. For example, an
                            // error reply without openid reaches the catch and posts IntRange(2,
                            // 2).
                            String trim = jSONObject.getString("openid").trim();
                            String trim2 = jSONObject.getString("access_token").trim();
                            fetchUserInfo(WXEntryActivity.this, trim2, trim);
                        } catch (JSONException | IOException e) {
                            EventBus.getDefault().post(new IntRange(2,2));
                            e.printStackTrace();
                        }
                    }else {
                        EventBus.getDefault().post(new IntRange(2,2));
                    }
                }else {
                    response.close();
                    EventBus.getDefault().post(new IntRange(2,2));
                }
            }

            @Override
            public final void onFailure(Call call, IOException iOException) {
                // A transport failure is handed to LoginFailureRunnable on the main thread,
                // together with the activity and the code.
                mainHandler.post(new LoginFailureRunnable(WXEntryActivity.this, code, null, 15));
            }
        });
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        this.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this one rather than the
        // launch intent.
        setIntent(intent);
        this.wxApi.handleIntent(intent, this);
    }
}
