/*
 * A do-nothing implementation of CameraControlApi: every setter ignores its argument, and every
 * query reports off, false or null, so callers see no camera.
 */
package app.camera2;

import processing.ProcessingSurfaceSink;

public final class NullCameraControl implements CameraControlApi {
    @Override
    public final boolean isTorchEnabled() {
        return false;
    }

    @Override
    public final void setTorchEnabled(boolean enabled) {
    }

    @Override
    public final androidx.camera.core.OooO0o_2 getCameraInfo() {
        // Callers get null here, not a camera-info object.
        return null;
    }

    @Override
    public final void setStateCallback(ProcessingSurfaceSink.StateCallback callback) {
    }

    @Override
    public final void setFocusLocked(boolean locked) {
    }

    @Override
    public final boolean isFocusLocked() {
        return false;
    }

    @Override
    public final boolean isSupported(androidx.camera.core.OooO0o_2 cameraInfo) {
        // Reports false for any argument, including null.
        return false;
    }
}
