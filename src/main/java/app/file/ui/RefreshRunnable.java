/*
 * Runnable whose action code selects one of several FileFragment updates. It is run either from
 * the fragment's handler or as a loadFolder completion.
 */
package app.file.ui;

import com.elderex.scanner.database.Label;

import java.util.List;

import app.listener2.TaskRunner;

public final class RefreshRunnable implements Runnable {
    public final int action;
    public final FileFragment fragment;

    public RefreshRunnable(FileFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FileFragment fragment = this.fragment;
        switch (this.action) {
            case 0:
                // View.VISIBLE is 0 and View.GONE is 8, so the empty image shows only when the
                // controller has no items.
                fragment.emptyImageView.setVisibility(fragment.fileController.isEmpty() ? 0 : 8);
                return;
            case 1:
                int i = FileFragment.REQUEST_CODE_NONE;
                fragment.updateHeaderCount();
                fragment.emptyImageView.setVisibility(fragment.fileController.isEmpty() ? 0 : 8);
                return;
            case 2:
                fragment.emptyImageView.setVisibility(fragment.fileController.isEmpty() ? 0 : 8);
                return;
            case 3:
                // The labels are read here and passed to the handler inside a TaskRunner with code
                // 4.
                List<Label> list = fragment.labelAdapter.getLabelsWithAddButton();
                fragment.handler.post(new TaskRunner(fragment, list, 4));
                return;
            case 4:
                int i2 = FileFragment.REQUEST_CODE_NONE;
                // Action 4 chains to action 5 after 300 ms. For example, a pull-to-refresh from
                // FolderCallbacks hides the spinner 300 ms after this task runs.
                fragment.handler.postDelayed(new RefreshRunnable(fragment, 5), 300L);
                return;
            default:
                // Action 5 and any other unlisted code end up here.
                fragment.refreshLayout.setRefreshing(false);
                return;
        }
    }
}
