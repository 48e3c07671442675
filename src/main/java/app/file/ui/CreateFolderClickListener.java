/*
 * Debounced click handler for FileFragment that opens the create-folder dialog for the fragment's
 * current folder. It does so only when PermissionUtil.requestImagePermission returns true for the
 * create_folder string.
 */
package app.file.ui;

import android.view.View;

import app.dialog.DialogFactory;
import app.resources2.StringResIds;
import click.DebouncedClickListener;
import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.util.PermissionUtil;

public final class CreateFolderClickListener extends DebouncedClickListener {
    public final FileFragment fragment;

    public CreateFolderClickListener(FileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        FileFragment fragment = this.fragment;
        // The third argument is fixed at false here, whereas the move path in FolderCallbacks
        // computes it from the current selection.
        if (PermissionUtil.requestImagePermission((BaseActivity) fragment.requireActivity(), StringResIds.create_folder, false)) {
            DialogFactory.createFolderDialog(fragment.requireContext(), fragment.currentFolder).show();
        }
    }
}
