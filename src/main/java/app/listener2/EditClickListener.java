/*
 * Opens EditActivity for the photo at BrowseActivity's current position, passing only its UUID
 * under the extra key FilesUUID.
 */
package app.listener2;

import android.content.Intent;
import android.view.View;

import app.resources2.StringResIds;

import click.DebouncedClickListener;

import com.elderex.scanner.activity.BrowseActivity;
import com.elderex.scanner.activity.EditActivity;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.util.PermissionUtil;

import java.util.Objects;

public final class EditClickListener extends DebouncedClickListener {
    public final BrowseActivity activity;

    public EditClickListener(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        BrowseActivity a = activity;
        int pos = a.getCurrentPosition(true);
        Files file = (Files) a.filesAdapter.getItem(pos);
        // A missing item ends the click with no action.
        if (file == null) return;
        // Permission is asked for only when the file is not writable; requestImagePermission must
        // return true before EditActivity starts.
        final boolean needPermission = !file.getFile().canWrite();
        if (PermissionUtil.requestImagePermission(a, StringResIds.edit, needPermission)) {
            Intent intent = new Intent(Objects.requireNonNull(a), EditActivity.class);
            intent.putExtra("FilesUUID", file.getUuid());
            a.startActivity(intent);
        }
    }
}
