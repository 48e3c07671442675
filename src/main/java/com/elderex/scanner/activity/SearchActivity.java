/*
 * Runs the search screen, where a default fragment and a result fragment share one container and
 * are shown or hidden under tags made from their class names. A StringEvent of type 1 shows the
 * result fragment for non-empty text and the default fragment for empty text. A type 2 StringEvent
 * writes a keyword into the input. TextOption events swap the search top bar and the selection
 * toolbar, recolor the status bar, and update the selection count and menu. Back is first offered
 * to the current fragment, and currentFragment is the state that ties the switching and back
 * handling together.
 */
package com.elderex.scanner.activity;

import app.camera2.CallbackDispatcher2;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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

import com.google.android.material.R;

import org.greenrobot.eventbus.Subscribe;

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
    /**
     * Selection toolbar, shown in place of the top bar while items are being selected.
     */
    public Toolbar toolbar3;

    // Fragment 管理
    public Fragment currentFragment;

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
    public final boolean switchFragment(Fragment targetFragment) {
        // 获取FragmentTransaction实例
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // 标记是否复用了已存在的Fragment
        boolean found = false;
        // 查找目标Fragment是否存在
        Fragment existingFragment = getSupportFragmentManager().findFragmentByTag(targetFragment.getClass().getName());
        // The current fragment is hidden in the same transaction, so only one fragment is visible
        // after the commit.
        if (currentFragment != null) {
            // 隐藏当前Fragment
            fragmentTransaction.hide(currentFragment);
        }

        if (existingFragment != null) {
            // 显示已经添加的Fragment
            found = true;
            fragmentTransaction.show(existingFragment);
            fragmentTransaction.commit();
            currentFragment = existingFragment;
        } else {
            // 添加新的Fragment
            fragmentTransaction.add(ViewIds.fragmentContainer, targetFragment, targetFragment.getClass().getName());
            fragmentTransaction.commit();
            currentFragment = targetFragment;
        }
        return found;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Toolbar navigation and menu clicks go to the shared indexed listeners.
        toolbar3.setNavigationOnClickListener(new IndexedClickListener(1));
        toolbar3.setOnMenuItemClickListener(new CallbackDispatcher2(14));

        // 初始化Fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        // On a fresh start both fragments are added here under their class names, the same tags
        // switchFragment looks up. currentFragment ends as the default fragment, the last one added.
        if (savedInstanceState == null) {
        FragmentTransaction resultTransaction = fragmentManager.beginTransaction();
        int fragmentContainer = ViewIds.fragmentContainer;
        Bundle resultArgs = new Bundle();
        SearchResultFragment searchFragment = new SearchResultFragment();
        searchFragment.setArguments(resultArgs);
        // The result fragment is added hidden; currentFragment briefly points at it until the
        // default fragment replaces it a few lines below.
        currentFragment = searchFragment;
        resultTransaction.add(fragmentContainer, searchFragment, SearchResultFragment.class.getName());
        resultTransaction.hide(searchFragment);
        // commitAllowingStateLoss does not throw if state has already been saved, unlike the plain
        // commit used in switchFragment.
        resultTransaction.commitAllowingStateLoss();
        FragmentManager fragmentManager1 = getSupportFragmentManager();
        FragmentTransaction defaultTransaction = fragmentManager1.beginTransaction();
        int fragmentContainer1 = ViewIds.fragmentContainer;
        Bundle defaultArgs = new Bundle();
        SearchDefaultFragment searchDefaultFragment = new SearchDefaultFragment();
        searchDefaultFragment.setArguments(defaultArgs);
        currentFragment = searchDefaultFragment;
        defaultTransaction.add(fragmentContainer1, searchDefaultFragment, SearchDefaultFragment.class.getName());
        defaultTransaction.commitAllowingStateLoss();
        } else {
            Fragment restoredResult = fragmentManager.findFragmentByTag(SearchResultFragment.class.getName());
            Fragment restoredDefault = fragmentManager.findFragmentByTag(SearchDefaultFragment.class.getName());
            // After recreation the FragmentManager has restored both fragments; the result
            // fragment counts as current only when it is visible, and otherwise the default
            // fragment does.
            currentFragment = (restoredResult != null && !restoredResult.isHidden()) ? restoredResult : restoredDefault;
        }

        // 设置事件监听
        backButton.setOnClickListener(new SearchBackClick(this));
        searchInput.setOnKeyListener(new SearchKeyListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        clearButton.setOnClickListener(new SearchClearClickListener(this));
        // Focus starts in the input so the user can type right away.
        searchInput.requestFocus();

    }


    @Override
    public final boolean isAboutPage() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(StringEvent event) {
        switch (event.type) {
            case 1:
                // search
                if (TextUtils.isEmpty(event.text)) {
                    Bundle bundle = new Bundle();
                    SearchDefaultFragment searchDefaultFragment = new SearchDefaultFragment();
                    searchDefaultFragment.setArguments(bundle);
                    switchFragment(searchDefaultFragment);
                } else {
                    Bundle bundle = new Bundle();
                    SearchResultFragment searchFragment = new SearchResultFragment();
                    searchFragment.setArguments(bundle);
                    switchFragment(searchFragment);
                }
                break;
            case 2:
                // update keyword
                String text = event.text;
                searchInput.setText(text);
                // Moves the cursor to the end of the inserted keyword.
                searchInput.setSelection(text.length());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectEvent(TextOption event) {
        // Only events with empty text or the "receiver_search" marker are handled; events meant
        // for other receivers are ignored.
        if (!TextUtils.isEmpty(event.text) && !TextUtils.equals(event.text, "receiver_search")) {
            return;
        }
        switch (event.type) {
            case 0:
                // The 350 ms fade-in runs only when the toolbar was not already visible, so
                // repeated events do not make it flicker.
                if (toolbar3.getVisibility() != View.VISIBLE) {
                    toolbar3.setAlpha(0f);
                    toolbar3.animate()
                            .alpha(1f)
                            .setDuration(350)
                            .start();
                }
                toolbar3.setVisibility(View.VISIBLE);
                topBar.setVisibility(View.GONE);
                // The status bar takes the theme's colorSurface to match the toolbar, falling back
                // to white, and init() reapplies the bar settings.
                int toolbarColor = CommonUtils.resolveAttrValue(this, R.attr.colorSurface, Color.WHITE);
                immersionBar.getBarParams().statusBarColor = toolbarColor;
                immersionBar.init();
                break;
            case 1:
                if (topBar.getVisibility() != View.VISIBLE) {
                    topBar.setAlpha(0f);
                    topBar.animate()
                            .alpha(1f)
                            .setDuration(300)
                            .start();
                }
                toolbar3.setVisibility(View.GONE);
                topBar.setVisibility(View.VISIBLE);
                // In dark mode the status bar uses the theme background (falling back to black);
                // otherwise it is white.
                int statusBarColor = UiUtil.isDarkMode(this) ? CommonUtils.resolveAttrValue(this, android.R.attr.colorBackground, Color.BLACK) : Color.WHITE;
                immersionBar.getBarParams().statusBarColor = statusBarColor;
                immersionBar.init();
                break;
            case 2:
                toolbar3.setTitle(getString(StringResIds.selected_num_item, event.count));
                Menu menu = toolbar3.getMenu();
                // The flag picks which menu item shows: false shows "select all" and true shows
                // "unselect all".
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
            // A fragment that returns true has consumed back, so the activity stays open.
            boolean b = baseFragment.shouldInterceptBack();
            if (b) {
                return;
            }
        }
        super.onBackPressed();
    }

}
