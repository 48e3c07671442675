/*
 * Runnable that finishes the stored Activity whenever it runs, so the close can be posted and
 * handled by whatever executes it.
 */
package app.pay.web;

import android.app.Activity;

public final class ActivityFinishTask implements Runnable {
    public final int finishCode;
    public final Activity activity;

    public ActivityFinishTask(Activity activity, int i) {
        this.finishCode = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Every finishCode, zero or otherwise, ends in finish().
        switch (this.finishCode) {
            case 0:
                this.activity.finish();
                return;
            default:
                this.activity.finish();
                return;
        }
    }
}
