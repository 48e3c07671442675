/*
 * Shows the membership purchase screen: it fills in the signed-in user's name, avatar and
 * remaining VIP days from kvStore. It lists a yearly and a permanent package, with prices read
 * from MMKV, and turns every notice phrase in the tips text into a coloured, tappable span. Each
 * resume calls checkPayResult, which acts only while isChecking is set. It POSTs the stored
 * orderId to the WeChat or Alipay result endpoint chosen by isWechat. The network callback runs
 * off the UI thread, so each of its outcomes is posted to handler.
 */
package com.elderex.scanner.activity;

import app.camera2.SearchFragment;
import app.camera2.ActivityCallbacks;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.LambdaRunnable2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.customview.XiaYiYeNestedScrollView;
import com.elderex.scanner.database.RechargeRecord;
import com.elderex.scanner.util.UiUtil;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.listener2.RechargeCallback;
import app.listener2.TaskRunnable2;
import app.listener2.RechargeVipTask;
import app.listener2.RechargeClickListener;
import app.listener2.RechargePayListener;

import app.resources2.AttrResourceIds;
import app.resources2.ViewIds;
import app.resources2.StringResIds;
import app.resources2.LayoutRes;

import app.adapter.RechargeAdapter;

import app.dialog.AgreementLinkSpan;
import app.dialog.ArgumentBuilder;

import app.ui2.LoadingDialog;

import app.photo.info.VipPackage;

import app.event.IntPair;

import app.scanner.LoginHelper;

import org.greenrobot.eventbus.EventBus;

import pairs.Pair2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RealCall;

import app.util.CommonUtils;

import config.AppConfig;


import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class RechargeActivity extends BaseActivity {


    public static final int DEFAULT_CODE = 0;
    public static final int REQUEST_CODE = 0;
    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_PAY_FLAG = 0;

    public ShapeableImageView ivImage;
    public TextView tvUsername;
    public TextView tvInfo;//当前vip状态

    public TextView tvTips;//注意事项
    public RecyclerView rvRecharge;
    public com.google.android.material.button.MaterialButton btnUnpaid;
    public com.google.android.material.button.MaterialButton btnHelp;
    public com.google.android.material.button.MaterialButton btnPay;

    public com.elderex.scanner.customview.XiaYiYeNestedScrollView scrollView;

    public RechargeAdapter adapter;

    /**
     * One client for the activity; checkPayResult wraps it in a new RealCall for each check.
     */
    public final OkHttpClient httpClient = new OkHttpClient();
    public int retryCount = 0;
    /**
     * orderId and isWechat together decide what checkPayResult asks about: the order goes into the
     * query string, and isWechat picks the WeChat rather than the Alipay endpoint.
     */
    public String orderId = "";
    public boolean isWechat = false;
    /**
     * Gate for checkPayResult: while false, a resume does nothing. It is cleared only when the
     * server answers with a 2xx status, so after a transport failure or an error status the next
     * onResume checks the same order again.
     */
    public boolean isChecking = false;
    public boolean paying = false;
    public int scrollY = 0;
    public LoadingDialog loadingDialog;


    /**
     * Both helpers move UI work onto handler because checkPayResult calls them from the OkHttp
     * callback thread; postError carries HTTP, JSON and I/O failures as well as non-success
     * statuses.
     */
    public static void postStatus(RechargeActivity activity, String message) {
        activity.handler.post(new TaskRunnable2(activity, message, 0));
    }

    public static void postError(RechargeActivity activity, String message) {
        activity.handler.post(new SearchFragment(activity, message, 27));
    }

    /**
     * Shows a success toast, deletes every RechargeRecord row through LitePal, posts IntPair(5, 0)
     * on the default EventBus, then redraws the name, avatar and VIP days from kvStore.
     */
    public static void onVipActivated(RechargeActivity activity) {
        UiUtil.showToastRes(activity, StringResIds.tip_vip_activate_success);
        LitePal.deleteAll(RechargeRecord.class);
        EventBus.getDefault().post(new IntPair(5, 0));
        activity.refreshUserInfo();
    }

    public final void checkPayResult() {

        System.out.println("order = " + orderId);
        if (isChecking) {
            // The dialog is shown before the request is queued and is kept in the loadingDialog
            // field.
            loadingDialog = new LoadingDialog(this, ArgumentBuilder.build(
                    new Pair2<>("LoadingContentRes", StringResIds.checking_payment_result)
            ));
            loadingDialog.showDialog();

            // The query becomes order and uid parameters added through HttpUrl.Builder, so both
            // values are URL-encoded.
            HttpUrl.Builder builder = HttpUrl.get(
                    AppConfig.url(isWechat ? "https://api.app.example/api2/scan/api/checkPayResultWechat" : "https://api.app.example/api2/scan/api/checkPayResultAlipay")
            ).newBuilder();
            builder.addQueryParameter("order", orderId);
            builder.addQueryParameter("uid", LoginHelper.getLoginUid());
            String url = builder.build().toString();

            Log.i("RechargeActivity", "checkPayBack: url为" + url);
            Request.Builder resquestBuilder = new Request.Builder();
            resquestBuilder.url(url);
            resquestBuilder.addHeader("verify", AppConfig.getVerifyCode());
            // 空的POST请求体
            byte[] content = new byte[0];
            long length = 0;
            Util.checkOffsetAndCount(length, length, length);
            // The request is a POST with a zero-length body and no media type; every input travels
            // in the query string and the verify header.
            resquestBuilder.method("POST", RequestBody.create(content, null));
            Request request = resquestBuilder.build();

            RealCall call = new RealCall(httpClient, request, false);

            // enqueue returns at once; the callbacks below run on an OkHttp worker thread, which
            // is why each result goes through handler.
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call c, Response response) {
                    try {
                        // A 2xx alone clears isChecking, before the body is read, so even an empty
                        // or unparseable body stops further checks of this order.
                        if (response.isSuccessful()) {
                            isChecking = false;
                            ResponseBody body = response.body();

                            if (body != null) {
                                String result = body.string();
                                System.out.println("result = " + result);
                                try {
                                    JSONObject jsonObject = new JSONObject(result);

                                    // A missing status falls back to the localized unknown-cause
                                    // text, which fails the success comparison and is shown
                                    // through postError.
                                    String status = jsonObject.optString("status", getString(StringResIds.unknown_cause));
                                    long vipTime = jsonObject.optLong("vipTime", 0);

                                    // Only this exact server string counts as paid; any other
                                    // status text is passed to postError verbatim.
                                    if (status.equals("支付成功")) {

                                        // vipTime is 0 when the field is absent and is forwarded
                                        // unchanged to RechargeVipTask.
                                        handler.post(new RechargeVipTask(new RechargeCallback(RechargeActivity.this), vipTime, 1));

                                    } else {
                                        postError(RechargeActivity.this, status);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    postError(RechargeActivity.this, e.getMessage());


                                }


                            } else {
                                postError(RechargeActivity.this, "空响应");
                            }

                        } else {
                            postError(RechargeActivity.this, "请求失败");

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        postError(RechargeActivity.this, e.getMessage());

                    }
                }

                @Override
                public void onFailure(Call c, IOException e) {

                    // A transport failure such as a timeout leaves isChecking true, so the next
                    // resume retries the same order.
                    handler.post(new LambdaRunnable2(RechargeActivity.this, 27));
                    e.printStackTrace();

                }
            });
        }

    }


    @Override
    public final int getLayoutId() {
        return LayoutRes.activity_recharge;
    }

    @Override
    public final String getStorageKey() {
        return "Login";
    }

    @Override
    public final void configureImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColorInt(0);
        immersionBar.fitsSystemWindows(false);
        // The navigation bar takes the theme's container colour, with -1 used when the attribute
        // cannot be resolved; the status bar is fully transparent (0) and content draws beneath it
        // since fitsSystemWindows is off.
        int color = CommonUtils.resolveAttrValue(this, AttrResourceIds.themeContainerColor, -1);
        immersionBar.navigationBarColorInt(color);
    }

    @Override
    public final void initViews() {
        super.initViews();
        scrollView = findViewById(ViewIds.nestedScrollView);
        ivImage = findViewById(ViewIds.iv_image);
        tvUsername = findViewById(ViewIds.tv_username);
        tvInfo = findViewById(ViewIds.tv_info);
        tvTips = findViewById(ViewIds.tv_tips);
        rvRecharge = findViewById(ViewIds.rv_recharge);
        btnUnpaid = findViewById(ViewIds.btn_unpaid);
        btnHelp = findViewById(ViewIds.btn_help);
        btnPay = findViewById(ViewIds.btn_pay);
    }

    public final void refreshUserInfo() {
        // Login type picks which stored nickname and avatar to show: 1 reads the qq keys, 2 the
        // wechat keys; any other value leaves both views as they were.
        int type = kvStore.decodeInt("loginType", 0);
        if (type == 1) {
            //qq登录
            tvUsername.setText(kvStore.decodeString("qqNickname"));
            com.bumptech.glide.Glide.with(this).load(kvStore.decodeString("qqIcon")).into(ivImage);

        } else if (type == 2) {
            tvUsername.setText(kvStore.decodeString("wechatNickname"));
            com.bumptech.glide.Glide.with(this).load(kvStore.decodeString("wechatIcon")).into(ivImage);

        }

        //VIP时间
        long lastingTime = kvStore.decodeLong("vipTime");
        // This exact value marks permanent membership: the forever text is shown and the pay
        // button is disabled with the highest-level label.
        if (lastingTime == 99999999999999L) {
            tvInfo.setText(StringResIds.vip_valid_days_forever);

            //禁用充值按钮
            btnPay.setEnabled(false);
            btnPay.setText(StringResIds.reached_highest_level);
        } else {
            if (lastingTime > System.currentTimeMillis()) {
                // Remaining days are rounded, not truncated: 36 hours left gives 1.5 days and
                // shows 2, while 11 hours gives about 0.46 and shows 0.
                String time = String.valueOf(Math.round((lastingTime - System.currentTimeMillis()) / 1000.0 / 60 / 60 / 24));
                             tvInfo.setText(getString(StringResIds.vip_valid_days_num_day, Long.parseLong(time)));
                btnPay.setText(StringResIds.purchase_now);
            } else {
                // Times at or before now fall here and show the plain VIP tip.
                tvInfo.setText(StringResIds.tip_vip);
                btnPay.setText(StringResIds.purchase_now);
            }
        }
    }

    @Override
    public final boolean isAboutPage() {
        return true;
    }

    public final void sendFeedbackEmail() {
        // 邮箱地址
        String emailAddress = "feedback@app.example";
        // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle email; the body
        // is prefilled with the login UID.
        Uri ur = Uri.parse("mailto:" + emailAddress);

        // 创建Intent对象，动作为ACTION_SENDTO
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, ur);

        // 设置收件人邮箱
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});

        // 设置邮件主题
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "奇妙扫描反馈");

        // 设置邮件正文，可以指定默认内容
        emailIntent.putExtra(Intent.EXTRA_TEXT, "我的UID：" + LoginHelper.getLoginUid() + "\n\n我的反馈：");

        // If no activity can take the intent, the address is copied to the clipboard instead and a
        // toast says so.
        try {
            startActivity(Intent.createChooser(emailIntent, "发送邮件"));
        } catch (ActivityNotFoundException ex) {
            // 如果没有可以处理邮件的应用程序则显示错误
            Toast toast = Toast.makeText(this, "找不到邮箱程序，已复制邮箱", Toast.LENGTH_SHORT);
            toast.show();
            //自动把邮箱复制到剪贴板
            ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("标题", emailAddress);
            clipboard.setPrimaryClip(clip);

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarNavigation();

        final String FULL_TEXT = getString(StringResIds.vip_tips);
        String AGREEMENT = getString(StringResIds.vip_notice);

        // colorPrimary, with 0 as fallback, tints every occurrence of the notice phrase.
        int color = CommonUtils.resolveAttrValue(this, com.google.android.material.R.attr.colorPrimary, 0);
        ActivityCallbacks callbacks = new ActivityCallbacks(this, 24);
        SpannableString spannable = new SpannableString(FULL_TEXT);
        int end;
        // 为正文中每处须知文字着色并设置点击
        for (int start = FULL_TEXT.indexOf(AGREEMENT); start >= 0; start = FULL_TEXT.indexOf(AGREEMENT, end)) {
            end = AGREEMENT.length() + start;
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AgreementLinkSpan(callbacks, AGREEMENT), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvTips.setText(spannable);
        // LinkMovementMethod is required for the text view to pass taps to clickable spans.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());

        // 设置嵌套滚动监听
        scrollView.setXiaYiYeOnScrollChanged(new RechargePayListener(this));

        // 初始化按钮
        btnUnpaid.setOnClickListener(new RechargeClickListener(this, 0));
        btnHelp.setOnClickListener(new com.google.android.material.textfield.LambdaClickListener2(this, 6));
        btnPay.setOnClickListener(new RechargeClickListener(this, 1));

        // 刷新用户信息
        refreshUserInfo();


        // 充值列表
        adapter = new RechargeAdapter();
        // Prices come from the AppUpdate MMKV store; 9.9 and 16.0 apply only when money_year or
        // money_forever is missing.
        MMKV mmkv = MMKV.mmkvWithID("AppUpdate");
        double money = mmkv.decodeDouble("money_year", 9.9);
        double money2 = mmkv.decodeDouble("money_forever", 16.0);
        List<VipPackage> vipPackages = new ArrayList<>(2);
        vipPackages.add(new VipPackage("年度会员", money, "有效期365天"));
        vipPackages.add(new VipPackage("永久会员", money2, "永久有效"));
        adapter.submitList(vipPackages);
        rvRecharge.setAdapter(adapter);
        // The yearly package, added first at index 0, starts selected.
        adapter.select(adapter.getItem(0));


    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate; checkPayResult returns without
        // any work unless isChecking is set.
        checkPayResult();
    }
}
