/*
 * Runnable whose action code selects a FileFragment update. Actions 0 and 1 match the empty image
 * to the controller's contents, 2 and 3 refresh the header count and hide the empty image, and any
 * other code reloads the label list.
 */
package app.file.ui;

import android.view.View;

import com.elderex.scanner.database.Label;

import java.util.List;

public final class VisibilityRunnable implements Runnable {
    public final int action;
    public final FileFragment fragment;

    public VisibilityRunnable(FileFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FileFragment fragment = this.fragment;
        switch (this.action) {
            case 0:
                // The test is inverted compared with RefreshRunnable but gives the same result:
                // GONE (8) when items exist and VISIBLE (0) when the controller is empty.
                fragment.emptyImageView.setVisibility(!fragment.fileController.isEmpty() ? 8 : 0);
                return;
            case 1:
                fragment.emptyImageView.setVisibility(!fragment.fileController.isEmpty() ? 8 : 0);
                return;
            case 2:
                int i = FileFragment.REQUEST_CODE_NONE;
                fragment.updateHeaderCount();
                // Here the empty image is hidden without checking whether the controller has any
                // items.
                fragment.emptyImageView.setVisibility(View.GONE);
                return;
            case 3:
                int i2 = FileFragment.REQUEST_CODE_NONE;
                fragment.updateHeaderCount();
                fragment.emptyImageView.setVisibility(View.GONE);
                return;
            default:
                List<Label> list = fragment.labelAdapter.getLabelsWithAddButton();
                // The labels are posted as LabelListRunnable action 0, which submits them to
                // labelAdapter on the handler's thread.
                fragment.handler.post(new LabelListRunnable(fragment, list, 0));
                return;
        }
    }
}
