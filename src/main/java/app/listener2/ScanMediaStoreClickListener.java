/*
 * On a debounced click in settings, checks image permission and, when it is granted, shows a
 * loading dialog and starts a background thread running ScanMediaStoreTask.
 */
package app.listener2;

import android.view.View;

import app.camera2.ScanMediaStoreTask;
import app.dialog.ArgumentBuilder;
import app.resources2.StringResIds;
import app.ui2.LoadingDialog;
import click.DebouncedClickListener;
import com.elderex.scanner.activity.SettingsActivity;
import com.elderex.scanner.base.BaseDialog;
import com.elderex.scanner.util.PermissionUtil;
import pairs.Pair2;

import java.util.Objects;

public final class ScanMediaStoreClickListener extends DebouncedClickListener {
    public final SettingsActivity activity;

    public ScanMediaStoreClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override // click.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        int i = SettingsActivity.REQUEST_CODE;
        SettingsActivity settingsActivity = activity;
        settingsActivity.getClass();
        // When hasImagePermission returns false nothing else happens here; the scan_mediastore
        // string resource is passed along to that check.
        if (PermissionUtil.hasImagePermission(settingsActivity, StringResIds.scan_mediastore)) {
            BaseDialog loadingDialog = new LoadingDialog(Objects.requireNonNull(settingsActivity), ArgumentBuilder.build(new Pair2<>("LoadingContentRes", StringResIds.scaning_mediastore)));
            loadingDialog.showDialog();
            // The task receives this listener, the shown dialog, the clicked view and the constant
            // 9.
            new Thread(new ScanMediaStoreTask(this, loadingDialog, view, 9)).start();
        }
    }
}
