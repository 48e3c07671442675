/*
 * Runnable with two modes for HomeFragment. Action 0 loads the recent files through the list
 * controller's selection tracker, then posts them to the fragment's handler wrapped in a
 * TaskRunner with code 5. Any other action stops the swipe-refresh spinner.
 */
package app.file.ui;

import com.elderex.scanner.database.Files;

import java.util.List;

import app.listener2.TaskRunner;

public final class FileLoadRunnable implements Runnable {
    public final int action;
    public final HomeFragment dialog;

    public FileLoadRunnable(HomeFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        HomeFragment dialog = this.dialog;
        switch (this.action) {
            case 0:
                List<Files> list = dialog.listController.selectionTracker.loadRecentFiles();
                // The list is loaded on whatever thread runs this task, and only the result is
                // passed back through the handler.
                dialog.handler.post(new TaskRunner(dialog, list, 5));
                return;
            default:
                dialog.swipeRefresh.setRefreshing(false);
                return;
        }
    }
}
