/*
 * Runs after a section deletes or restores items, and sets the fragment's empty image from whether
 * the whole SearchPresenter adapter is empty. The mode is stored but both branches set the same
 * visibility.
 */
package app.file.ui;

import android.view.View;

public final class ToggleVisibilityTask implements Runnable {
    public final int mode;
    public final SearchResultFragment fragment;

    public ToggleVisibilityTask(SearchResultFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The empty image is VISIBLE with no rows and GONE otherwise, so it takes up no
                // space while results are shown.
                fragment.emptyImage.setVisibility(fragment.adapter.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            default:
                fragment.emptyImage.setVisibility(fragment.adapter.isEmpty() ? View.VISIBLE : View.GONE);
                return;
        }
    }
}
