/*
 * Deletes each given folder through FolderUseCase one at a time, then passes all the files to
 * FilesUseCase in a single call.
 */
package app.camera2;

import android.content.Context;

import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;

import java.util.ArrayList;
import java.util.List;

import app.folder.usecase.FilesUseCase;
import app.folder.usecase.FolderUseCase;

/**
 * Deletes the folders and files of a batch delete once its undo snackbar has gone without undo.
 */
public final class FileDeleteTask implements Runnable {
    public final int kind;
    public final List files;
    public final List folders;
    public final Context context;

    public FileDeleteTask(List files, List folders, Context context, int kind) {
        this.kind = kind;
        this.files = files;
        this.folders = folders;
        this.context = context;
    }

    @Override
    public final void run() {
        FolderUseCase folderUseCase = new FolderUseCase();
        for (Object folder : folders) {
            // Each element of folders must be a Folder, or the cast throws.
            folderUseCase.deleteFolder(context, (Folder) folder);
        }
        // The raw list is copied into a new ArrayList<Files>; with no files, an empty list is
        // still passed.
        new FilesUseCase().deleteFiles(context, new ArrayList<Files>(files));
    }
}
