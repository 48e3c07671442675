/*
 * Drives sign-in through QQ or WeChat and then a two-step exchange with the app server. onCreate
 * sets up the shared QQ LoginManager and the static WeChat API and attaches the click listeners.
 * Provider progress arrives as IntRange events on the main thread. Stage 1 or 5 calls
 * loginToServer, which on success stores the login type and calls fetchUserMessage. Network
 * callbacks run off the main thread and report back only through EventBus IntPair events, which
 * onAccountEvent turns into toasts, dismissing the loading dialog and, on success, closing the
 * screen.
 */
package com.elderex.scanner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.LambdaClickListener2;
import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.util.UiUtil;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import app.imageops.LoginManager;
import app.event.IntPair;
import app.event.IntRange;
import app.listener2.LoginCallback;
import app.listener2.LoginCallback2;
import app.listener2.LoginClickListener;
import app.listener2.LoginQqClickListener;
import app.listener2.LoginWechatClickListener;
import app.resources2.LayoutRes;
import app.resources2.StringResIds;
import app.resources2.ViewIds;
import app.savedstate.LifecycleEventDispatcher;
import app.scanner.LoginHelper;
import app.ui2.LoadingDialog;

import config.AppConfig;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.connection.RealCall;

import wechat.login.WechatApiHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    public static final int initialLoginType;
    public static final int INIT_FLAG = 0;
    public TextView privacyAgreementView;
    public ConstraintLayout agreementLayout;
    public MaterialCheckBox agreementCheckBox;
    public TextView userAgreementView;
    public MaterialButton qqLoginButton;
    public MaterialButton wechatLoginButton;
    /**
     * Only this activity's handle is kept here; the WeChat API object itself lives in the static
     * WechatApiHolder.api and is shared across instances.
     */
    public WechatApiHolder wechatLoginManager;
    /**
     * Both event handlers call this dialog without a null check, so it must be set before any
     * login event reaches the activity.
     */
    public LoadingDialog loadingDialog;
    /**
     * A single client serves both the login request and the user-message request of this activity.
     */
    public final OkHttpClient httpClient = new OkHttpClient();

    static {
        initialLoginType = 0;
    }

    /**
     * Static but bound to one activity, whose httpClient sends the request; the result is handled
     * by LoginCallback together with the login type read here.
     */
    public static void fetchUserMessage(LoginActivity activity) {
        // Falls back to 0 when no login type has been stored under this key.
        int loginType = LoginHelper.loginStore.decodeInt("loginType", 0);
        HttpUrl.Builder urlBuilder = HttpUrl.get(AppConfig.url("https://www.app-server.example/api2/scan/api/getUserMessage")).newBuilder();
        urlBuilder.addQueryParameter("uuid", LoginHelper.getLoginUid());
        String url = urlBuilder.build().toString();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.addHeader("verify", AppConfig.getVerifyKey());
        requestBuilder.get();
        Request request = requestBuilder.build();
        Log.i("UserLoginActivity", "wechatLoginSuccess: url为"+url);
        OkHttpClient httpClient = activity.httpClient;
        // RealCall is built directly, with false for the web-socket flag, and enqueue runs the
        // callback on an OkHttp worker thread rather than the main thread.
        new RealCall(httpClient, request, false).enqueue(new LoginCallback(activity, loginType));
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

    /**
     * Sends the provider login to the server for the device uuid. A confirmed success moves on to
     * fetchUserMessage, and every other outcome posts IntPair(4, loginType).
     */
    public final void loginToServer(final int loginType) {
        // Maps the type code to the query value, e.g. 2 gives type=wechat and 1 gives type=qq; any
        // other code sends an empty type parameter.
        String loginTypeStr = "";
        if (loginType == 1) {
            loginTypeStr = "qq"; 
        } else if (loginType == 2) { 
            loginTypeStr = "wechat";
        }

        HttpUrl.Builder urlBuilder = HttpUrl.get(AppConfig.url("https://www.app-server.example/api2/scan/api/login")).newBuilder();
        urlBuilder.addQueryParameter("uuid", LoginHelper.getLoginUid());
        urlBuilder.addQueryParameter("type", loginTypeStr);

        String url = urlBuilder.build().toString();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.addHeader("verify", AppConfig.getVerifyKey());
        requestBuilder.get();
        Request request = requestBuilder.build();
        Log.i("UserLoginActivity", "loginAccount: url为"+url);

        OkHttpClient httpClient = this.httpClient;
        // This callback runs off the main thread, so it touches no views and reports failures only
        // through EventBus.
        new RealCall(httpClient, request, false).enqueue(new Callback() {
            @Override
            public final void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        try {
                            String bodyString = body.string();
                            Log.i("UserLoginActivity", "onResponse: body为" + bodyString);
                            JSONObject object = new JSONObject(bodyString);
                            String data = object.optString("data");
                            System.out.println("data = " + data);
                            int code = object.optInt("code");
                            // Success needs both code 200 and a data string equal to one of the
                            // two exact success messages; a 200 with any other data is treated as
                            // a failure.
                            if (code == 200) {
                                if (TextUtils.equals(data, "登录成功") || TextUtils.equals(data, "注册成功")) {
                                      //保存数据
                                        LoginActivity.this.kvStore.encode("loginType", loginType);
                                        fetchUserMessage(LoginActivity.this);
                                } else {
                                    // 业务失败
                                    EventBus.getDefault().post(new IntPair(4, loginType));
                                }
                            } else {
                                EventBus.getDefault().post(new IntPair(4, loginType));
                            }
                        } catch (JSONException | IOException e) {
                            EventBus.getDefault().post(new IntPair(4, loginType));
                            e.printStackTrace();
                        }
                    } else {
                        EventBus.getDefault().post(new IntPair(4, loginType));
                    }
                } else {
                    // Releases the unsuccessful response before the failure is reported, since its
                    // body is never read.
                    response.close();
                    EventBus.getDefault().post(new IntPair(4, loginType));
                }
            }

            @Override
            public final void onFailure(Call call, IOException e) {
                e.printStackTrace();
                EventBus.getDefault().post(new IntPair(4, loginType));
            }
        });
    }
    /**
     * Delivered on the main thread, so the toast, the dialog and finish can be called directly.
     * First value 4 is the failure posted by loginToServer, and 1 or 2 finish the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountEvent(IntPair event) {
        int type = event._1;
        switch (type) {
            case 1:
            case 2:
                 // The second value chooses the success toast, 1 for QQ and 2 for WeChat; any
                 // other value shows no toast but still closes the screen.
                 int event2 = event._2; //event类型
                  if (event2 == 1) {
                    UiUtil.showToastRes(LoginActivity.this, StringResIds.login_by_qq_success);
                } else if (event2 == 2) {
                   UiUtil.showToastRes(LoginActivity.this, StringResIds.login_by_wechat_success);
                }
                loadingDialog.dismissDialog();
                finish();
                break;
            // Failure keeps the activity open so the user can try again; only the dialog is
            // dismissed.
            case 4:
                //magical登录事件
                UiUtil.showToastRes(this, StringResIds.magical_login_failed);
                loadingDialog.dismissDialog();
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Forwards the result of the QQ authorization screen to the QQ SDK along with the
        // manager's helper listener, and throws if the manager was never created.
        if (LoginManager.instance == null) {
            throw new IllegalStateException("QQLoginManager is not initialized, call init() method first.");
        }
        qqconnect.LoginCallback listener = LoginManager.instance.helper;
        LoginManager.instance.tencent.onActivityResultData(requestCode, resultCode, intent, listener);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarNavigation();

        //qq登录
        if (LoginManager.instance == null) {
            // Double-checked creation of the process-wide QQ manager, so it is built at most once
            // even if two threads arrive here together.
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
        // Each new activity replaces the manager's target, so QQ results go to the most recently
        // created login screen.
        LoginManager.instance.target = listener;

        WechatApiHolder wechatManager = new WechatApiHolder();//微信登录
        // The WeChat API is created and registered only on first use, and later activities reuse
        // the static instance.
        if (WechatApiHolder.api == null) {
            (WechatApiHolder.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true))
                    .registerApp("YOUR_WECHAT_APP_ID");
        }
        this.wechatLoginManager = wechatManager;
        // The views used here must already be bound by initViews by the time super.onCreate
        // returns, or these calls would hit null fields.
        agreementLayout.setOnClickListener(new LoginClickListener(this, 0));
        userAgreementView.setOnClickListener(new LambdaClickListener2(this, 5));
        privacyAgreementView.setOnClickListener(new LoginClickListener(this, 1));
        wechatLoginButton.setOnClickListener(new LoginWechatClickListener(this));
        qqLoginButton.setOnClickListener(new LoginQqClickListener(this));
        getLifecycle().addObserver(new LifecycleEventDispatcher(this, 2));
    }

    /**
     * The start value picks the provider (1 QQ, 2 WeChat) and the end value picks the stage; any
     * other provider code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(IntRange event) {
        int type = event.start;
        int event2 = event.end; //event类型
        switch (type) {
            case 2:
                // Stage 1 or 5 means the provider step is done. For example IntRange(2, 5) shows
                // the logging-in text and calls loginToServer(2).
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
                    loadingDialog.dismissDialog();
                } else if (event2 == 4) {
                    // Stage 4 only changes the dialog text and leaves it open, because a later
                    // account event closes it.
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
                    loadingDialog.dismissDialog();
                } else if (event2 == 3) {
                   // Cancel (stage 3) is handled only for QQ; for WeChat, stage 3 does nothing and
                   // the dialog stays open.
                   UiUtil.showToastRes(this, StringResIds.qq_login_canceled);
                    loadingDialog.dismissDialog();
                }else if (event2 == 4) {
                    LoadingDialog dialog = this.loadingDialog;
                    int getting_account_info = StringResIds.getting_account_info;
                    TextView messageText = dialog.messageText;
                    if (messageText != null) {
                        messageText.setText(getting_account_info);
                    }
                }
                break;
            // Unknown provider codes fall through without touching the dialog.
            default:

                break;
        }
    }

}
