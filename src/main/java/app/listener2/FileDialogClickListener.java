/*
 * Dialog confirm handler for file-level edits, with the branch picked by mode. Mode 0 applies a
 * rename typed into a dialog input to the edit screen's current file. Mode 1 clears a watermark,
 * mode 2 deletes exported pages, and the Folder constructor fixes mode 3, which creates a child
 * folder named by the dialog input. The target and payload are cast per branch, so each caller
 * must pass the matching pair.
 */
package app.listener2;

import android.content.DialogInterface;
import android.text.Editable;

import app.dialog.DialogHolder;
import app.folder.usecase.FolderUseCase;
import com.elderex.scanner.util.FileUtils;
import app.photo.info.ExportInfo;
import app.photo.info.MergePhotoInfo;
import app.photo.info.PageList;
import app.storage.FileExtensions;
import app.util2.AppUtils;

import com.elderex.scanner.activity.EditActivity;
import com.elderex.scanner.activity.PdfExportActivity;
import com.elderex.scanner.database.Folder;

import java.io.File;
import java.util.regex.Pattern;

public final class FileDialogClickListener implements DialogInterface.OnClickListener {
    public final Object target, payload;

    /**
     * @param target {@link RenameClickListener}
     *               {@link FilterNameEditClickListener}
     *               {@link PdfExportActivity}
     */
    @SuppressWarnings({"all"})
    public FileDialogClickListener(Object target, Object payload, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }
    /**
     * Sets mode 3, which no case label matches, so onClick takes the default folder-creation
     * branch.
     */
    public FileDialogClickListener(Folder target, DialogHolder input) {
        this.mode = 3;
        this.payload = input;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Object local = target;
        switch (mode) {
            case 0:
                RenameClickListener renameClickListener = (RenameClickListener) target;
                DialogHolder dialogHolder = (DialogHolder) payload;

                Editable text = dialogHolder.input.getText();
                EditActivity activity = renameClickListener.activity;
                Pattern pattern = FileUtils.FILE_NAME_PATTERN;
                // The new name is the raw input plus a dot and the old name's extension; if that
                // extension is pdf, typing report gives report.pdf. The input is not trimmed here.
                activity.currentFiles.setFilename(String.valueOf(text) + "." + FileExtensions.getExtension(activity.currentFiles.getFilename()));
                activity.titleView.setText(text);
                break;
            case 1:
                 FilterNameEditClickListener filterNameEditClickListener = (FilterNameEditClickListener) target;

                final MergePhotoInfo mergePhotoInfo = (MergePhotoInfo) payload;
                // 清空参数
                filterNameEditClickListener.activity.watermarkImage.setImageBitmap(null);

                FileUtils.deleteFile(mergePhotoInfo.waterMarkFile);
                mergePhotoInfo.waterMarkText = null;
                mergePhotoInfo.waterMarkFile = null;
                break;
            case 2 :
            PdfExportActivity pdfExportActivity = (PdfExportActivity) target;

            final PageList pageList = (PageList) payload;


                // Pages with a content Uri are deleted through the ContentResolver, and a failure
                // on one page is printed without stopping the loop; pages without a Uri have their
                // file deleted instead.
                for (ExportInfo info : pageList.items) {
                if (info.uri != null) {
                    try {
                        pdfExportActivity.getContentResolver().delete(info.uri, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    FileUtils.deleteFile(info.file);
                }
            }
            break;
            default:
                DialogHolder input =  (DialogHolder) payload;
                Folder pos = (Folder) target;

                // The folder path is the parent folder's file joined with the trimmed input name.
                String folderName = AppUtils.getTrimmedText(input.input);
                File newFolderFile = FileUtils.childFile(pos.getFile(), folderName);
                FolderUseCase folderUseCase = new FolderUseCase();
                String parentUuid = pos.getUuid();
                String path = newFolderFile.getPath();
                // The new record carries zeroed id, timestamps and counts and a null uuid, with
                // only the parent uuid, path and file set; saveFolder receives it in that state.
                Folder folder = new Folder();
                folder.setId(0L);
                folder.setUuid(null);
                folder.setCreateTime(0L);
                folder.setUpdateTime(0L);
                folder.setDel(false);
                folder.setDeleteTime(0L);
                folder.setParent_uuid(parentUuid);
                folder.setPath(path);
                folder.setFile(newFolderFile);
                folder.setFiles_count(0);
                folder.setNum_child_folder(0);
                folder.setNum_child_files(0);
                folderUseCase.saveFolder(folder);

                break;

        }
    }

    public final int mode;

}
