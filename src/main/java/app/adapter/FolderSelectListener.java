/*
 * Moves one file into the folder the user picks in a PathChooseDialog, creating a new FilesUseCase
 * for each choice. Every value of kind leads to the same moveFile call with the stored context and
 * file.
 */
package app.adapter;

import android.content.Context;

import app.folder.usecase.FilesUseCase;
import app.ui2.PathChooseDialog;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;

/**
 * 选择已有的文件夹
 */
public final class FolderSelectListener implements PathChooseDialog.FolderSelectListener {
    public final Context context;
    /**
     * The file to move, fixed when the listener is created for the dialog.
     */
    public final Files files;
    public final int kind;

    public FolderSelectListener(Context context, Files files, int kind) {
        this.kind = kind;
        this.context = context;
        this.files = files;
    }

    @Override
    public void onFolderChosen(Folder folder) {
        switch (kind) {
            case 0:
                new FilesUseCase().moveFile(context, files, folder);
                break;
            case 1:
                new FilesUseCase().moveFile(context, files, folder);
                break;
            default:
                new FilesUseCase().moveFile(context, files, folder);
        }

    }
}
