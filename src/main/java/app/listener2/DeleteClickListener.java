/*
 * Asks for confirmation before deleting the photo at BrowseActivity's current position. Image
 * permission is requested when the file cannot be written directly. The file, the activity's
 * contentChild and the activity go to DialogClickListener2.
 */
package app.listener2;

import android.view.View;

import app.resources2.StringResIds;

import click.DebouncedClickListener;

import com.elderex.scanner.activity.BrowseActivity;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.util.PermissionUtil;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class DeleteClickListener extends DebouncedClickListener {
    public final BrowseActivity activity;

    public DeleteClickListener(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        BrowseActivity a = activity;
        int pos = a.getCurrentPosition(true);
        Files file = (Files) a.filesAdapter.getItem(pos);
        // No item at the current position means no dialog.
        if (file == null) return;
        // A writable file needs no permission, but requestImagePermission must still return true
        // before the dialog appears.
        boolean needPermission = !file.getFile().canWrite();
        if (PermissionUtil.requestImagePermission(a, StringResIds.delete, needPermission)) {
            final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(a);
            builder.setTitle(StringResIds.hint);
            builder.setMessage(StringResIds.message_delete_photo);
            builder.setNegativeButton(StringResIds.cancel, null);
            // Nothing is deleted here: the positive button hands the file to
            // DialogClickListener2, and cancel has no listener, so it only closes the dialog.
            builder.setPositiveButton(StringResIds.delete, new DialogClickListener2(file, a.contentChild, a, 2));
            builder.show();
        }
    }
}
