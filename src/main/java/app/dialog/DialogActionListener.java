/*
 * Dialog button handler whose behaviour is chosen by the action type given at construction, with
 * the two untyped objects cast differently in each branch. Type 0 posts a folder event and shows
 * an undo snackbar on the given View; the folder is removed only when the snackbar is dismissed
 * other than through its action. Any other type renames a Files record from the dialog's input
 * while keeping the file's extension, and first removes a record that already holds the new name.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.util.UiUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

import app.storage.FileExtensions;

import com.elderex.scanner.util.FileUtils;

import app.util2.AppUtils;

import app.resources2.StringResIds;

import app.folder.usecase.FilesUseCase;

import app.event.FolderEvent;



import org.greenrobot.eventbus.EventBus;

import org.litepal.LitePal;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * 0 selects the folder branch, where primary must be a Folder and secondary a View; any other
     * value selects the rename branch, where primary must be a DialogHolder and secondary a Files.
     */
    public final int actionType;
    public final Context context;
    public final Object primary;
    public final Object secondary;

    public DialogActionListener(Object obj, Object obj2, Context context, int i) {
        this.actionType = i;
        this.primary = obj;
        this.secondary = obj2;
        this.context = context;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.actionType;
        Context context = this.context;
        Object obj = this.secondary;
        Object obj2 = this.primary;
        switch (i2) {
            case 0:
                Folder folder = (Folder) obj2;
                View view = (View) obj;
                EventBus.getDefault().post(new FolderEvent(3, folder));
                // The snackbar action posts code 5 for the same folder through
                // FolderDeleteClickListener, while FolderDeleteUndoCallback deletes the folder
                // through FolderUseCase once the snackbar is dismissed any other way.
                UiUtil.showSnackbarWithActionRes(view, StringResIds.tip_successfully_delete_folder, StringResIds.backout, new FolderDeleteClickListener(folder)).addCallback(new FolderDeleteUndoCallback(context, folder));
                return;
            default:
                DialogHolder dialogHolder = (DialogHolder) obj2;
                Files files = (Files) obj;
                Locale locale = Locale.getDefault();
                Object[] objArr = new Object[2];
                objArr[0] = AppUtils.getTrimmedText(dialogHolder.input);
                File file = files.getFile();
                Pattern pattern = FileUtils.FILE_NAME_PATTERN;
                CharSequence[] extensions = FileExtensions.EXTENSIONS;
                // The second placeholder takes the extension from the current file's name, or null
                // when there is no file or it is a directory.
                objArr[1] = file != null && !file.isDirectory() ? FileExtensions.getExtension(file.getName()) : null;
                String format = String.format(locale, "%s.%s", objArr);
                // An unchanged name returns without touching the database or the disk.
                if (!TextUtils.equals(format, files.getFilename())) {
                    files.setFilename(format);
                    files.setFile(new File(files.getFile().getParent(), files.getFilename()));
                    FilesUseCase filesUseCase = new FilesUseCase();
                    // Looks for a record in the same directory with the new name and a del value
                    // of 1. Such a record gets a File and non-null labels, then is deleted
                    // permanently so that the renamed record can take its name.
                    Files findFirst = LitePal.where("dirpath = ? and filename = ? and del = ?", files.getFile().getParent(), files.getFilename(), String.valueOf(1)).findFirst(Files.class);
                    if (findFirst != null) {
                        findFirst.setFile(FileUtils.buildFile(findFirst.getDirPath(), findFirst.getFilename()));
                        if (findFirst.getLabels() == null) {
                            findFirst.setLabels(new ArrayList<>());
                        }
                    }
                    if (findFirst != null) {
                        filesUseCase.deleteFilePermanently(context, findFirst);
                    }
                    filesUseCase.updateFile(context, files, true);
                    return;
                }
                return;
        }
    }
}
