/*
 * A Runnable posted for a timed job; running it dismisses the held loading dialog and logs the
 * milliseconds since startTime, e.g. a start at 1000 and a run at 3500 logs 2500.
 */
package app.task;

import android.util.Log;

import app.ui2.LoadingDialog;

/** Runs on the main thread after a timed job. 1 (the default): WebdavActivity's sync now finished. */
public final class SyncTimingTask implements Runnable {
    public final Object owner;
    public final LoadingDialog dialog;
    public final long startTime;
    public final int kind;

    public SyncTimingTask(Object owner, LoadingDialog dialog, long startTime, int kind) {
        this.owner = owner;
        this.dialog = dialog;
        this.startTime = startTime;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Only a default branch exists, so every kind takes this path.
        switch (kind) {
            default:
                dialog.dismissDialog();
                Log.i("WebdavActivity", "run: 同步完成，用时" + (System.currentTimeMillis() - startTime));
                break;
        }
    }
}
