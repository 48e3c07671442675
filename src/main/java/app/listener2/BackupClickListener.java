/*
 * Debounced click handler that asks the user to confirm creating a backup, after first checking
 * image access through PermissionUtil with the export-backup message. Confirming hands control to
 * DialogActionListener type 6 together with this listener, so its activity field is what that step
 * reads.
 */
package app.listener2;

import android.view.View;

import app.resources2.StringResIds;

import click.DebouncedClickListener;

import com.elderex.scanner.activity.SettingsActivity;
import com.elderex.scanner.util.PermissionUtil;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class BackupClickListener extends DebouncedClickListener {
    public final SettingsActivity activity;

    public BackupClickListener(SettingsActivity settingsActivity){
        this.activity = settingsActivity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        int i = SettingsActivity.REQUEST_CODE;
                SettingsActivity settingsActivity = activity;
                // When requestImagePermission returns false, no dialog appears and the click is
                // dropped rather than queued.
                if (PermissionUtil.requestImagePermission(settingsActivity, StringResIds.export_backup_data, false)) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(settingsActivity);
                    builder.setTitle(StringResIds.create_backup);
                    builder.setMessage(StringResIds.package_data_as_backup_file);
                    // A null listener makes Cancel simply close the dialog.
                    builder.setNegativeButton(StringResIds.cancel, null);
                    builder.setPositiveButton(StringResIds.confirm, new DialogActionListener(this,6));
                    builder.show();
                }
    }
}
