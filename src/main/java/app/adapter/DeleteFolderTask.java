/*
 * Confirms deletion of one folder when clicked. Once the image permission request succeeds, it
 * counts the folder's live subfolders and files in the LitePal database and builds a warning
 * naming those counts. It then shows a dialog whose delete button hands the folder, the adapter's
 * RecyclerView and the context to DialogActionListener.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.util.PermissionUtil;

import app.dialog.DialogActionListener;
import app.resources2.StringResIds;
import click.DebouncedMenuItemClickListener;

import org.litepal.LitePal;

public final class DeleteFolderTask extends DebouncedMenuItemClickListener {
    public final Context context;
    public final FolderAdapter adapter;
    public final Folder folder;

    public DeleteFolderTask(Context context, FolderAdapter adapter, Folder folder) {
        this.adapter = adapter;
        this.context = context;
        this.folder = folder;
    }

    @Override
    public void onDebouncedClick() {
        FolderAdapter fragment = this.adapter;
        // Nothing happens unless the permission request returns true; the adapter's context has to
        // be a BaseActivity for this cast.
        if (PermissionUtil.requestImagePermission((BaseActivity) fragment.getContext(), StringResIds.delete_folder, true)) {
            RecyclerView recyclerView = fragment.getRecyclerView();
            Folder folder = this.folder;
            String string = folder.getUuid();
            int folderCount;
            // Only direct children with del = 0 are counted; an empty or null uuid skips the query
            // and counts 0.
            if (!TextUtils.isEmpty(string)) {
                folderCount = LitePal.where("parent_uuid = ? and del = 0", string).count(Folder.class);
            } else {
                folderCount = 0;
            }

            String uuid = folder.getUuid();
            int fileCount;
            if (!TextUtils.isEmpty(uuid)) {
                fileCount = LitePal.where("folder_uuid = ? and del = 0", uuid).count(Files.class);
            } else {
                fileCount = 0;
            }
            StringBuilder message = new StringBuilder();
            // With no children the message is a plain warning. Otherwise it lists only the nonzero
            // counts, joined by a full-width comma when both appear, so 2 subfolders and 0 files
            // name just the folders.
            if (folderCount <= 0 && fileCount <= 0) {
                message.append("将会同时删除本地文件");
            } else {
                message.append("将会同时删除该文件夹下的");
                if (folderCount > 0) {
                    message.append(folderCount);
                    message.append("个文件夹");
                }
                if (fileCount > 0) {
                    if (folderCount > 0) {
                        message.append("，");
                    }
                    message.append(fileCount);
                    message.append("个文件");
                }
                message.append("及其本地文件");
            }
            Context context = this.context;
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
            alertBuilder.setTitle(StringResIds.delete_folder);
            alertBuilder.setMessage(message);
            // Cancel has no listener and only closes the dialog.
            alertBuilder.setNegativeButton(StringResIds.cancel, null);
            alertBuilder.setPositiveButton(StringResIds.delete, new DialogActionListener(folder, recyclerView, context, 0));
            alertBuilder.show();
        }
    }
}
