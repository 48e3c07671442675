package com.elderex.scanner.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.listener2.ProgressWebChromeClient;
import app.listener2.SslWebViewClient;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

import app.util.CommonUtils;

import com.elderex.scanner.base.BaseActivity;

public class WebActivity extends BaseActivity {

    public WebView webView;
    public CircularProgressIndicator progressIndicator;

    @Override
    public final int getLayoutId() {
        return LayoutRes.activity_web;
    }

    @Override
    public final void initViews() {
        super.initViews();
        webView = findViewById(ViewIds.webView);
        progressIndicator = findViewById(ViewIds.progress_circular);
    }

    @Override
    public final boolean isAboutPage() {
        return true;
    }

    /**
     * Overridden so the toolbar title comes from the Title extra; a missing extra gives a null
     * title.
     */
    @Override
    public final void initToolbarNavigation() {
        super.initToolbarNavigation();
        String title = getIntent().getStringExtra("Title");
        toolbar.setTitle(title);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarNavigation();
        String url = getIntent().getStringExtra("WebUrl");

        // An empty or absent WebUrl leaves the page blank; the settings below are still applied.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

        CookieManager.getInstance().setAcceptCookie(true);
        webView.getSettings().setMixedContentMode(0);
        webView.getSettings().setDomStorageEnabled(true); // 启用DOM存储
        webView.getSettings().setDatabaseEnabled(true); // 启用数据库
        webView.getSettings().setGeolocationEnabled(true);
        // Geolocation data is stored under an app-private directory named database.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setGeolocationDatabasePath(dir);
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // setBuiltInZoomControls is called twice, and this later false call is the one in effect,
        // so built-in zoom controls end disabled despite setSupportZoom(true).
        settings.setBuiltInZoomControls(false); //是否显示缩放按钮
        settings.setDisplayZoomControls(false); // 缩放控制
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setAllowFileAccess(true); // 文件访问
        settings.setAllowContentAccess(true);
        settings.setJavaScriptEnabled(true); //支持JavaScript
        // The background uses the theme's colorBackground attribute, with white passed as the
        // fallback value.
        webView.setBackgroundColor(CommonUtils.resolveAttrValue(this, android.R.attr.colorBackground, Color.WHITE));
        webView.setWebChromeClient(new ProgressWebChromeClient(this));
        webView.setWebViewClient(new SslWebViewClient());

    }

}
