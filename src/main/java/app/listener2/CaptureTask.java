/*
 * Runs CameraActivity.cropImage for one Uri and SinglePhotoInfo, then decides under the executor's
 * lock whether a follow-up is posted. With i 0 it may post CameraActivityRunnable(a, 1); otherwise
 * it refreshes the UI and counts down pendingMergeCrops toward a single merge.
 */
package app.listener2;

import com.elderex.scanner.util.CollectionUtils;
import android.net.Uri;

import app.photo.info.SinglePhotoInfo;

import com.elderex.scanner.activity.CameraActivity;


public final class CaptureTask implements Runnable {
    public final int i;
    public final CameraActivity activity;
    public final Uri uri;
    public final SinglePhotoInfo callback;

    public CaptureTask(CameraActivity activity, Uri uri, SinglePhotoInfo callback, int i) {
        this.i = i;
        this.activity = activity;
        this.uri = uri;
        this.callback = callback;
    }

    private final void finishCapture() {
        CameraActivity a = activity;
        a.cropImage(uri, callback);
        synchronized (a.executor){
            // Posts only when exactly one executor thread is active and the list holds exactly one
            // photo; a second photo or a second active task skips it.
            if (a.executor.getActiveCount() == 1 && CollectionUtils.sizeOf(a.photoInfoList) == 1) {
                a.hintHandler.post(new CameraActivityRunnable(a, 1));
            }
        }

    }

    @Override
    public final void run() {
        int i = this.i;
        CameraActivity a = activity;
        Uri uri = this.uri;
        SinglePhotoInfo callback = this.callback;

        switch (i){
            case 0:
                finishCapture();
                break;
            default:
                a.cropImage(uri,callback);
                a.hintHandler.post(a::refreshUi);

                // decrementAndGet always runs before the size check, so every finished task counts
                // down. With three pending, the counter goes 3, 2, 1, 0, and only the third task
                // can merge.
                synchronized (a.executor){
                    // Merges only when this is the last of the pending crops to finish and at least two
                    // photos exist; the check runs under the executor lock.
                    if (a.pendingMergeCrops.decrementAndGet() == 0 && CollectionUtils.sizeOf(a.photoInfoList) >= 2) {
                        a.mergePhotos();
                        a.hintHandler.post(new CameraActivityRunnable(a,0));
                    }
                }
        }
    }
}
