/*
 * A bottom-sheet dialog base that picks its theme, inflates the layout a subclass names and keeps
 * the sheet's content view and a handler for subclasses. It then lets the subclass set up views
 * and makes the status and navigation bars transparent, with navigation icons that follow dark
 * mode. The constructor calls getLayoutResId and setupViews, so subclass field initializers have
 * not run yet when those two methods execute.
 */
package com.elderex.scanner.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elderex.scanner.util.UiUtil;

import com.google.android.material.R.attr;
import com.google.android.material.R.id;
import com.google.android.material.R.style;

public abstract class BaseBottomSheetDialog extends BottomSheetDialog {
    public final Handler handler;
    public final Bundle savedState;
    public final View bottomSheet;

    public BaseBottomSheetDialog(Context context, Bundle savedInstanceState) {
        // The theme is resolved in a static helper because it has to be passed to the super
        // constructor before the instance exists.
        super(context, resolveThemeResId(context));
        // Bound to the looper of the thread that constructs the dialog, so posted work runs on
        // that thread.
        this.handler = new Handler(Looper.myLooper());
        // 设置布局
        setContentView(getLayoutResId());
        // 保存参数
        this.savedState = savedInstanceState;
        // 获取bottomSheet
        ViewGroup bottomSheetLayout = findViewById(id.design_bottom_sheet);
        // The first child of the design bottom sheet container is the root of the layout set just
        // above, so this lookup must follow setContentView.
        bottomSheet = bottomSheetLayout.getChildAt(0);
        setDismissWithAnimation(true);

        // 初始化View
        setupViews();
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // 设置导航栏透明，并根据亮度调整图标
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        Window window = getWindow();
        // Dark navigation icons are used in light mode so they stay visible on the transparent
        // bar.
        boolean shouldUseDarkIcons = !UiUtil.isDarkMode(getContext());
        int flags = window.getDecorView().getSystemUiVisibility();

        // 检查导航栏是否为透明状态
        Log.i("Utils", "navigationBarColor: 透明状态为"
                + (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION));

        // The light navigation bar flag exists only from Oreo, so below that the flags are written
        // back unchanged in both branches.
        if (shouldUseDarkIcons) {
            // 设置黑色图标
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 支持 Oreo 以上版本
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 设置白色图标
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }

        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Theme set by bottomSheetDialogTheme, or the light design bottom sheet theme if none is set
     */
    private static int resolveThemeResId(Context context) {
        // resolveAttribute returns false when the theme has no bottomSheetDialogTheme, which
        // selects the fallback style.
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr.bottomSheetDialogTheme, value, true)
                ? value.resourceId : style.Theme_Design_Light_BottomSheetDialog;
    }

    /**
     * 注册生命周期观察者
     */
    public final void registerLifecycleObserver() {
        // Registration is left to the caller, so dialogs that never call this get no event bus
        // observer.
        getLifecycle().addObserver(new EventBusLifecycleObserver(this));
    }

    /**
     * 获取布局资源ID
     */
    public abstract int getLayoutResId();

    /**
     * 初始化View
     */
    public abstract void setupViews();

}
