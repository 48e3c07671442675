/*
 * Completes the owner's pending auto-focus completer once a capture result confirms the requested
 * AF mode at or after the given timestamp. It returns true only on such a match, so other results
 * leave the owner untouched.
 */
package app.camera2;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import app.capture.CaptureListeners;

public final class AutoFocusResultListener implements CaptureResultMatcher.CaptureResultCallback {
    public final AutoFocusOwner owner;
    public final int afMode;
    public final long timestamp;

    public AutoFocusResultListener(int i, long j, AutoFocusOwner autoFocusOwner) {
        this.owner = autoFocusOwner;
        this.afMode = i;
        this.timestamp = j;
    }

    @Override // app.camera2.CaptureResultMatcher.CaptureResultCallback
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        AutoFocusOwner autoFocusOwner = this.owner;
        autoFocusOwner.getClass();
        // Both checks must pass. A result with another AF mode, or one that fails the timestamp
        // test, returns false before the owner's completer is touched.
        if (!totalCaptureResult.get(CaptureResult.CONTROL_AF_MODE).equals(Integer.valueOf(this.afMode)) || !CaptureResultMatcher.matchesTimestamp(totalCaptureResult, this.timestamp)) {
            return false;
        }
        CaptureListeners.CaptureListener<Void> captureListener = autoFocusOwner.afModeCompleter;
        if (captureListener != null) {
            captureListener.set(null);
            // Nulling the field after set means a later matching result finds no completer and
            // does not complete it twice.
            autoFocusOwner.afModeCompleter = null;
        }
        return true;
    }
}
