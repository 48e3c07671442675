/*
 * Opens a rename dialog for one folder once the image permission request returns true, and hands
 * the dialog a field-by-field copy of the folder instead of the held instance. The name input
 * starts with the folder file's current name and the cursor placed after it. The copy goes to the
 * watcher that follows typing and to the rename button's listener.
 */
package app.adapter;

import android.content.Context;

import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.util.PermissionUtil;

import app.dialog.FolderNameWatcher;
import app.listener2.DialogClickListener2;
import app.resources2.StringResIds;
import app.util2.AppUtils;
import click.DebouncedMenuItemClickListener;
import app.dialog.DialogHolder;

public final class FolderRenameAction extends DebouncedMenuItemClickListener {
    public final FolderAdapter fragment;
    public final Context context;
    public final Folder folder;

    public FolderRenameAction(Context context, FolderAdapter fragment, Folder folder) {
        super();
        this.fragment = fragment;
        this.context = context;
        this.folder = folder;
    }

    @Override
    public final void onDebouncedClick() {
        // The adapter's context must be a BaseActivity for this cast; when the permission call
        // returns false, no dialog is shown.
        if (PermissionUtil.requestImagePermission(
                (BaseActivity) fragment.getContext(),
                StringResIds.rename_folder,
                true)) {
            Folder f = folder;
            // The copy carries every field listed below, so the name watcher and the rename
            // listener work on it while the Folder held by this action is never passed to them.
            Folder clone = new Folder();
            clone.setId(f.getId());
            clone.setUuid(f.getUuid());
            clone.setCreateTime(f.getCreateTime());
            clone.setUpdateTime(f.getUpdateTime());
            clone.setDel(f.isDel());
            clone.setDeleteTime(f.getDeleteTime());
            clone.setParent_uuid(f.getParent_uuid());
            clone.setPath(f.getPath());
            clone.setFile(f.getFile());
            clone.setFiles_count(f.getFiles_count());
            clone.setNum_child_folder(f.getNum_child_folder());
            clone.setNum_child_files(f.getNum_child_files());
            DialogHolder dialogHolder = new DialogHolder(context);
            dialogHolder.cancelable = false;
            FolderNameWatcher nameWatcher = new FolderNameWatcher(
                    clone,
                    dialogHolder);
            dialogHolder.input.addTextChangedListener(nameWatcher);
            dialogHolder.setTitle(StringResIds.rename_folder);
            dialogHolder.setNegativeButton(StringResIds.cancel, null);
            dialogHolder
                    .setPositiveButton(StringResIds.rename, new DialogClickListener2(
                            dialogHolder,
                            clone,
                            context));
            dialogHolder.show();
            // The name is filled in after show(), and setSelection places the cursor at the length
            // that AppUtils.getTrimmedText returns for the input.
            dialogHolder.input.setText(f.getFile().getName());
            dialogHolder.input
                    .setSelection(AppUtils.getTrimmedText(dialogHolder.input).length());
        }

    }
}
