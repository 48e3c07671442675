/*
 * Shows one image full screen in a zoomable PhotoView, entered through a shared element
 * transition. onCreate reads the Uri extra and finishes at once when it is absent; otherwise Glide
 * loads the image into the view, and both shared element transitions are set to 200 ms. On Android
 * 10 and later, onStop runs an extra instance state save while the activity is not finishing.
 */
package com.elderex.scanner.activity;

import android.app.Instrumentation;
import android.net.Uri;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.util.Log;

import androidx.core.content.IntentCompat;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.datepicker.LambdaClickListener;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.util.AndroidVersionUtil;

/**
 * 文件显示Activity
 * <p>
 * 此Activity用于全屏显示图片，支持缩放、拖拽等手势操作
 */
public class DisplayActivity extends BaseActivity {

    /** 共享元素过渡动画持续时间（毫秒） */
    private static final int TRANSITION_DURATION = 200;

    /** 图片显示视图 */
    public PhotoView photoView;

    /** 要显示的图片URI */
    public Uri imageUri;

    public static final int NO_RESULT = RESULT_CANCELED;

    /**
     * 初始化视图组件
     */
    @Override
    public final void initViews() {
        super.initViews();
        photoView = findViewById(ViewIds.iv_display);
    }

    /**
     * 获取布局资源ID
     *
     * @return 布局资源ID
     */
    @Override
    public final int getLayoutId() {
        return LayoutRes.activity_display;
    }

    /**
     * 配置沉浸式状态栏
     * <p>
     * 设置状态栏和导航栏颜色为透明
     *
     * @param immersionBar 沉浸式状态栏配置对象
     */
    @Override
    public final void configureImmersionBar(ImmersionBar immersionBar) {
        BarParams barParams = immersionBar.getBarParams();
        barParams.statusBarColor = 0;
        barParams.navigationBarColor = 0;
        barParams.fullScreen = true;
        immersionBar.fitsSystemWindows(false);
    }

    /**
     * 活动创建时调用的初始化方法
     * <p>
     * 获取传入的图片URI，初始化视图点击事件，
     * 并设置图片显示和共享元素过渡动画
     *
     * @param savedInstanceState 保存的活动状态
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取传入的图片URI
        imageUri = IntentCompat.getParcelableExtra(getIntent(), "Uri", Uri.class);

        // With no Uri there is nothing to show; the return after finish stops the toolbar,
        // listener and Glide setup from running.
        if (imageUri == null) {
            // 如果URI为空，直接关闭活动
            finish();
            return;
        }

        // 初始化导航栏
        initToolbarNavigation();

        // 设置图片点击事件
        photoView.setOnClickListener(new LambdaClickListener(this, 7));

        // 加载图片 - 使用Glide加载URI指向的图片
        Glide.with(this)
                .load(imageUri).into(photoView);

        // 获取共享元素进入动画
        TransitionSet transitionSet = (TransitionSet) getWindow().getSharedElementEnterTransition();

        // 打印转场动画调试信息
        int n = transitionSet.getTransitionCount();
        // Only logs each child transition of the enter set and leaves them unchanged.
        for (int i = 0; i < n; i++) {
            Transition tn = transitionSet.getTransitionAt(i);
            Log.i("DisplayActivity", "onCreate: 子动画" + tn);
        }

        // 设置共享元素动画持续时间
        getWindow().getSharedElementEnterTransition().setDuration(TRANSITION_DURATION);
        // Enter and exit share the same 200 ms, so moving into and out of this screen takes
        // equally long.
        getWindow().getSharedElementExitTransition().setDuration(TRANSITION_DURATION);
    }

    /**
     * 活动停止时的回调
     * <p>
     * 在未结束时手动触发一次保存实例状态
     */
    @Override
    public final void onStop() {
        // On Android 10 or later, and only while not finishing, an instance state save runs
        // through Instrumentation with a fresh empty Bundle before super.onStop.
        if (AndroidVersionUtil.isAndroid10OrLater() && !isFinishing()) {
            Instrumentation ati = new Instrumentation();
            Bundle data1 = new Bundle();
            data1.putBoolean("InstrumentationFixBug", true);
            ati.callActivityOnSaveInstanceState(this, new Bundle());
        }
        super.onStop();
    }
}
