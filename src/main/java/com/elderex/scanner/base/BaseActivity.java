/*
 * Sets up each screen before the subclass's own code runs. onCreate first applies an Android 8.0
 * workaround on the window attributes, then calls super, registers two result launchers and
 * inflates the layout from getLayoutId. It then asks for the highest display refresh mode, opens
 * an optional MMKV store, caches common views, colours and initialises the system bars, and pads
 * optional guidelines by the bar heights. Subclasses supply getLayoutId and may override
 * getStorageKey and configureImmersionBar, which onCreate calls at fixed points in that sequence.
 */
package com.elderex.scanner.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ContentFrameLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.Lifecycle;

import com.gyf.immersionbar.ImmersionBar;
import com.elderex.scanner.activity.AboutActivity;
import com.elderex.scanner.activity.ActionActivity;
import com.elderex.scanner.util.UiUtil;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.camera.PlatformBuilderHelper;
import app.camera2.CallbackDispatcher2;
import app.contract.PickContract;
import app.event.MediaStoreRequestEvent;
import app.imageops.ActivityTracker;
import androidx.activity.result.contract.ActivityResultContracts;
import app.resources2.ViewIds;
import app.util.CommonUtils;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Bound to the looper of the thread that builds the activity, which is the main thread.
     */
    public final Handler handler = new Handler();

    /**
     * Root view of the inflated layout, set in initViews. onCreate dereferences it later for every
     * class except ActionActivity.
     */
    public View contentChild;

    /**
     * Null when the layout has no view with this id.
     */
    public View topStatusSpace;

    /**
     * Stays null unless getStorageKey returns a non-empty key.
     */
    public MMKV kvStore;
    public Toolbar toolbar;
    /**
     * Assigned in onCreate with default colours before configureImmersionBar, so subclasses can
     * adjust it before init() is called.
     */
    public ImmersionBar immersionBar;
    public static final int DEFAULT_VALUE = 0;


    /**
     * @return 当前Activity的布局id
     */
    public abstract int getLayoutId();

    /**
     * @return 当前Activity是否是 AboutActivity
     */
    public boolean isAboutPage() {
        // Feeds the status bar dark-font choice in onCreate.
        return this instanceof AboutActivity;
    }

    public ActivityResultLauncher<Void> mediaStoreLauncher;
    public ActivityResultLauncher<Intent> intentLauncher;

    @SuppressWarnings("unchecked")
    public void registerLaunchers() {
        PickContract pickMedia = new PickContract();
        // Takes no input; results go to the CallbackDispatcher2 instance built here.
        ActivityResultLauncher<Void> mediaStoreLauncher = registerForActivityResult(
                pickMedia, new CallbackDispatcher2(15));
        this.mediaStoreLauncher = mediaStoreLauncher;
        ActivityResultContracts.StartActivityForResult capture = new ActivityResultContracts.StartActivityForResult();
        // Results of any launched Intent are handed to a UriPermissionCallback that holds this
        // activity.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(capture, new UriPermissionCallback(this));
        this.intentLauncher = launcher;
    }

    //初始化views
    public void initViews() {
        // Needs setContentView to have run first: it assumes the content container is AppCompat's
        // ContentFrameLayout, and it takes that container's first child as the layout root.
        contentChild = ((ContentFrameLayout) findViewById(android.R.id.content)).getChildAt(0);
        topStatusSpace = findViewById(ViewIds.space_topStatus);
        // findViewById returns null when the layout lacks these ids, so users of toolbar and
        // topStatusSpace must check for null.
        toolbar = findViewById(ViewIds.toolbar);
    }

    /**
     * A null or empty key makes onCreate skip opening an MMKV store.
     */
    public String getStorageKey() {
        return null;
    }

    /**
     * Runs after the default bar colours and icon modes are set and before init(), so anything set
     * here overrides them.
     */
    public void configureImmersionBar(ImmersionBar immersionBar) {
    }

    public void initToolbarNavigation() {
        // The click handler is installed only when the toolbar exists and shows a navigation icon.
        if (toolbar != null && toolbar.getNavigationIcon() != null) {
            toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 11));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On API 26 the platform rejects a fixed orientation for translucent or floating windows
        // during super.onCreate. This block therefore resets the orientation first, and only for
        // such windows.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            try {
                Class<?> classActivityInfo = Class.forName("android.content.pm.ActivityInfo");
                Class<?> classStyleableWindow = Class.forName("com.android.internal.R$styleable");
                Field filedStyleableWindow = classStyleableWindow.getDeclaredField("Window");
                filedStyleableWindow.setAccessible(true);
                // 获取attribute组
                TypedArray typedArrayStyleableWindow = obtainStyledAttributes((int[]) filedStyleableWindow.get(null));
                // 判断是否植入透明度
                Method methodIsTranslucentOrFloating = classActivityInfo.getDeclaredMethod("isTranslucentOrFloating", new Class[]{TypedArray.class});
                methodIsTranslucentOrFloating.setAccessible(true);
                // Static hidden method, so the receiver is null; it decides translucency from the
                // theme attributes read above.
                boolean isTranslucentOrFloating = ((Boolean) (methodIsTranslucentOrFloating.invoke(null, new Object[]{typedArrayStyleableWindow}))).booleanValue();
                if (isTranslucentOrFloating) {
                    Field mActivityInfo = Activity.class.getDeclaredField("mActivityInfo");
                    mActivityInfo.setAccessible(true);
                    ActivityInfo o = (ActivityInfo) mActivityInfo.get(this);
                    // Changes the activity's own ActivityInfo so the check in super.onCreate sees
                    // no fixed orientation.
                    o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                }
            } catch (Exception e) {
                // Any reflection failure is logged and ignored, and creation goes on with the
                // original orientation.
                e.printStackTrace();
            }
        }
        // Must come after the orientation reset above and before registerLaunchers and
        // setContentView.
        super.onCreate(savedInstanceState);
        registerLaunchers();
        getLifecycle().addObserver(new EventBusLifecycleObserver(this));

        // 设置内容
        setContentView(getLayoutId());

        // 设置最大的刷新率
        if (Build.VERSION.SDK_INT >= 23) {
            // Starts the search at 60 Hz, so only modes of at least 60 Hz qualify. Because the
            // test is >=, a later mode with an equal rate wins. With modes of 60, 90 and 120 Hz
            // the result is 120; if every mode is below 60, nothing changes.
            float maxRefreshRate = 60.0f;
            Display.Mode maxSupportedMode = null;
            for (Display.Mode mode : getWindowManager().getDefaultDisplay().getSupportedModes()) {
                if (mode.getRefreshRate() >= maxRefreshRate) {
                    maxRefreshRate = mode.getRefreshRate();
                    maxSupportedMode = mode;
                }
            }
            if (maxSupportedMode != null) {
                int maxSupportedModeId = maxSupportedMode.getModeId();
                Window window = getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                Log.i("Utils", "setMaxRefresh: 初始刷新率为" + params.preferredRefreshRate);
                Log.i("Utils", "setMaxRefresh: 设置刷新率为" + maxRefreshRate);
                // Both the mode id and the rate are put on the same params and applied together by
                // setAttributes.
                PlatformBuilderHelper.setPreferredDisplayMode(params, maxSupportedModeId);
                params.preferredRefreshRate = maxRefreshRate;
                window.setAttributes(params);
                Log.i("Utils", "setMaxRefresh: 更新刷新率为" + getWindow().getAttributes().preferredRefreshRate);
            }
        } else {
            float preferredRefreshRate = getWindow().getAttributes().preferredRefreshRate;
        }


        // mmkv
        if (!TextUtils.isEmpty(getStorageKey())) {
            // One store per key, so subclasses returning the same key share the data.
            kvStore = MMKV.mmkvWithID(getStorageKey());
        }
        initViews();

        int colorRes;
        // In dark mode the bars take the theme's colorBackground, or black if it can't be
        // resolved; in light mode they are plain white.
        if (UiUtil.isDarkMode(this)) {
            colorRes = CommonUtils.resolveAttrValue(this, android.R.attr.colorBackground, Color.BLACK);
        } else {
            colorRes = Color.WHITE;
        }
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColorInt(colorRes);
        immersionBar.navigationBarColorInt(colorRes);
        immersionBar.fitsSystemWindows(true);
        // Dark status bar text only in light mode and only on the about page; dark navigation
        // icons in every light-mode screen.
        immersionBar.statusBarDarkFont(!UiUtil.isDarkMode(this) && isAboutPage());
        immersionBar.navigationBarDarkIcon(!UiUtil.isDarkMode(this));
        this.immersionBar = immersionBar;
        configureImmersionBar(immersionBar);
        // init applies the settings only after the subclass hook has had its turn.
        this.immersionBar.init();

        if (!(this instanceof ActionActivity)) {
            // Gives the root view the theme background, or white as a fallback, only when the
            // layout set none.
            if (contentChild.getBackground() == null) {
                contentChild.setBackgroundColor(CommonUtils.resolveAttrValue(this, android.R.attr.colorBackground, Color.WHITE));
            }
        }

        // top 垫高
        Guideline guideline1 = findViewById(ViewIds.guideline_topStatus);
        // Both guidelines are optional; when present they are pushed in by the status bar height
        // at the top and the navigation bar height at the bottom.
        if (guideline1 != null)
            guideline1.setGuidelineBegin(ImmersionBar.getStatusBarHeight(this));
        // bottom 垫高
        Guideline guideline2 = findViewById(ViewIds.guideline_bottomNav);
        if (guideline2 != null) {
            guideline2.setGuidelineEnd(ImmersionBar.getNavigationBarHeight(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaStoreRequestEvent(MediaStoreRequestEvent event) {
        ActivityTracker activityTracker = ActivityTracker.INSTANCE;
        // Opens the picker only if this instance equals what the tracker's currentActivity holds
        // and TaskRunner.currentState is RESUMED. If several instances receive the event, only the
        // tracked one launches; a null tracked value makes equals false.
        if (equals(activityTracker.currentActivity.get()) && TaskRunner.currentState == Lifecycle.State.RESUMED) {
            mediaStoreLauncher.launch(null);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.i("BaseActivity", "onRestoreInstanceState: ");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i("BaseActivity", "onSaveInstanceState: ");
    }
}
