package app.listener2;

import android.view.View;

import com.elderex.scanner.activity.CameraActivity;
import com.elderex.scanner.base.BaseScanActivity;

public final class CameraToggleClickListener extends click.DebouncedClickListener {
    public final CameraActivity activity;

    public CameraToggleClickListener(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override // click.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        BaseScanActivity cameraActivity = this.activity;
        // Only the low three bits of cameraFlag are compared. Mode 4 ignores the tap, and every other
        // mode moves on to the next screen.
        if ((cameraActivity.cameraFlag & 7) == 4) {
            return;
        }
        cameraActivity.skipToNextActivity(null);
    }
}
