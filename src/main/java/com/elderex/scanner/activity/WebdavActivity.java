package com.elderex.scanner.activity;

import condition.SyncCondition;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.LambdaClickListener2;
import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.util.PermissionUtil;
import com.elderex.scanner.util.StorageUtils;
import com.elderex.scanner.util.SyncUtil;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import callback.CheckedChangeListener;

import app.listener2.CloudSyncClick;
import app.listener2.DownloadToLocalClick;
import app.listener2.SyncToCloudClick;
import app.listener2.WebdavAccountClick;
import app.listener2.WebdavClearClickListener;
import app.listener2.WebdavDefaultsClick;

import app.resources2.DrawableRes;
import app.resources2.LayoutRes;
import app.resources2.StringResIds;
import app.resources2.ViewIds;

import app.sync.SyncManager;

import org.greenrobot.eventbus.Subscribe;

import app.data2.CloudLoginState;
import app.data2.FilesDataSource;

import app.event.IntValue;

import app.permission.PermissionHelper;

import pairs.Pair2;

import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class WebdavActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;


    /**
     * Source of the login flag read by the update methods; it is replaced with a new instance on
     * event 1.
     */
    public CloudLoginState cloudState = new CloudLoginState();
    public final FilesDataSource cloudStateHolder = new FilesDataSource();
    public SyncManager webdavState = new SyncManager();

    public ConstraintLayout clCloudAccount;
    public ImageView ivCloud;
    public TextView tvCloud;
    public TextView tvAccount;
    public TextView tvLastSyncTime;
    public TextView tvSyncSize;

    public ConstraintLayout clAutoSync;
    public ConstraintLayout clDeleteCloudData;
    public Group groupCloudLogin;
    public Group groupCloudLogout;
    public MaterialButton btnLogin;
    public MaterialButton btnUpload;
    public MaterialButton btnDownload;
    public MaterialButton btnSyncNow;
    public MaterialSwitch swAutoSync;

    @Override
    public final int getLayoutId() {
        return LayoutRes.activity_webdav;
    }

    @Override
    public final void initViews() {
        super.initViews();
        clCloudAccount = findViewById(ViewIds.cl_cloud_account);
        ivCloud = findViewById(ViewIds.iv_cloud);
        tvCloud = findViewById(ViewIds.tv_cloud);
        tvAccount = findViewById(ViewIds.tv_account);
        tvLastSyncTime = findViewById(ViewIds.tv_lastSyncTime);
        tvSyncSize = findViewById(ViewIds.tv_syncSize);

        clAutoSync = findViewById(ViewIds.cl_auto_sync);
        clDeleteCloudData = findViewById(ViewIds.cl_delete_cloudData);
        groupCloudLogin = findViewById(ViewIds.group_cloud_login);
        groupCloudLogout = findViewById(ViewIds.group_cloud_logout);
        btnLogin = findViewById(ViewIds.btn_login);
        btnUpload = findViewById(ViewIds.btn_upload);
        btnDownload = findViewById(ViewIds.btn_download);
        btnSyncNow = findViewById(ViewIds.btn_syncNow);
        swAutoSync = findViewById(ViewIds.sw_auto_sync);
    }

    @Override
    public final boolean isAboutPage() {
        return true;
    }

    @Override
    public final String getStorageKey() {
        return "WebDav";
    }

    /**
     * Fills the last-sync label and the unsynced-files line. The numbers come from one aggregate
     * query over Files rows with syncflag 0 and del 0, e.g. three such rows of 1048576 bytes each
     * give a count of 3 and a sum of 3145728 passed to formatFileSize. When SyncCondition(2) is
     * not met, both numbers are shown as zero without querying.
     */
    public final void updateSyncInfo() {
        // 使用工具类获取同步时间文字
        tvLastSyncTime.setText(SyncUtil.getLastSyncTimeText(this));

        final Pair2<Integer, Long> pair;
        if (new SyncCondition(2).isMet()) {
            // try-with-resources closes the cursor on every path, including when a read throws.
            try (Cursor cursor = LitePal.findBySQL("select count(id), sum(size) from Files where syncflag = 0 and del = 0 ")) {
                if (cursor.moveToFirst()) {
                    int count = cursor.getInt(0);
                    long sum = cursor.getLong(1);
                    pair = new Pair2<>(count, sum);
                } else {
                    pair = new Pair2<>(0, 0L);
                }
            }
        } else {
            pair = new Pair2<>(0, 0L);
        }
        // The formatted size comes first and the count follows after a full-width comma, using the
        // default locale for the number.
        tvSyncSize.setText(String.format(Locale.getDefault(), "%s，%d项", StorageUtils.formatFileSize(pair.second), pair.first));


    }

    /**
     * Swaps the signed-in and signed-out view groups, then fills the account card only when signed
     * in.
     */
    public final void updateAccountState() {
        // 登录状态切换时更新 UI
        boolean logged = cloudState.isLoggedIn();
        groupCloudLogin.setVisibility(logged ? View.VISIBLE : View.GONE);
        groupCloudLogout.setVisibility(logged ? View.GONE : View.VISIBLE);

        if (logged) {
            int serverType = kvStore.decodeInt("serverType");
            // serverType 1 and 2 select the matching cloud icon and label; any other value leaves
            // whatever icon and label were already there.
            switch (serverType) {
                case 1 -> {
                    ivCloud.setImageResource(DrawableRes.ic_nut_cloud);
                    tvCloud.setText(StringResIds.nut_account);
                }

                case 2 -> {
                    ivCloud.setImageResource(DrawableRes.ic_ali_cloud);
                    tvCloud.setText(StringResIds.ali_account);
                }
            }
            tvAccount.setText(kvStore.decodeString("account"));
        }
    }

    /**
     * Enables or disables every sync row, its icon and its texts from one login read, so the whole
     * section changes state as a unit.
     */
    public final void updateViewsEnabled() {
        boolean cloudEnabled = cloudState.isLoggedIn();
        findViewById(ViewIds.imageView1).setEnabled(cloudEnabled);
        findViewById(ViewIds.textView5).setEnabled(cloudEnabled);
        tvLastSyncTime.setEnabled(cloudEnabled);
        findViewById(ViewIds.imageView2).setEnabled(cloudEnabled);
        findViewById(ViewIds.textView6).setEnabled(cloudEnabled);
        tvSyncSize.setEnabled(cloudEnabled);
        clAutoSync.setEnabled(cloudEnabled);
        findViewById(ViewIds.imageView3).setEnabled(cloudEnabled);
        findViewById(ViewIds.textView8).setEnabled(cloudEnabled);
        findViewById(ViewIds.textView9).setEnabled(cloudEnabled);
        swAutoSync.setEnabled(cloudEnabled);
        clDeleteCloudData.setEnabled(cloudEnabled);
        findViewById(ViewIds.imageView4).setEnabled(cloudEnabled);
        findViewById(ViewIds.textView10).setEnabled(cloudEnabled);
        findViewById(ViewIds.textView11).setEnabled(cloudEnabled);
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThreadPoolExecutor mExecutor = (ThreadPoolExecutor) Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);
        initToolbarNavigation();
        clDeleteCloudData.setOnClickListener(new WebdavClearClickListener(this));
        btnLogin.setOnClickListener(new WebdavDefaultsClick());
        btnUpload.setOnClickListener(new SyncToCloudClick(this));
        btnDownload.setOnClickListener(new DownloadToLocalClick(this));
        // Sync-now is gated on login here and again in onWebDavEvent, because updateViewsEnabled
        // does not include this button.
        btnSyncNow.setEnabled(cloudState.isLoggedIn());
        btnSyncNow.setOnClickListener(new CloudSyncClick(this));

        updateAccountState();

        clCloudAccount.setOnClickListener(new WebdavAccountClick(this));

        updateSyncInfo();


        // Auto-sync is forced off in storage when the needed permissions are missing: on scoped
        // storage only READ_MEDIA_IMAGES is required, otherwise WRITE_EXTERNAL_STORAGE is required
        // too. This runs before the flag is read, so the switch never starts checked without those
        // permissions.
        if (PermissionUtil.isScopedStorage()) {
            if (!PermissionHelper.hasPermissions(this, android.Manifest.permission.READ_MEDIA_IMAGES)) {
                kvStore.encode("autoSync", false);
            }
        } else {
            if (!PermissionHelper.hasPermissions(this, android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                kvStore.encode("autoSync", false);
            }
        }
        boolean autoSync = kvStore.decodeBool("autoSync", false);
        // The saved state is applied before the listener is attached, so restoring it does not
        // fire the change handler.
        swAutoSync.setChecked(autoSync);
        swAutoSync.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));

        clAutoSync.setOnClickListener(new LambdaClickListener2(this, 10));

        // 初始化禁用状态
        updateViewsEnabled();
    }


    /**
     * Value 1 replaces both state holders with fresh instances, then refreshes the account card,
     * sync info, enabled state and sync-now button. These refreshes come after the replacement
     * because the login-dependent updates read cloudState. Value 2 only refreshes the sync info,
     * and other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebDavEvent(IntValue event) {
        switch (event.value) {
            case 1 -> {
                webdavState = new SyncManager();
                cloudState = new CloudLoginState();
                updateAccountState();
                updateSyncInfo();
                updateViewsEnabled();
                btnSyncNow.setEnabled(cloudState.isLoggedIn());
            }
            case 2 -> updateSyncInfo();
        }
    }


}
