/*
 * Handles the restore row of the settings screen by first showing a confirm dialog. Only the
 * confirm button goes on, handing off to DialogActionListener kind 7 with this listener.
 */
package app.listener2;

import android.view.View;

import com.elderex.scanner.activity.SettingsActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.resources2.StringResIds;
import click.DebouncedClickListener;

/**
 * The restore row of the settings screen: asks first, then DialogActionListener kind 7 opens the
 * document picker for a backup file.
 */
public final class BackupRecoverClickListener extends DebouncedClickListener {
    public final SettingsActivity settingsActivity;

    public BackupRecoverClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(settingsActivity);
        builder.setTitle(StringResIds.backup_recover);
        builder.setMessage(StringResIds.message_backup_recover);
        // A null listener means cancel just closes the dialog and nothing else happens.
        builder.setNegativeButton(StringResIds.cancel, null);
        // DialogActionListener gets this listener, through which it can reach settingsActivity.
        builder.setPositiveButton(StringResIds.confirm, new DialogActionListener(this, 7));
        builder.show();
    }
}
