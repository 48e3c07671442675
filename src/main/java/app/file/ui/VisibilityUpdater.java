/*
 * Runnable that updates SearchResultFragment's empty-state image, choosing the rule by the mode
 * given at construction. Because it changes views, it must run on the main thread.
 */
package app.file.ui;

public final class VisibilityUpdater implements Runnable {
    public final int mode;
    public final SearchResultFragment target;

    public VisibilityUpdater(SearchResultFragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int visible = 0;
        SearchResultFragment target = this.target;
        switch (mode) {
            case 0:
                // Modes 0 and 1 behave the same: GONE (8) while the adapter holds items, and
                // VISIBLE (0) when it is empty.
                target.emptyImage.setVisibility(!target.adapter.isEmpty() ? 8 : visible);
                return;
            case 1:
                target.emptyImage.setVisibility(!target.adapter.isEmpty() ? 8 : visible);
                return;
            default:
                // Keep the empty image invisible while either result section is shown
                target.emptyImage.setVisibility(target.filenameTitle.getVisibility() != 8 || target.contentTitle.getVisibility() != 8 ? 4 : visible);
                // The progress indicator is hidden only in this branch.
                target.progressIndicator.hide();
                return;
        }
    }
}
