package com.elderex.scanner.activity;

import app.camera2.ActivityCallbacks;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.LambdaClickListener2;

import app.listener2.AboutClickListener;
import app.listener2.BackupClickListener;
import app.listener2.BackupRecoverClickListener;
import app.listener2.ScanMediaStoreClickListener;
import app.listener2.ShareAppClickListener;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

import app.event.IntPair;
import app.event.IntValue;

import app.scanner.LoginHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.util.SyncUtil;

import androidx.activity.result.contract.ActivityResultContracts;

public class SettingsActivity extends BaseActivity {

    public static final int REQUEST_CODE = 0;

    /**
     * Holds only the DocumentTreeContract launcher; the plain open-document launcher registered
     * beside it is not kept in a field.
     */
    public ActivityResultLauncher<String[]> folderPickerLauncher;


    public ConstraintLayout clSync;
    public TextView tvLastSyncTime;
    public TextView tvScanMediastore;
    public TextView tvBackupExport;
    public TextView tvBackupRecover;
    public TextView tvShare;
    public TextView tvWriteOffAccount;
    public TextView tvAbout;

    @Override
    public final int getLayoutId() {
        return LayoutRes.activity_settings;
    }

    @Override
    public final void initViews() {
        super.initViews();
        clSync = findViewById(ViewIds.cl_sync);
        tvLastSyncTime = findViewById(ViewIds.tv_lastSyncTime);
        tvScanMediastore = findViewById(ViewIds.tv_scan_mediastore);
        tvBackupExport = findViewById(ViewIds.tv_backup_export);
        tvBackupRecover = findViewById(ViewIds.tv_backup_recover);
        tvShare = findViewById(ViewIds.tv_share);
        tvWriteOffAccount = findViewById(ViewIds.tv_writeOffAccount);
        tvAbout = findViewById(ViewIds.tv_about);
    }

    @Override
    public final String getStorageKey() {
        return "WebDav";
    }

    @Override
    public final boolean isAboutPage() {
        return true;
    }

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, so the
     * launchers are registered from this setup hook rather than from a click.
     */
    @Override
    public final void registerLaunchers() {
        super.registerLaunchers();
        // Both launchers share the same result callback
        ActivityCallbacks callbacks = new ActivityCallbacks(this, 27);
        folderPickerLauncher = registerForActivityResult(new DocumentTreeContract(), callbacks);
        registerForActivityResult(new ActivityResultContracts.OpenDocument(), callbacks);
    }

    /**
     * Event value 1 or 2 shows the account-removal row and 3 hides it; any other value leaves the
     * row as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountEvent(IntPair pair) {
        switch (pair._1) {
            case 1, 2 -> {
                tvWriteOffAccount.setVisibility(View.VISIBLE);
            }
            case 3 -> {
                tvWriteOffAccount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The view fields used below must already be bound by initViews once super.onCreate
        // returns, or every setOnClickListener call would hit a null field.
        super.onCreate(savedInstanceState);

        initToolbarNavigation();
        clSync.setOnClickListener(new LambdaClickListener2(this,8));
        tvScanMediastore.setOnClickListener(new ScanMediaStoreClickListener(this));
        tvBackupExport.setOnClickListener(new BackupClickListener(this));
        tvBackupRecover.setOnClickListener(new BackupRecoverClickListener(this));
        tvShare.setOnClickListener(new ShareAppClickListener(this));
        // Initial visibility mirrors the login state; onAccountEvent changes it later without
        // recreating the screen.
        tvWriteOffAccount.setVisibility(LoginHelper.isLoggedIn() ? View.VISIBLE : View.GONE);
        tvWriteOffAccount.setOnClickListener(new WriteOffClickListener(this));
        tvAbout.setOnClickListener(new AboutClickListener(this));

        // Shows the stored last-sync time; onWebDavEvent repeats this when a sync event arrives.
        tvLastSyncTime.setText(SyncUtil.getLastSyncTimeText(this));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebDavEvent(IntValue event) {
        // Values 1 and 2 refresh the same label, so either event brings the shown sync time up to
        // date; other values are ignored.
        switch (event.value) {
            case 1 -> tvLastSyncTime.setText(SyncUtil.getLastSyncTimeText(SettingsActivity.this));
            case 2 -> tvLastSyncTime.setText(SyncUtil.getLastSyncTimeText(SettingsActivity.this));
        }
    }
}
