/*
 * Debounced clear button for the camera screen; outside return mode it recreates the app
 * directories and empties the collected photo list, then always refreshes the UI.
 */
package app.listener2;

import android.view.View;

import click.DebouncedClickListener;

import com.elderex.scanner.activity.CameraActivity;
import com.elderex.scanner.util.ScanUtil;

// ✅ Clear 回调
public final class CameraClearClickListener extends DebouncedClickListener {public final CameraActivity activity;

    public CameraClearClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        final int INITIAL_MODE = CameraActivity.INITIAL_MODE;
        // In return mode the already collected photos are kept, so the click only redraws the
        // screen.
        if (!activity.isReturnMode()) {
            ScanUtil.createAppDirectories();
            activity.photoInfoList.clear();
        }
        activity.refreshUi();
    }
}
