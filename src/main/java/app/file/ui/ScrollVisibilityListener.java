/*
 * Scroll listener for FileFragment's file list. While the controller is not expanded, topView is
 * GONE at scroll offset 0 and VISIBLE at any other offset. When it is expanded, scrolling leaves
 * topView unchanged.
 */
package app.file.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollVisibilityListener extends RecyclerView.OnScrollListener {
    public final FileFragment fragment;

    public ScrollVisibilityListener(FileFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        FileFragment fragment = this.fragment;
        if (!fragment.fileController.expanded) {
            fragment.topView.setVisibility(fragment.fileRecyclerView.computeVerticalScrollOffset() == 0 ? 8 : 0);
        }
    }
}
