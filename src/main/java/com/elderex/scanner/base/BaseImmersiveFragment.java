/*
 * Sets up the host activity's system bars through ImmersionBar when the fragment's view is
 * inflated: a transparent, enabled status-bar color, fitsSystemWindows, and icon darkness chosen
 * from dark mode. The bar object is kept so that onHiddenChanged can apply the same settings again
 * whenever the fragment becomes visible.
 */
package com.elderex.scanner.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.file.ui.FileFragment;

import com.elderex.scanner.util.UiUtil;
import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 用户界面为全面屏的Fragment无需自定义状态栏背景
 */
public abstract class BaseImmersiveFragment extends BaseFragment {

    public ImmersionBar immersionBar;

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Relies on immersionBar having been set in onInflated before the fragment is first
        // shown again.
        if (!hidden) {
            immersionBar.init();
        }
    }

    @Override
    public void onInflated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImmersionBar bar = ImmersionBar.with(requireActivity());
        BarParams params = bar.getBarParams();
        params.statusBarColor = 0;
        params.statusBarColorEnabled = true;
        bar.fitsSystemWindows(true);
        // Font darkness flips for FileFragment: in light mode other fragments get light status
        // text and FileFragment gets dark, and dark mode reverses both.
        bar.statusBarDarkFont(UiUtil.isDarkMode(requireContext()) != shouldPadStatusBar());
        bar.navigationBarDarkIcon(!UiUtil.isDarkMode(requireContext()));
        immersionBar = bar;
        bar.init();
    }

    public boolean shouldPadStatusBar() {
        return this instanceof FileFragment;
    }
}
