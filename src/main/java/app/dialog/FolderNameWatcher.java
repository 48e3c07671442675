/*
 * Validates a folder rename as the user types, enabling the dialog's positive button only for a
 * non-empty name that no other live folder uses. It is the rename counterpart of the create-folder
 * watcher in DialogFactory.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.internal.TextWatcherAdapter;
import com.elderex.scanner.database.Folder;

import java.io.File;

import app.data2.FilesDataSource;
import app.util2.AppUtils;
import com.elderex.scanner.util.FileUtils;

import org.litepal.LitePal;

public final class FolderNameWatcher extends TextWatcherAdapter {
    public final Folder folder;
    public final DialogHolder dialog;

    public FolderNameWatcher(Folder folder, DialogHolder dialog) {
        this.folder = folder;
        this.dialog = dialog;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(editable)) {
            View root = dialog.input.getRootView();
            root.findViewById(android.R.id.button1).setEnabled(false);
            return;
        }

        String newName = editable.toString();
        // The renamed folder stays beside the original, so the candidate path is built from the
        // parent directory.
        File newFile = FileUtils.childFile(folder.getFile().getParent(), newName);
        new FilesDataSource();
        View root = dialog.input.getRootView();
        View button1 = root.findViewById(android.R.id.button1);

        // An unchanged name is accepted without a database check, because the folder's own row
        // would otherwise match.
        if (!TextUtils.equals(newName, folder.getFile().getName())) {
            String path = newFile.getPath();
            // Only rows with del = "0" block the name.
            if (!TextUtils.isEmpty(path) && LitePal.isExist(Folder.class, "path = ? and del = ?", path, "0")) {
                button1.setEnabled(false);
                dialog.layout.setError("\u5df2\u5b58\u5728\u540c\u540d\u6587\u4ef6\u5939");
                return;
            }
        }

        button1.setEnabled(true);
        dialog.layout.setError(null);
    }
}
