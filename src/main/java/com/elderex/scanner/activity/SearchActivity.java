package com.elderex.scanner.activity;

import app.camera2.CallbackDispatcher2;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.o0Oo0oo;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.o00000_2;
import androidx.fragment.app.o0OoOo0_2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.base.BaseFragment;
import com.elderex.scanner.util.UiUtil;

import app.listener2.SearchBackClick;
import app.listener2.SearchKeyListener;
import app.listener2.SearchClearClickListener;
import app.listener2.SearchTextWatcher;

import app.resources2.IndexedClickListener;
import app.resources2.ViewIds;
import app.resources2.StringResIds;
import app.resources2.LayoutRes;

import app.file.ui.SearchResultFragment;
import app.file.ui.SearchDefaultFragment;

import app.event.StringEvent;
import app.event.TextOption;

import app.util.CommonUtils;

import theme.AttrRes;

import annotation.EventHandler;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 显示搜索结果的页面
 */
public class SearchActivity extends BaseActivity {
    public static final int INITIAL_TAB = 0;

    // UI 组件
    public MaterialButton backButton;
    public MaterialButton clearButton;
    public TextInputEditText searchInput;
    public ConstraintLayout topBar;
    public Toolbar toolbar3;

    // Fragment 管理
    public o0OoOo0_2 currentFragment;
    public final o0Oo0oo fragmentCache = new o0Oo0oo(8);

    @Override
    public final void initViews() {
        super.initViews();
        // 初始化 UI 组件
        backButton = findViewById(ViewIds.btn_back);
        clearButton = findViewById(ViewIds.btn_clear);
        searchInput = findViewById(ViewIds.et_search);
        topBar = findViewById(ViewIds.cl_topBar);
        toolbar3 = findViewById(ViewIds.selectbar);
        FragmentContainerView fragmentContainer = findViewById(ViewIds.fragmentContainer);

    }

    /**
     * 切换到目标Fragment，已存在时返回true
     */
    public final boolean switchFragment(o0OoOo0_2 targetFragment) {
        // 获取FragmentTransaction实例
        o00000_2 fragmentManager = this.OooOoOO();
        androidx.fragment.app.OooO00o_2 fragmentTransaction = new androidx.fragment.app.OooO00o_2(fragmentManager);
        // 标记是否复用了已存在的Fragment
        boolean found = false;
        // 查找目标Fragment是否存在
        o0OoOo0_2 existingFragment = OooOoOO().OooOoo(targetFragment.getClass().getName());
        // The current fragment is hidden first, so only the shown or newly added one stays
        // visible.
        if (currentFragment != null) {
            // 隐藏当前Fragment
            fragmentTransaction.OooO0oO(currentFragment);
        }

        if (existingFragment != null) {
            // 显示已经添加的Fragment
            found = true;
            fragmentTransaction.OooO(existingFragment);
            fragmentTransaction.OooO0Oo(false);
            currentFragment = existingFragment;
        } else {
            // 添加新的Fragment
            fragmentTransaction.OooO0o0(ViewIds.fragmentContainer, targetFragment, targetFragment.getClass().getName(), 1);
            fragmentTransaction.OooO0Oo(false);
            currentFragment = targetFragment;
        }
        // True only when an existing fragment was reused.
        return found;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar3.setNavigationOnClickListener(new IndexedClickListener(1));
        toolbar3.setOnMenuItemClickListener(new CallbackDispatcher2(14));

        // 初始化Fragment
        o00000_2 fragmentManager = OooOoOO();
        // Both fragments are added here under their class names, the same tags switchFragment
        // looks up. currentFragment ends as the default fragment, the last one added.
        androidx.fragment.app.OooO00o_2 resultTransaction = new androidx.fragment.app.OooO00o_2(fragmentManager);
        int fragmentContainer = ViewIds.fragmentContainer;
        Bundle resultArgs = new Bundle();
        SearchResultFragment searchFragment = new SearchResultFragment();
        searchFragment.Oooo0oo(resultArgs);
        currentFragment = searchFragment;
        resultTransaction.OooO0o0(fragmentContainer, searchFragment, SearchResultFragment.class.getName(), 1);
        resultTransaction.OooO0Oo(true);
        o00000_2 fragmentManager1 = OooOoOO();
        androidx.fragment.app.OooO00o_2 defaultTransaction = new androidx.fragment.app.OooO00o_2(fragmentManager1);
        int fragmentContainer1 = ViewIds.fragmentContainer;
        Bundle defaultArgs = new Bundle();
        SearchDefaultFragment searchDefaultFragment = new SearchDefaultFragment();
        searchDefaultFragment.Oooo0oo(defaultArgs);
        currentFragment = searchDefaultFragment;
        defaultTransaction.OooO0o0(fragmentContainer1, searchDefaultFragment, SearchDefaultFragment.class.getName(), 1);
        defaultTransaction.OooO0Oo(true);

        // 设置事件监听
        backButton.setOnClickListener(new SearchBackClick(this));
        searchInput.setOnKeyListener(new SearchKeyListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        clearButton.setOnClickListener(new SearchClearClickListener(this));
        searchInput.requestFocus();

    }


    @Override
    public final boolean isAboutPage() {
        return true;
    }

    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(StringEvent event) {
        // Empty text returns to the default fragment, and any other text shows the result
        // fragment. A new instance is built each time but used only when none with that tag
        // exists.
        switch (event.type) {
            case 1:
                // search
                if (TextUtils.isEmpty(event.text)) {
                    Bundle bundle = new Bundle();
                    SearchDefaultFragment searchDefaultFragment = new SearchDefaultFragment();
                    searchDefaultFragment.Oooo0oo(bundle);
                    switchFragment(searchDefaultFragment);
                } else {
                    Bundle bundle = new Bundle();
                    SearchResultFragment searchFragment = new SearchResultFragment();
                    searchFragment.Oooo0oo(bundle);
                    switchFragment(searchFragment);
                }
                break;
            case 2:
                // update keyword
                String text = event.text;
                searchInput.setText(text);
                // Puts the cursor after the last character of the new keyword.
                searchInput.setSelection(text.length());
                break;
        }
    }

    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onSelectEvent(TextOption event) {
        // Events with empty text are meant for every receiver. Otherwise only "receiver_search" is
        // handled here.
        if (!TextUtils.isEmpty(event.text) && !TextUtils.equals(event.text, "receiver_search")) {
            return;
        }
        switch (event.type) {
            case 0:
                // Fades in only when the toolbar was hidden, so repeated events do not restart the
                // animation.
                if (toolbar3.getVisibility() != View.VISIBLE) {
                    toolbar3.setAlpha(0f);
                    toolbar3.animate()
                            .alpha(1f)
                            .setDuration(350)
                            .start();
                }
                toolbar3.setVisibility(View.VISIBLE);
                topBar.setVisibility(View.GONE);
                // The status bar takes the surface color, or white when the attribute cannot be
                // resolved.
                int toolbarColor = CommonUtils.resolveAttrValue(this, AttrRes.colorSurface, Color.WHITE);
                immersionBar.OooooO0_2.OoooOOO = toolbarColor;
                immersionBar.OooO0o();
                break;
            case 1:
                // Same rule for the top bar, with a 300 ms fade.
                if (topBar.getVisibility() != View.VISIBLE) {
                    topBar.setAlpha(0f);
                    topBar.animate()
                            .alpha(1f)
                            .setDuration(300)
                            .start();
                }
                toolbar3.setVisibility(View.GONE);
                topBar.setVisibility(View.VISIBLE);
                // In dark mode the status bar follows the window background, falling back to
                // black. In light mode it is white.
                int statusBarColor = UiUtil.isDarkMode(this) ? CommonUtils.resolveAttrValue(this, android.R.attr.colorBackground, Color.BLACK) : Color.WHITE;
                immersionBar.OooooO0_2.OoooOOO = statusBarColor;
                immersionBar.OooO0o();
                break;
            case 2:
                toolbar3.setTitle(getString(StringResIds.selected_num_item, event.count));
                Menu menu = toolbar3.getMenu();
                // When flag is true, "select all" is hidden and "unselect all" is shown. When it
                // is false, the reverse.
                menu.findItem(ViewIds.item_select_all).setVisible(!event.flag);
                menu.findItem(ViewIds.item_unselect_all).setVisible(event.flag);
                break;
        }
    }

    @Override
    public final int getLayoutId() {
        return LayoutRes.activity_search;
    }

    @Override
    public final void onBackPressed() {
        if (currentFragment != null && currentFragment instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) currentFragment;
            // The visible fragment gets the back press first. When it returns true, the activity
            // stays open.
            boolean b = baseFragment.shouldInterceptBack();
            if (b) {
                return;
            }
        }
        super.onBackPressed();
    }

}
