/*
 * Snackbar callback that, unless the snackbar was dismissed through its action, starts a new
 * thread running a TaskRunner built from the context, the Files record and the argument 2, which
 * keeps that work off the thread delivering the callback.
 */
package app.dialog;

import android.content.Context;

import com.google.android.material.snackbar.Snackbar;
import com.elderex.scanner.database.Files;

import app.listener2.TaskRunner;

public final class FileDeleteUndoCallback extends Snackbar.Callback {
    public final Context context;
    public final Files file;

    public FileDeleteUndoCallback(Context context, Files files) {
        this.context = context;
        this.file = files;
    }

    @Override // com.google.android.material.snackbar.Snackbar.Callback
    public final void onDismissed(Snackbar obj, int i) {
        // event 1: dismissed through the undo action
        if (i != 1) {
            new Thread(new TaskRunner(this.context, this.file, 2)).start();
        }
    }
}
