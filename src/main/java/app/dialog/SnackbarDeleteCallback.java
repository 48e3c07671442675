/*
 * Commits a pending file and folder delete once its undo snackbar is dismissed by anything other
 * than its action (event 1, DISMISS_EVENT_ACTION).
 */
package app.dialog;

import app.camera2.FileDeleteTask;

import android.content.Context;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public final class SnackbarDeleteCallback extends Snackbar.Callback {
    public final List files;
    public final List folders;
    public final Context context;

    public SnackbarDeleteCallback(List files, List folders, Context context) {
        this.files = files;
        this.folders = folders;
        this.context = context;
    }

    @Override
    public final void onDismissed(Snackbar obj, int i) {
        Snackbar snackbar = (Snackbar) obj;
        if (i != 1) {
            // The delete runs on a new thread, so the file work stays off the UI thread that
            // delivers snackbar callbacks.
            new Thread(new FileDeleteTask(files, folders, context, 12)).start();
        }
    }
}
