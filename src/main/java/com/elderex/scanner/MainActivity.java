/*
 * Runs the app's main screen: a top search bar, a multi-select toolbar, a camera button and a
 * bottom bar over one container that holds Me, File and Home fragments. onCreate sets up a shared
 * MediaStoreSync and the listeners, and adds the fragments once agreementVersion is at least 1;
 * otherwise an IdleEvent of type 1 adds them later. EventBus handlers on the main thread refresh
 * the login panel, add the fragments and switch between the normal and multi-select bars.
 * currentFragment is shared state read by back handling and getReceiverName. The view fields are
 * set only in initViews, so it must have run before onCreate's code after super.onCreate uses
 * them.
 */
package com.elderex.scanner;

import android.animation.ValueAnimator;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.splashscreen.SplashScreen;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.camera2.CallbackDispatcher;
import app.event.IdleEvent;
import app.event.IntPair;
import app.event.TextOption;
import app.file.ui.FileFragment;
import app.file.ui.HomeFragment;
import app.file.ui.MeFragment;
import app.picker.MultiImagePickContract;
import app.resources2.CameraClickListener;
import app.resources2.IndexedClickListener;
import app.resources2.IndexedLongClickListener;
import app.resources2.LayoutRes;
import app.resources2.PanelClickListener;
import app.resources2.SearchClickListener;
import app.resources2.StringResIds;
import app.resources2.UriListResultCallback;
import app.resources2.ViewIds;
import app.scanner.GlobalConfigHolder;
import app.scanner.MediaStoreSync;
import app.util2.AppUtils;
import anim.AnimationUpdateListener;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.base.BaseImmersiveFragment;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qyma.app.Dialog;

public class MainActivity extends BaseActivity {

    public static final int INITIAL_STATE;
    //视图
    public ConstraintLayout topBarLayout, imageLayout;
    /**
     * Card that multi-select mode hides; leaving that mode fades it back in from alpha 0 if it was
     * not visible.
     */
    public CardView topBarCard;
    /**
     * Shown only in multi-select mode; its title carries the selected count and its menu swaps
     * between select-all and unselect-all items.
     */
    public Toolbar selectToolbar;
    /**
     * Hidden while multi-select mode is on and shown again when it ends.
     */
    public FloatingActionButton cameraButton;

    public FragmentContainerView fragmentContainer;
    //布局控件
    public BottomNavigationView navigationBar;
    /**
     * Holds the launcher for MultiImagePickContract, whose results go to a UriListResultCallback
     * bound to this activity.
     */
    public ActivityResultLauncher permissionLauncher;
    public TextView loginHint;
    public ShapeableImageView avatarImage;
    /**
     * Runs from 8 dp (converted to pixels) down to 0 over 300 ms when multi-select starts, and is
     * played in reverse when it ends.
     */
    public ValueAnimator toolbarAnimator;
    /**
     * Shared tab state: showFragments leaves it on Home, onCreate restores it from the visible
     * fragment after recreation, and getReceiverName and onBackPressed read it.
     */
    public Fragment currentFragment;

    static {
        INITIAL_STATE = 0;
    }

    public MainActivity() {
        Uri.parse("content://com.android.externalstorage.documents/tree/primary%3APictures%2FMagicalScanner%2Fscan%2F%E6%89%80%E6%9C%89%E6%96%87%E6%A1%A3");
    }

    @Override
    public final void initViews() {
        super.initViews();
        topBarCard = findViewById(ViewIds.card_topBar);
        topBarLayout = findViewById(ViewIds.cl_topBar);
        loginHint = findViewById(ViewIds.tv_login);
        MaterialButton loginBtn = findViewById(ViewIds.btn_login);
        imageLayout = findViewById(ViewIds.cl_image);
        avatarImage = findViewById(ViewIds.iv_image);
        selectToolbar = findViewById(ViewIds.selectbar);
        fragmentContainer = findViewById(ViewIds.fragmentContainer);
        navigationBar = findViewById(ViewIds.nav_function);
        cameraButton = findViewById(ViewIds.btn_camera);
    }

    @Override
    public final int getLayoutId() {
        return LayoutRes.activity_main;
    }

    @Override
    public final void registerLaunchers() {
        super.registerLaunchers();
        MultiImagePickContract pickPhoto = new MultiImagePickContract();

        // registerForActivityResult has to run before the activity reaches STARTED, so this must
        // be called while the activity is being created.
        permissionLauncher = registerForActivityResult(pickPhoto, new UriListResultCallback(this));

    }

    /**
     * Each tab gets its own transaction and is tagged with its class name; Me and File are added
     * hidden and Home is added visible. Every call adds three new instances, so it must run only
     * once for a fresh container. commitAllowingStateLoss lets the commit go through even after
     * state has been saved.
     */
    public final void showFragments() {
        //添加Fragment
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        int container = ViewIds.fragmentContainer;
        int defaultType = MeFragment.DEFAULT_VALUE;

        Bundle args = new Bundle();
        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);

        // currentFragment is overwritten by each tab in turn, so when the method ends it points at
        // the Home fragment.
        currentFragment = fragment;

        fragmentTransaction.add(container, fragment, MeFragment.class.getName());
        // Only the last tab added (Home) shows; the bottom bar shows the others.
        fragmentTransaction.hide(fragment);
        fragmentTransaction.commitAllowingStateLoss();

        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        container = ViewIds.fragmentContainer;
        defaultType = FileFragment.REQUEST_CODE_NONE;

        args = new Bundle();
        FileFragment fileFragment = new FileFragment();
        fileFragment.setArguments(args);

        currentFragment = fileFragment;
        fragmentTransaction.add(container, fileFragment, FileFragment.class.getName());
        fragmentTransaction.hide(fileFragment);
        fragmentTransaction.commitAllowingStateLoss();

        //添加Fragment
        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        container = ViewIds.fragmentContainer;
        defaultType = HomeFragment.DEFAULT_VALUE;

        args = new Bundle();
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setArguments(args);

        currentFragment = homeFragment;
        fragmentTransaction.add(container, homeFragment, HomeFragment.class.getName());
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Maps the current tab to the receiver names that onSelectEvent accepts; a MeFragment or a
     * null currentFragment gives "receiver_unknown".
     */
    public final String getReceiverName() {
        Fragment fragment = currentFragment;
        String string = null;
        if (fragment instanceof HomeFragment) {
            string = "receiver_home";
        } else if (fragment instanceof FileFragment) {
            string = "receiver_file";
        } else {
            string = "receiver_unknown";
        }
        return string;
    }

    public final void updateLoginState() {
        // A missing loginState reads as 0, so a fresh install shows the login hint and hides the
        // avatar.
        MMKV mmkv = MMKV.mmkvWithID("Login");
        if (mmkv.decodeInt("loginState", 0) == 0) {
            loginHint.setVisibility(View.VISIBLE);
            avatarImage.setVisibility(View.GONE);
        } else {
            loginHint.setVisibility(View.GONE);
            avatarImage.setVisibility(View.VISIBLE);
            int type = mmkv.decodeInt("loginType");
            // Only login types 1 and 2 load an icon URL with Glide; any other type leaves the
            // avatar visible with whatever image it already had.
            switch (type) {
                case 1: {
                    String url = mmkv.decodeString("qqIcon");
                    Glide.with(this).load(url).into(avatarImage);
                    break;
                }

                case 2: {
                    String url = mmkv.decodeString("wechatIcon");
                    Glide.with(this).load(url).into(avatarImage);
                    break;
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        Fragment fragment = currentFragment;
        boolean intercept = false;
        // The current fragment may consume the back press; the default back handling runs only
        // when shouldInterceptBack returns false or the fragment is not a BaseImmersiveFragment.
        if (fragment != null && fragment instanceof BaseImmersiveFragment) {
            intercept = ((BaseImmersiveFragment) fragment).shouldInterceptBack();
        }
        if (!intercept) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The AndroidX splash screen has to be installed before super.onCreate.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);

        Dialog.ShowDialog(this, this);

        // Double-checked lazy creation: locking on the class makes sure that threads racing here
        // create a single MediaStoreSync.
        if (MediaStoreSync.instance == null) {
            synchronized (MediaStoreSync.class) {
                if (MediaStoreSync.instance == null) {
                    MediaStoreSync.instance = new MediaStoreSync();
                }
            }
        }
        MediaStoreSync mediaStoreSync = MediaStoreSync.instance;
        // The handler is stored on the shared instance before checkAgreementAndUpdate runs, so it
        // is already in place during that call.
        mediaStoreSync.handler = handler;
        mediaStoreSync.checkAgreementAndUpdate(this);
        Log.i("BootTaskExecutor", "execute: 执行");


        Log.i("MainActivity", "onCreate: 初始化");
        toolbarAnimator = ValueAnimator.ofInt((int) AppUtils.dpToPx(this, 8), 0).setDuration(300);
        toolbarAnimator.addUpdateListener(new AnimationUpdateListener(this, 4));
        //初始化选择模块
        selectToolbar.setNavigationOnClickListener(new IndexedClickListener(0));
        selectToolbar.setOnMenuItemClickListener(new CallbackDispatcher(this, 20));
        //初始化Fragments
        if (GlobalConfigHolder.globalConfig.decodeInt("agreementVersion", -1) >= 1) {
            // After recreation the FragmentManager has already restored the tabs, and adding them
            // again would duplicate them. Instead the non-hidden fragment in the container becomes
            // current; if several are visible, the last one in the list wins.
            if (savedInstanceState == null) {
                showFragments();
            } else {
                for (Fragment f : getSupportFragmentManager().getFragments()) {
                    if (f.getId() == ViewIds.fragmentContainer && !f.isHidden()) {
                        currentFragment = f;
                    }
                }
            }
            // The bottom-bar listener is attached only after the tabs exist, which keeps
            // selections from reaching an empty container.
            navigationBar.setOnItemSelectedListener(new UriListResultCallback(this));
        }
        //初始化顶部栏
        topBarLayout.setOnClickListener(new SearchClickListener(this));
        //初始化相机按钮
        cameraButton.setOnClickListener(new CameraClickListener(this));

        cameraButton.setOnLongClickListener(new IndexedLongClickListener(this, 0));
        //登录状态
        updateLoginState();
        imageLayout.setOnClickListener(new PanelClickListener(this));
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // setSelectedItemId acts like tapping the item, so the bottom-bar listener set in onCreate
        // reacts to it; a missing key reads as 0.
        navigationBar.setSelectedItemId(savedInstanceState.getInt("SelectNavItemID"));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存当前选定的导航项目
        outState.putInt("SelectNavItemID", navigationBar.getSelectedItemId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountEvent(IntPair event) {
        // Only types 1 to 3 refresh the login panel; any other type is ignored.
        int type = event._1;
        switch (type) {
            case 1:
            case 2:
            case 3: {
                updateLoginState();
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAgreementEvent(IdleEvent event) {
        // Type 1 does the gated setup that onCreate skipped: it adds the tabs and then attaches
        // the bottom-bar listener, in that order.
        if (event.type == 1) {
            showFragments();
            navigationBar.setOnItemSelectedListener(new UriListResultCallback(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectEvent(TextOption event) {
        // Events addressed to another receiver are ignored
        if (!TextUtils.isEmpty(event.text)) {
            // An empty or null text counts as addressed to everyone, and a non-empty one must
            // match one of the two names that getReceiverName can return for Home or File.
            if (!TextUtils.equals(event.text, "receiver_home") && !TextUtils.equals(event.text, "receiver_file")) {
                return;
            }
        }

        switch (event.type) {
            //开始多选
            case 0: {

                toolbarAnimator.start();

                // The fade runs only when the toolbar was hidden, so a repeated start event does
                // not restart it from alpha 0.
                if (selectToolbar.getVisibility() != View.VISIBLE) {
                    selectToolbar.setAlpha(0);
                    selectToolbar.animate().alpha(1).setDuration(350).start();
                }
                selectToolbar.setVisibility(View.VISIBLE);
                topBarCard.setVisibility(View.GONE);
                cameraButton.hide();
                break;
            }
            //取消多选
            case 1: {

                if (topBarCard.getVisibility() != View.VISIBLE) {
                    topBarCard.setAlpha(0);
                    topBarCard.animate().alpha(1).setDuration(300).start();
                }
                // end() jumps to the final value first, so reverse() always plays the full way
                // back from 0 to 8 dp, even if the start animation was still running.
                toolbarAnimator.end();
                toolbarAnimator.reverse();

                selectToolbar.setVisibility(View.GONE);
                topBarCard.setVisibility(View.VISIBLE);
                cameraButton.show();
                break;
            }
            //更新数量
            case 2: {
                // event.flag picks the menu: when true, unselect-all is shown and select-all is
                // hidden, and when false the other way round.
                selectToolbar.setTitle(getString(StringResIds.selected_num_item, event.count));

                MenuItem selectAllItem = selectToolbar.getMenu().findItem(ViewIds.item_select_all);
                selectAllItem.setVisible(!event.flag);
                selectToolbar.getMenu().findItem(ViewIds.item_unselect_all).setVisible(event.flag);

                break;
            }
        }
    }
}
