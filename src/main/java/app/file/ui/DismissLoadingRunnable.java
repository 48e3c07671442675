/*
 * Runnable that closes the LoadingDialog passed to its constructor, so a worker can hand that
 * dismissal to a Handler or executor as one task.
 */
package app.file.ui;

import app.ui2.LoadingDialog;

public final class DismissLoadingRunnable implements Runnable {
    public final int action;
    public final LoadingDialog loadingDialog;

    public DismissLoadingRunnable(int action, LoadingDialog loadingDialog) {
        this.action = action;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void run() {
        int i = this.action;
        this.loadingDialog.dismissDialog();
    }
}
