package app.camera2;

import android.view.View;

import com.elderex.scanner.activity.SettingsActivity;
import com.elderex.scanner.base.BaseDialog;

import app.listener2.ScanMediaStoreClickListener;
import app.photo.info.RgbColor;
import app.scanner.MediaStoreSync;

/**
 * Kind 9: the settings row's media-store scan, run off the main thread; the counts it returns go
 * to TaskRunnable kind 7 on the activity's handler, which closes the dialog and shows them.
 */
public final class ScanMediaStoreTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ScanMediaStoreTask(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ScanMediaStoreClickListener listener = (ScanMediaStoreClickListener) first;
        BaseDialog loadingDialog = (BaseDialog) second;
        View view = (View) third;
        SettingsActivity activity = listener.activity;
        RgbColor counts = MediaStoreSync.syncMediaStore(activity);
        activity.handler.post(new TaskRunnable(listener, loadingDialog, counts, activity.contentChild, 7));
    }
}
