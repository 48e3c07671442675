/*
 * Debounced handler for a PathChooseDialog's create-folder action. It requests image permission
 * with the create_folder message, and only when that call returns true does it show a
 * create-folder dialog for the dialog's currentFolder.
 */
package app.ui2;

import android.view.View;

import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.util.PermissionUtil;

import app.dialog.DialogFactory;
import app.resources2.StringResIds;

import click.DebouncedClickListener;

/** 创建文件夹点击监听器 */
public final class CreateFolderClickListener extends DebouncedClickListener {
    public final PathChooseDialog dialog;

    public CreateFolderClickListener(PathChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDebouncedClick(View view) {
        PathChooseDialog chooseDialog = this.dialog;
        // activity is cast to BaseActivity, so the PathChooseDialog must be hosted by one or this
        // throws ClassCastException.
        if (PermissionUtil.requestImagePermission((BaseActivity) chooseDialog.activity, StringResIds.create_folder, false)) {
            DialogFactory.createFolderDialog(chooseDialog.getContext(), chooseDialog.currentFolder).show();
        }
    }
}
