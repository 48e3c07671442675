/*
 * Snackbar callback that finishes a folder deletion. Unless the dismissal came from the snackbar's
 * action, it calls FolderUseCase.deleteFolder with the stored context and folder directly on the
 * callback's thread, whereas the file callback starts a new thread.
 */
package app.dialog;

import android.content.Context;

import com.google.android.material.snackbar.Snackbar;
import com.elderex.scanner.database.Folder;

import app.folder.usecase.FolderUseCase;

public final class FolderDeleteUndoCallback extends Snackbar.Callback {
    public final Context context;
    public final Folder folder;

    public FolderDeleteUndoCallback(Context context, Folder folder) {
        this.context = context;
        this.folder = folder;
    }

    @Override // com.google.android.material.snackbar.Snackbar.Callback
    public final void onDismissed(Snackbar obj, int i) {
        // event 1: dismissed through the undo action
        if (i != 1) {
            new FolderUseCase().deleteFolder(this.context, this.folder);
        }
    }
}
