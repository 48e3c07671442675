/*
 * Builds the app's file and folder dialogs: create folder, delete file, delete folders and files,
 * rename file, and edit watermark. On each edit, the create and rename dialogs check LitePal for a
 * non-deleted row with the resulting name. When one exists, or the text is empty, they disable the
 * positive button (android.R.id.button1), and a found row also sets an error on the input layout.
 * Positive buttons pass the work to listener classes; the delete dialogs are returned as builders
 * that have not been shown.
 */
package app.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.TextWatcherAdapter;
import com.google.android.material.textfield.TextInputLayout;
import com.elderex.scanner.base.BaseScanActivity;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.util.CollectionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import app.camera3.ResourceWrapper;
import app.data2.FilesDataSource;
import app.data2.LabelLookup;
import app.listener2.DialogClickListener2;
import app.listener2.FileDialogClickListener;
import app.resources2.StringResIds;
import app.storage.FileExtensions;
import app.util2.AppUtils;
import com.elderex.scanner.util.FileUtils;

import org.litepal.LitePal;

public final class DialogFactory {

    public static DialogHolder createFolderDialog(Context context, Folder folder) {
        DialogHolder dialog = new DialogHolder(context);
        dialog.autoDismiss = false;

        // Uses an inline watcher rather than FolderNameWatcher: the new folder is named inside
        // folder rather than beside it, and no unchanged-name exemption applies.
        TextWatcherAdapter watcher = new TextWatcherAdapter() {
            @Override
            public final void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    String newName = editable.toString();
                    File newFile = FileUtils.childFile(folder.getFile(), newName);
                    new FilesDataSource();
                    View root = dialog.input.getRootView();
                    View button1 = root.findViewById(android.R.id.button1);
                    String path = newFile.getPath();
                    // Only rows with del = "0" count, so a deleted folder at the same path does
                    // not block the name.
                    if (!TextUtils.isEmpty(path) && LitePal.isExist(Folder.class, "path = ? and del = ?", path, "0")) {
                        button1.setEnabled(false);
                        dialog.layout.setError("\u5df2\u5b58\u5728\u540c\u540d\u6587\u4ef6\u5939");
                        return;
                    }
                    button1.setEnabled(true);
                    dialog.layout.setError(null);
                    return;
                }
                // Empty text always disables the positive button; any earlier error text stays as
                // it was.
                View root2 = dialog.input.getRootView();
                root2.findViewById(android.R.id.button1).setEnabled(false);
            }
        };
        dialog.input.addTextChangedListener(watcher);

        dialog.setTitle(StringResIds.create_folder);
        dialog.setNegativeButton(StringResIds.cancel, null);
        dialog.setPositiveButton(StringResIds.create, new FileDialogClickListener(folder, dialog));
        return dialog;
    }

    public static AlertDialog.Builder deleteFileDialog(Context context, RecyclerView recyclerView, Files files) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(StringResIds.delete_file);
        dialog.setMessage(StringResIds.message_delete_files);
        dialog.setNegativeButton(StringResIds.cancel, null);
        dialog.setPositiveButton(StringResIds.delete, new DialogClickListener2(files, recyclerView, context, 2));
        return dialog;
    }

    public static AlertDialog.Builder deleteFolderDialog(Context context, View.OnClickListener listener, View view, ArrayList folders, ArrayList files) {
        boolean foldersEmpty = CollectionUtils.isEmpty(folders);
        boolean filesEmpty = CollectionUtils.isEmpty(files);
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);

        // Both lists non-empty gives delete_folder_file, an empty folder list gives delete_file
        // (even when files is empty too), and otherwise delete_folder; for example, 2 folders and
        // 0 files gives delete_folder.
        dialog.setTitle(!foldersEmpty && !filesEmpty
                ? StringResIds.delete_folder_file
                : (foldersEmpty ? StringResIds.delete_file : StringResIds.delete_folder));
        dialog.setMessage(StringResIds.message_delete_files);
        dialog.setNegativeButton(StringResIds.cancel, null);
        dialog.setPositiveButton(StringResIds.delete, new DeleteConfirmListener(context, listener, view, folders, files));
        return dialog;
    }

    public static DialogHolder renameFileDialog(Context context, Files files) {
        DialogHolder dialog = new DialogHolder(context);
        dialog.autoDismiss = false;

        TextWatcherAdapter watcher = new TextWatcherAdapter() {
            @Override
            public final void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    String name = String.valueOf(editable);
                    String filename = files.getFilename();
                    Pattern pattern = FileUtils.FILE_NAME_PATTERN;
                    String extension = FileExtensions.getExtension(filename);
                    // The user edits only the base name and the current extension is appended
                    // after a dot, so if getExtension gives jpg, the input doc is checked as
                    // doc.jpg.
                    String fullFilename = name + "." + extension;
                    new LabelLookup();
                    new ResourceWrapper(8);
                    View root = dialog.input.getRootView();
                    View button1 = root.findViewById(android.R.id.button1);

                    // Keeping the current full name is always accepted, so the button stays
                    // enabled when the input still matches the existing name.
                    if (!TextUtils.equals(fullFilename, files.getFilename())) {
                        String folderUuid = files.getFolder_uuid();
                        // An empty folder uuid blocks the rename, as does a live file with the
                        // same name in the same folder.
                        if (TextUtils.isEmpty(folderUuid) || TextUtils.isEmpty(fullFilename)
                                || LitePal.isExist(Files.class, "folder_uuid = ? and filename = ? and del = ?", folderUuid, fullFilename, "0")) {
                            button1.setEnabled(false);
                            dialog.layout.setError("\u5df2\u5b58\u5728\u540c\u540d\u6587\u4ef6");
                            return;
                        }
                    }
                    button1.setEnabled(true);
                    dialog.layout.setError(null);
                    return;
                }
                View root2 = dialog.input.getRootView();
                root2.findViewById(android.R.id.button1).setEnabled(false);
            }
        };
        dialog.input.addTextChangedListener(watcher);

        dialog.setTitle(StringResIds.rename_file);
        dialog.setNegativeButton(StringResIds.cancel, null);
        dialog.setPositiveButton(StringResIds.rename, new DialogActionListener(dialog, files, context, 1));
        return dialog;
    }

    public static DialogHolder editWatermarkDialog(BaseScanActivity activity) {
        DialogHolder dialog = new DialogHolder(activity);

        TextInputLayout textInputLayout = dialog.layout;
        // The counter is capped at 16 characters, and NameLengthLimitWatcher is attached to the
        // same input.
        textInputLayout.setCounterMaxLength(16);
        textInputLayout.setCounterEnabled(true);
        NameLengthLimitWatcher watcher = new NameLengthLimitWatcher();
        dialog.input.addTextChangedListener(watcher);
        dialog.autoDismiss = false;

        dialog.setTitle(StringResIds.edit_watermark);
        dialog.setNegativeButton(StringResIds.cancel, null);
        // No click listener is attached to Save here.
        dialog.setPositiveButton(StringResIds.save, null);
        return dialog;
    }
}
