/*
 * Runnable that moves the camera screen on to its next activity, passing no argument. Mode 0 then
 * also refreshes the camera UI; any other mode only skips ahead. The activity and mode are fixed
 * at construction.
 */
package app.listener2;

import com.elderex.scanner.activity.CameraActivity;

// ✅ Runnable 类
public final class CameraActivityRunnable implements Runnable {
    public final CameraActivity activity;

    public CameraActivityRunnable(CameraActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode){
            case 0:
                final int INITIAL_MODE = CameraActivity.INITIAL_MODE;

                activity.skipToNextActivity(null);
                activity.refreshUi();

                break;
            default:
                final int INITIAL_MODE1 = CameraActivity.INITIAL_MODE;

                activity.skipToNextActivity(null);
                break;
        }


    }
    public final int mode;
}
