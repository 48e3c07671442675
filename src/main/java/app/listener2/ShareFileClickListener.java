/*
 * Shares the file of the edit screen's current Files record as an image through a FileProvider
 * content URI.
 */
package app.listener2;

import android.view.View;

import androidx.core.content.FileProvider;

import app.util2.AppUtils;
import click.DebouncedClickListener;
import com.elderex.scanner.activity.EditActivity;

public final class ShareFileClickListener extends DebouncedClickListener {
    public final EditActivity activity;

    public ShareFileClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override // click.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        EditActivity editActivity = this.activity;
        // The authority is the package name plus ".fileprovider", e.g. a.b becomes
        // a.b.fileprovider, and it must match a provider declared in the manifest.
        AppUtils.shareImage(editActivity, FileProvider.getUriForFile(editActivity, editActivity.getPackageName() + ".fileprovider", editActivity.currentFiles.getFile()));
    }
}
