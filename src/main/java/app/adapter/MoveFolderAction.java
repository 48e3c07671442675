/*
 * Handles the debounced move-folder menu click for a row in a FolderAdapter. Once the image
 * permission check passes, it opens a PathChooseDialog in move-path mode, starting from the
 * adapter's current and parent folders. The dialog is limited to the single folder being moved,
 * and the chosen path goes to a PathSelectListener.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.util.PermissionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import app.camera2.PathSelectListener;
import app.resources2.StringResIds;
import app.ui2.PathChooseDialog;
import app.dialog.ArgumentBuilder;
import pairs.Pair2;
import click.DebouncedMenuItemClickListener;

/**
 * 移动文件夹到其他路径点击事件
 */
public final class MoveFolderAction extends DebouncedMenuItemClickListener {

    public final FolderAdapter host;
    public final Folder folder;
    public final Context context;

    public MoveFolderAction(Context context, FolderAdapter host, Folder folder) {
        this.host = host;
        this.folder = folder;
        this.context = context;
    }

    @Override
    public void onDebouncedClick() {
        // The adapter's context is cast to BaseActivity here and to Activity below, so the adapter
        // must sit in an activity. The dialog opens only when requestImagePermission returns true.
        if (PermissionUtil.requestImagePermission((BaseActivity) host.getContext(),StringResIds.move_folder,true)) {
            Activity activity = (Activity) host.getContext();
            Bundle bundle = ArgumentBuilder.build(new Pair2<>("Action", "Action_MovePath"));
            PathChooseDialog pathChooseDialog = new PathChooseDialog(activity, bundle,host.currentFolder, host.parentFolder);

            ArrayList<Folder> folders = new ArrayList<>(1);
            // requireNonNull throws NullPointerException if the action was built without a folder.
            // The one-element list is wrapped read-only before the dialog receives it.
            folders.add(Objects.requireNonNull(folder));
            pathChooseDialog.folders = Collections.unmodifiableList(folders);
            // Kind 5 is passed together with the constructor's context, which may be a different
            // object from the adapter's context used above.
            pathChooseDialog.selectListener = new PathSelectListener(context,folder, 5);
            pathChooseDialog.show();

        }


    }
}
