/*
 * A fragment base that inflates a subclass layout and runs initViews and then initData on it. It
 * then pushes two optional guidelines in by the host activity's status and navigation bar heights
 * and finally calls the onInflated hook. Result launchers are registered from onAttach through
 * registerLaunchers, ahead of view creation.
 */
package com.elderex.scanner.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;

import app.resources2.ViewIds;

import listener.ViewTouchListener;

import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseFragment extends Fragment {
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment.
     */
    public final Handler handler = new Handler();
    public static final int defaultFlag = 0;

    public View rootView;

    public abstract int getLayoutResId();


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), null, false);
        rootView.setOnTouchListener(new ViewTouchListener(1));
        // 初始化View
        initViews();

        // 初始化数据
        initData();
        // Offset the guidelines by the bar sizes of the hosting activity
        Guideline guideline = rootView.findViewById(ViewIds.guideline_topStatus);

        // The guideline is optional; when the fragment has no activity the offset falls back to 0.
        if (guideline != null) {
            guideline.setGuidelineBegin(getActivity() == null ? 0 : ImmersionBar.getStatusBarHeight(getActivity()));
        }
        Guideline bottomGuideline = rootView.findViewById(ViewIds.guideline_bottomNav);

        if (bottomGuideline != null) {
            // Measured from the bottom edge, so content ends above the navigation bar.
            bottomGuideline.setGuidelineEnd(getActivity() == null ? 0 : ImmersionBar.getNavigationBarHeight(getActivity()));
        }
        // Runs last, so subclasses see views that are already initialized and guidelines that are
        // already positioned.
        onInflated(inflater, container, savedInstanceState);

        return rootView;
    }

    /**
     * 子类可重写此方法以在inflate后进行额外的初始化
     */
    public void onInflated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    /**
     * Registers the result launchers; runs from onAttach, before the fragment is created.
     */
    public void registerLaunchers() {
    }

    /**
     * 初始化View
     */
    public void initViews() {
    }

    /**
     * 初始化数据
     */
    public void initData() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Called on every attach, before onCreate, which is when result launchers have to be
        // registered.
        registerLaunchers();
    }

    /**
     * 注册生命周期观察者
     */
    public final void registerLifecycleObserver() {
        getLifecycle().addObserver(new EventBusLifecycleObserver(this));
    }

    /**
     * Back presses are not intercepted by default; subclasses return true to handle them.
     */
    public boolean shouldInterceptBack() {
        return false;
    }

}
