/*
 * Runs one of two deferred actions, chosen by the mode given at construction. Mode 0 scrolls the
 * activity's path bar to its far end so the newest breadcrumb is visible. Any other mode counts
 * down a CountDownLatch, releasing waiting threads once its count reaches zero.
 */
package app.fileselector.listeners;

import com.elderex.scanner.custommodule.fileselector.FileSelectorActivity;

import java.util.concurrent.CountDownLatch;

import app.file.ui.SearchResultFragment;

public final class ScrollOrLatchRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public ScrollOrLatchRunnable(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((FileSelectorActivity) obj).pathScrollView.fullScroll(66);
                return;
            default:
                // The target must be a CountDownLatch in every non-zero mode, or the cast throws.
                CountDownLatch latch = (CountDownLatch) obj;
                int defaultValue = SearchResultFragment.DEFAULT_VALUE;
                latch.countDown();
                return;
        }
    }
}
