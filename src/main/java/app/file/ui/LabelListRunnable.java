/*
 * Runnable that applies a label list to FileFragment. Action 0 submits the list to the label
 * adapter, and any other action smoothly scrolls the tier RecyclerView to the list's last index.
 */
package app.file.ui;

import java.util.List;

public final class LabelListRunnable implements Runnable {
    public final int action;
    public final FileFragment fragment;
    public final List labels;

    public LabelListRunnable(FileFragment fragment, List list, int action) {
        this.action = action;
        this.fragment = fragment;
        this.labels = list;
    }

    @Override
    public final void run() {
        FileFragment fragment = this.fragment;
        List list = this.labels;
        switch (this.action) {
            case 0:
                fragment.labelAdapter.submitList(list);
                return;
            default:
                // The target is the last index, so a list of 3 scrolls to position 2, and an empty
                // list passes -1.
                fragment.tierRecyclerView.smoothScrollToPosition(list.size() - 1);
                return;
        }
    }
}
