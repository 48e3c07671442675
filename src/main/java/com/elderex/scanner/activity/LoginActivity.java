package com.elderex.scanner.activity;

import format.FormatUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.OooOO0O_2;
import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.util.UiUtil;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import app.image.ImageUtils;
import app.imageops.LoginManager;
import app.event.IntPair;
import app.event.IntRange;
import app.listener2.LoginCallback2;
import app.listener2.LoginClickListener;
import app.listener2.LoginQqClickListener;
import app.listener2.LoginWechatClickListener;
import listener.UserMessageCallback;
import app.log.Logger2;
import app.resources2.LayoutRes;
import app.resources2.StringResIds;
import app.resources2.ViewIds;
import app.savedstate.LifecycleEventDispatcher;
import app.scanner.LoginHelper;
import dialog.LoadingDialog;
import bus.EventHub;
import bus.OnEvent;

import request.RequestBuilder;

import config.AppConfig;

import http.HttpClient;
import http.HttpRequest;
import http.HttpResponse;
import http.HttpResponseBody;
import http.ResponseCallback;

import network.NetworkCall;

import sdkutil.JsonUtils;
import sdkutil.RequestCodeMap;

import sdkapi.LoginCallback;
import sdkapi.ParamsLogger;
import sdkapi.QQUiError;

import wechat.login.WechatApiHolder;

import sdk.SearchFragment;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    public static final int initialLoginType;
    public TextView privacyAgreementView;
    public ConstraintLayout agreementLayout;
    public MaterialCheckBox agreementCheckBox;
    public TextView userAgreementView;
    public MaterialButton qqLoginButton;
    public MaterialButton wechatLoginButton;
    public WechatApiHolder wechatLoginManager;
    public LoadingDialog loadingDialog;
    public final HttpClient httpClient = new HttpClient();

    static {
        initialLoginType = 0;
    }

    public static void fetchUserMessage(LoginActivity activity) {
        int loginType = LoginHelper.preferences.getInt(0, "loginType");
        RequestBuilder urlBuilder = RequestBuilder.create("https://www.app-server.example/api2/scan/api/getUserMessage");
        urlBuilder.addParam(LoginHelper.getLoginUid(), "uuid");
        String url = urlBuilder.build();
        HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
        requestBuilder.url(url);
        requestBuilder.addHeader("verify", AppConfig.getVerifyKey());
        requestBuilder.get();
        HttpRequest request = requestBuilder.build();
        Log.i("UserLoginActivity", "wechatLoginSuccess: url为"+url);
        HttpClient httpClient = activity.httpClient;
        new NetworkCall(httpClient, request, false).enqueue(new UserMessageCallback(activity, loginType));
    }

    @Override
    public final void initViews() {
        super.initViews();
        agreementLayout = (ConstraintLayout) findViewById(ViewIds.cl_agreement);
        agreementCheckBox = (MaterialCheckBox) findViewById(ViewIds.ck_agreement);
        userAgreementView = (TextView) findViewById(ViewIds.tv_user_agreement);
        privacyAgreementView = (TextView) findViewById(ViewIds.tv_privacy_agreement);
        wechatLoginButton = (MaterialButton) findViewById(ViewIds.btn_wechat);
        qqLoginButton = (MaterialButton) findViewById(ViewIds.btn_qq);
    }

    @Override
    public final int getLayoutId() {
        return LayoutRes.activity_login;
    }

    @Override
    public final String getStorageKey() {
        return "Login";
    }

    @Override
    public final boolean isAboutPage() {
        return true;
    }

    public final void loginToServer(final int loginType) {
        String loginTypeStr = "";
        if (loginType == 1) {
            loginTypeStr = "qq"; 
        } else if (loginType == 2) { 
            loginTypeStr = "wechat";
        }

        RequestBuilder urlBuilder = RequestBuilder.create("https://www.app-server.example/api2/scan/api/login");
        urlBuilder.addParam(LoginHelper.getLoginUid(), "uuid");
        urlBuilder.addParam(loginTypeStr, "type");

        String url = urlBuilder.build();
        HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
        requestBuilder.url(url);
        requestBuilder.addHeader("verify", AppConfig.getVerifyKey());
        requestBuilder.get();
        HttpRequest request = requestBuilder.build();
        Log.i("UserLoginActivity", "loginAccount: url为"+url);

        HttpClient httpClient = this.httpClient;
        new NetworkCall(httpClient, request, false).enqueue(new ResponseCallback() {
            @Override
            public final void onResponse(HttpResponse response) {
                if (response.isSuccessful()) {
                    HttpResponseBody body = response.body;
                    if (body != null) {
                        try {
                            String bodyString = body.string();
                            Log.i("UserLoginActivity", "onResponse: body为" + bodyString);
                            JSONObject object = new JSONObject(bodyString);
                            String data = object.optString("data");
                            System.out.println("data = " + data);
                            int code = object.optInt("code");
                            if (code == 200) {
                                if (TextUtils.equals(data, "登录成功") || TextUtils.equals(data, "注册成功")) {
                                      //保存数据
                                        LoginActivity.this.preferences.putInt(loginType, "loginType");
                                        fetchUserMessage(LoginActivity.this);
                                } else {
                                    // 业务失败
                                    EventHub.getInstance().post(new IntPair(4, loginType));
                                }
                            } else {
                                EventHub.getInstance().post(new IntPair(4, loginType));
                            }
                        } catch (JSONException | IOException e) {
                            EventHub.getInstance().post(new IntPair(4, loginType));
                            e.printStackTrace();
                        }
                    } else {
                        EventHub.getInstance().post(new IntPair(4, loginType));
                    }
                } else {
                    EventHub.getInstance().post(new IntPair(4, loginType));
                }
            }

            @Override
            public final void onFailure(IOException e) {
                e.printStackTrace();
                EventHub.getInstance().post(new IntPair(4, loginType));
            }
        });
    }
    @OnEvent(threadMode = ThreadMode.MAIN)
    public void onAccountEvent(IntPair event) {
        int type = event.first;
        switch (type) {
            case 1:
            case 2:
                 int event2 = event.second; //event类型
                  if (event2 == 1) {
                    UiUtil.showToastRes(LoginActivity.this, StringResIds.login_by_qq_success);
                } else if (event2 == 2) {
                   UiUtil.showToastRes(LoginActivity.this, StringResIds.login_by_wechat_success);
                }
                loadingDialog.dismiss();
                finish();
                break;
            case 4:
                //magical登录事件
                UiUtil.showToastRes(this, StringResIds.magical_login_failed);
                loadingDialog.dismiss();
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (LoginManager.instance == null) {
            throw new IllegalStateException("QQLoginManager is not initialized, call init() method first.");
        }
        LoginCallback listener = LoginManager.instance.helper;
        Logger2.info(
                "openSDK_LOG.Tencent",
                FormatUtils.newBuilder(
                                "onActivityResultData() reqcode = ",
                                requestCode,
                                ", resultcode = ",
                                resultCode,
                                ", data = null ? ")
                        .append(intent == null)
                        .append(", listener = null ? ")
                        .append(listener == null)
                        .toString());
        ParamsLogger.logParams(
                "onActivityResultData",
                "requestCode",
                requestCode,
                "resultCode",
                resultCode);

        SearchFragment searchFragment = SearchFragment.getInstance();
        Logger2.info(
                "openSDK_LOG.UIListenerManager",
                "onActivityResult req=" + requestCode + " res=" + resultCode);
        // 通过requestCode获取对应的listener
        String requestAction = RequestCodeMap.getAction(requestCode);
        LoginCallback actionListner;
        if (requestAction == null) {
            Logger2.warn(
                    "openSDK_LOG.UIListenerManager",
                    "getListner action is null! rquestCode=" + requestCode);
            actionListner = null;
        } else {
            actionListner = searchFragment.getListener(requestAction);
        }
        LoginCallback V2JSListener = actionListner;
        LoginCallback realListener;
        if (V2JSListener != null) {
            realListener = V2JSListener;
        } else {
            realListener = listener;
            // 没有listener直接返回
            if (listener == null) {
                Logger2.warn(
                        "openSDK_LOG.UIListenerManager",
                        "onActivityResult can't find the listener");
                return;
            } else {
                if (requestCode == 11101) {
                    Logger2.warn(
                            "openSDK_LOG.UIListenerManager",
                            "登录的接口回调不能重新构建，暂时无法提供，先记录下来这种情况是否存在");
                } else if (requestCode == 11105) {
                    Logger2.warn(
                            "openSDK_LOG.UIListenerManager",
                            "Social Api 的接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在");
                } else if (requestCode == 11106) {
                    Logger2.warn(
                            "openSDK_LOG.UIListenerManager",
                            "Social Api 的H5接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在");
                }
            }
        }

        if (resultCode == -1) {
            if (intent == null) {
                realListener.onError(
                        new QQUiError(
                                -6,
                                "onActivityResult intent data is null.",
                                "onActivityResult intent data is null."));
            } else {
                String action = intent.getStringExtra("key_action");
                if ("action_login".equals(action)) {
                    int retCode = intent.getIntExtra("key_error_code", 0);
                    if (retCode == 0) {
                        String response = intent.getStringExtra("key_response");
                        if (response != null) {
                            try {
                                realListener.onComplete(JsonUtils.parseJson(response));
                            } catch (JSONException e) {
                                realListener.onError(
                                        new QQUiError(
                                                -4,
                                                "服务器返回数据格式有误!",
                                                response));
                                Logger2.error(
                                        "openSDK_LOG.UIListenerManager",
                                        "OpenUi, onActivityResult, json error",
                                        e);
                            }
                        } else {
                            Logger2.debug(
                                    "openSDK_LOG.UIListenerManager",
                                    "OpenUi, onActivityResult, onComplete");
                            realListener.onComplete(new JSONObject());
                        }
                    } else {
                        Logger2.warn(
                                "openSDK_LOG.UIListenerManager",
                                "OpenUi, onActivityResult, onError = "
                                        + retCode);
                        String errorMsg = intent.getStringExtra("key_error_msg");
                        String detail = intent.getStringExtra("key_error_detail");
                        realListener.onError(new QQUiError(retCode, errorMsg, detail));
                    }
                } else if ("action_share".equals(action)
                        || "action_request_avatar".equals(action)
                        || "action_request_dynamic_avatar".equals(action)
                        || "action_request_set_emotion".equals(action)
                        || "guildOpen".equals(action)) {
                    String result = intent.getStringExtra("result");
                    String details = intent.getStringExtra("response");
                    if ("cancel".equals(result)) {
                        realListener.onCancel();
                    } else if ("error".equals(result)) {
                        realListener.onError(
                                new QQUiError(
                                        -6,
                                        "unknown error",
                                        ImageUtils.concatStrings(details, "")));
                    } else if ("complete".equals(result)) {
                        try {
                            JSONObject obj =
                                    new JSONObject(
                                            details == null ? "{\"ret\": 0}" : details);
                            realListener.onComplete(obj);
                        } catch (JSONException e) {
                            Logger2.error(
                                    "openSDK_LOG.UIListenerManager",
                                    "JSONException",
                                    e);
                            realListener.onError(
                                    new QQUiError(
                                            -4,
                                            "json error",
                                            ImageUtils.concatStrings(details, "")));
                        }
                    }
                } else if ("action_common_channel".equals(action)) {
                    int retCode = intent.getIntExtra("key_error_code", 0);
                    if (retCode == 0) {
                        String response = intent.getStringExtra("response");
                        if (response != null) {
                            try {
                                String message =
                                        intent.getStringExtra("message");
                                JSONObject tmpJson = JsonUtils.parseJson(response);
                                tmpJson.put("message", message);
                                realListener.onComplete(tmpJson);
                            } catch (JSONException e) {
                                realListener.onError(
                                        new QQUiError(
                                                -4,
                                                "服务器返回数据格式有误!",
                                                response));
                            }
                        } else {
                            realListener.onComplete(new JSONObject());
                        }
                    } else {
                        String errorMsg = intent.getStringExtra("key_error_msg");
                        String detail = intent.getStringExtra("key_error_detail");
                        realListener.onError(new QQUiError(retCode, errorMsg, detail));
                    }
                } else {
                    int retCode = intent.getIntExtra("key_error_code", 0);
                    if (retCode == 0) {
                        String response = intent.getStringExtra("key_response");
                        if (response != null) {
                            try {
                                realListener.onComplete(JsonUtils.parseJson(response));
                            } catch (JSONException e) {
                                realListener.onError(
                                        new QQUiError(
                                                -4,
                                                "服务器返回数据格式有误!",
                                                response));
                            }
                        } else {
                            realListener.onComplete(new JSONObject());
                        }
                    } else {
                        String errorMsg = intent.getStringExtra("key_error_msg");
                        String detail = intent.getStringExtra("key_error_detail");
                        realListener.onError(new QQUiError(retCode, errorMsg, detail));
                    }
                }
            }
        } else {
            realListener.onCancel();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarNavigation();

        //qq登录
        if (LoginManager.instance == null) {
            synchronized (LoginManager.class) {
                if (LoginManager.instance == null) {
                    LoginManager.instance = new LoginManager(this);
                }
            }
        }
        LoginCallback2 listener = new LoginCallback2(this);
        if (LoginManager.instance == null) {
            throw new IllegalStateException("QQLoginManager is not initialized, call init() method first.");
        }
        LoginManager.instance.listener = listener;

        WechatApiHolder wechatManager = new WechatApiHolder();//微信登录
        if (WechatApiHolder.api == null) {
            (WechatApiHolder.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true))
                    .registerApp("YOUR_WECHAT_APP_ID");
        }
        this.wechatLoginManager = wechatManager;
        agreementLayout.setOnClickListener(new LoginClickListener(this, 0));
        userAgreementView.setOnClickListener(new OooOO0O_2(this, 5));
        privacyAgreementView.setOnClickListener(new LoginClickListener(this, 1));
        wechatLoginButton.setOnClickListener(new LoginWechatClickListener(this));
        qqLoginButton.setOnClickListener(new LoginQqClickListener(this));
        TaskRunner.run(new LifecycleEventDispatcher(this, 2));
    }

    @OnEvent(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(IntRange event) {
        int type = event.start;
        int event2 = event.end; //event类型
        switch (type) {
            case 2:
                if (event2 == 1
                        || event2 == 5) {
                 LoadingDialog dialog = this.loadingDialog;
                 int loggingin = StringResIds.loggingin;
                    TextView messageText = dialog.messageText;
                    if (messageText != null) {
                        messageText.setText(loggingin);
                    }
                    loginToServer(2);
                } else if (event2 == 2) {
                    UiUtil.showToastRes(this, StringResIds.wechat_login_failed);
                    loadingDialog.dismiss();
                } else if (event2 == 4) {
                    LoadingDialog dialog = this.loadingDialog;
                    int getting_account_info = StringResIds.getting_account_info;
                    TextView messageText = dialog.messageText;
                    if (messageText != null) {
                        messageText.setText(getting_account_info);
                    }
                }
                break;
            case 1:
                if (event2 == 1  || event2 == 5) {
                    LoadingDialog dialog = this.loadingDialog;
                    int loggingin = StringResIds.loggingin;
                    TextView messageText = dialog.messageText;
                    if (messageText != null) {
                        messageText.setText(loggingin);
                    }
                    loginToServer(1);
                } else if (event2 == 2) {
                    UiUtil.showToastRes(this, StringResIds.qq_login_failed);
                    loadingDialog.dismiss();
                } else if (event2 == 3) {
                   UiUtil.showToastRes(this, StringResIds.qq_login_canceled);
                    loadingDialog.dismiss();
                }else if (event2 == 4) {
                    LoadingDialog dialog = this.loadingDialog;
                    int getting_account_info = StringResIds.getting_account_info;
                    TextView messageText = dialog.messageText;
                    if (messageText != null) {
                        messageText.setText(getting_account_info);
                    }
                }
                break;
            default:

                break;
        }
    }

}
