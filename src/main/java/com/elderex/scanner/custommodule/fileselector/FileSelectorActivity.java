/*
 * Shows a browsable folder list for picking files. onCreate builds the list at once when
 * MANAGE_EXTERNAL_STORAGE is held, otherwise requests it and lets the request's callback decide;
 * initFileList then resolves the starting folder, wires the adapter and lays down the breadcrumb
 * row before the first load. loadFiles lists a folder on a worker thread, sorts it with
 * FileItemComparator and hands back to the main thread through handler2. rootDir holds the folder
 * on screen and the breadcrumb row holds one crumb per level; Back walks both up until the storage
 * or filesystem root, where it closes with a cancelled result.
 */
package com.elderex.scanner.custommodule.fileselector;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.scanner.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.resources2.ViewIds;
import app.resources2.LayoutRes;
import app.resources2.DrawableRes;

import app.adapter.CallbackDispatcher;

import app.fileselector.listeners.FileSelectorFilter;
import app.fileselector.listeners.NavigationClickListener;
import app.fileselector.listeners.ScrollOrLatchRunnable;

import app.pay.callback.ResultCallback;
import app.pay.callback.IntentResolver;
import app.permission.PermissionHelper;

import permission.PermissionRequester;

import app.util.CommonUtils;

/**
 * 文件选择器的Activity，包含一个权限请求
 */

public class FileSelectorActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;
    public RecyclerView recyclerView;
    public HorizontalScrollView pathScrollView;
    public LinearLayout pathLayout;
    public ProgressBar loadingProgress;
    public ImageView emptyImage;
    public File rootDir;
    public List<FileItem> fileItems = new ArrayList<>();
    public FileSelectorAdapter adapter;
    public ArrayList<String> fileTypes;
    /**
     * Created when the activity is constructed, so it is bound to the main thread's Looper and its
     * posts run where views may be touched.
     */
    public final Handler handler2 = new Handler();

    @Override
    public final boolean isAboutPage() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return LayoutRes.activity_file_selector;
    }

    @Override
    public final void initViews() {
        super.initViews();
        // 初始化RecyclerView
        recyclerView = findViewById(ViewIds.recyclerview);
        // 初始化路径
        pathScrollView = findViewById(ViewIds.scrollView);
        pathLayout = findViewById(ViewIds.layoutGuide);
        // 初始化文件加载进度条
        loadingProgress = findViewById(ViewIds.progressBar);
        // 初始化空目录图片
        emptyImage = findViewById(ViewIds.iv_empty);

    }

    /**
     * Needs the views found in initViews. Example: a null, blank or whitespace-only file_root, or
     * one naming a path that does not exist, falls back to external storage.
     */
    public final void initFileList() {
        // 是否为多选模式
        getIntent().getBooleanExtra("multi_select", false);
        //文件类型
        fileTypes = getIntent().getStringArrayListExtra("file_type");
        // 初始路径
        String fileRoot = getIntent().getStringExtra("file_root");
        // 最大选择数
        getIntent().getIntExtra("max_select_count", 1);
        // 初始化根目录文件
        if (fileRoot != null && fileRoot.trim().length() != 0) {
            rootDir = new File(fileRoot);
            if (!rootDir.exists()) {
                rootDir = Environment.getExternalStorageDirectory();
            }
        } else {
            rootDir = Environment.getExternalStorageDirectory();
        }
        fileItems = new ArrayList<>();
        CallbackDispatcher fileClickListener = new CallbackDispatcher(this, 5);
        adapter = new FileSelectorAdapter();
        new ArrayList<>();
        adapter.context = this;
        // The adapter is set up field by field: context is used to inflate rows and read assets,
        // and the listener is this dispatcher.
        adapter.listener = fileClickListener;
        // 设置RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // 设置Toolbar
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 0));
        // 添加路径按钮
        addPathButtons(rootDir);
        // 更新文件列表
        loadFiles(rootDir);

    }


    /**
     * Appends one crumb to the end of the breadcrumb row; the external storage root is labelled
     * "内部存储", other folders show their own name, so the filesystem root gets an empty label.
     */
    public final void addPathButton(File path) {
        if (path == null) {
            return;
        }
        TextView mTextView = new TextView(this);
        if (path.getAbsolutePath().equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            mTextView.setText("内部存储");
        } else {
            mTextView.setText(path.getName());
        }
        // The view id comes from the path's hash and the tag holds the absolute path, so each
        // crumb carries the folder it stands for.
        mTextView.setId(path.hashCode());
        mTextView.setTextSize(14);
        mTextView.setTag(path.getAbsolutePath());
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.ic_right, 0);
        mTextView.setPadding(0, 20, 5, 20);
        NavigationClickListener clickListener = new NavigationClickListener(this, 1);
        mTextView.setOnClickListener(clickListener);
        pathLayout.addView(mTextView);
        // Posted 300 ms later on a Handler bound to the calling thread, after the crumb has been
        // added.
        new Handler().postDelayed(new ScrollOrLatchRunnable(this, 0), 300);
    }

    /**
     * Adds one crumb per folder, from just below the parent of external storage down to path. The
     * recursion runs before the add, so crumbs appear top-down. Example:
     * /storage/emulated/0/Download adds "内部存储" and then "Download". A path outside that
     * parent gets crumbs from the filesystem root down.
     */
    public final void addPathButtons(File path) {
        // getParentFile returns null above the filesystem root, which ends the recursion for paths
        // outside external storage.
        if (path == null) {
            return;
        }
        File parentFile = Environment.getExternalStorageDirectory().getParentFile();
        File mStorage = parentFile;
        if (path.getAbsolutePath().equals(mStorage.getAbsolutePath())) {
            return;
        }
        addPathButtons(path.getParentFile());
        addPathButton(path);
    }

    /**
     * 加载路径下的文件列表
     */
    public final void loadFiles(File path) {
        //设置加载进度条可见
        loadingProgress.setVisibility(View.VISIBLE);
        // Set before the worker starts, so onBackPressed already sees the new folder while its
        // listing loads.
        rootDir = path;
        new Thread() {
            @Override
            public void run() {
                //执行耗时任务
                super.run();
                ArrayList<FileItem> items2 = new ArrayList<FileItem>();
                // listFiles returns null when the folder cannot be read or is not a directory; the
                // list then stays empty.
                File[] files = FileSelectorActivity.this.rootDir.listFiles(new FileSelectorFilter(FileSelectorActivity.this));
                if (files != null) {
                    for (File file : files) {
                        FileItem item = new FileItem();
                        item.isApk = false;
                        item.file = file;
                        // Matched after lowercasing, so "Game.APK" and "game.apk.1" are both APKs;
                        // only they get an icon, loaded here off the main thread.
                        if (file.getName().toLowerCase().endsWith(".apk") || file.getName().toLowerCase().endsWith(".apk.1")) {
                            item.isApk = true;
                            item.icon = CommonUtils.loadDrawable(FileSelectorActivity.this, DrawableRes.ic_apk_document);
                        }
                        items2.add(item);
                    }
                }
                // The list is replaced and sorted on the worker; the runnable posted to handler2
                // then continues on the main thread.
                FileSelectorActivity.this.fileItems = items2;
                Collections.sort(FileSelectorActivity.this.fileItems, new FileItemComparator());
                handler2.post(new androidx.activity.LambdaRunnable(FileSelectorActivity.this, 27));

            }
        }.start();
    }

    /**
     * super is not called, so Back moves up one folder instead of leaving. Example: from
     * /storage/emulated/0/Download, Back drops the "Download" crumb and loads /storage/emulated/0;
     * Back again finishes with RESULT_CANCELED.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public final void onBackPressed() {
        // 首页
        if (rootDir.getAbsolutePath().equals(Environment.getExternalStorageDirectory().getAbsolutePath())
                || rootDir.getParentFile() == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else {
            if (pathLayout.getChildCount() > 0) {
                pathLayout.removeViewAt(pathLayout.getChildCount() - 1);
            }
            loadFiles(rootDir.getParentFile());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarNavigation();
        // 检查读写权限
        if (!PermissionHelper.hasPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            // The permission is added to the requester's list only when absent, so it is not
            // listed twice.
            PermissionRequester jsonUtils = new PermissionRequester(this);
            ArrayList permissions = jsonUtils.permissions;
            if (!IntentResolver.contains(permissions, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            }
            jsonUtils.request(new ResultCallback() {
                @Override
                public void onCompleted(boolean z) {
                    finish();
                }

                @Override
                public void onSkipped(boolean z) {
                    initFileList();
                }
            });
            // Returning here keeps initFileList from running before the request's callback
            // decides.
            return;

        }
        initFileList();

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is handled, and only the first grant result is checked: granted
        // builds the list, anything else, including an empty result, finishes.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initFileList();
            } else {
                finish();
            }
        }

    }

    /**
     * Non-static, so each instance needs an enclosing activity; icon is set only for APKs, by
     * loadFiles.
     */
    public final class FileItem {
        public Drawable icon;
        public File file;
        public boolean isApk;


    }
}
