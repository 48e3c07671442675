package com.elderex.scanner.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.file.ui.FileFragment;

import com.elderex.scanner.util.UiUtil;

/**
 * 用户界面为全面屏的Fragment无需自定义状态栏背景
 */
public abstract class BaseImmersiveFragment extends BaseFragment {

    public com.gyf.immersionbar.OooOO0O_2 immersionBar;

    @Override
    public final void onUserVisibleChanged(boolean isVisible) {
        // Relies on immersionBar having been set in onInflated before the fragment is first
        // hidden.
        if (!isVisible) {
            immersionBar.OooO0o();
        }
    }

    @Override
    public void onInflated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        com.gyf.immersionbar.OooOO0O_2 bar = com.gyf.immersionbar.OooOO0O_2.OooOOO(Oooo0O0());
        com.gyf.immersionbar.OooO0OO_2 params = bar.OooooO0_2;
        params.OoooOOo = 0;
        params.Ooooo00 = true;
        bar.OooO0Oo(true);
        // True when dark mode and padding disagree. Light mode in a FileFragment gives true, dark
        // mode gives false.
        bar.OooOO0o(UiUtil.isDarkMode(Oooo0OO()) != shouldPadStatusBar());
        bar.OooO0oo(!UiUtil.isDarkMode(Oooo0OO()));
        immersionBar = bar;
        bar.OooO0o();
    }

    /**
     * True only for FileFragment instances unless overridden.
     */
    public boolean shouldPadStatusBar() {
        return this instanceof FileFragment;
    }
}
