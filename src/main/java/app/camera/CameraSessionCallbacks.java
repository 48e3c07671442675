/*
 * Invokes a session StateCallback's surface-prepared notification directly with the given session
 * and surface.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

// CameraSessionCallbacks类用于回调与相机会话相关的事件。
public final class CameraSessionCallbacks {

    // notifySurfacePrepared方法用于通知表面准备完毕。
    public static void notifySurfacePrepared(CameraCaptureSession.StateCallback callback, CameraCaptureSession session, Surface surface) {
        // Runs synchronously on the calling thread.
        callback.onSurfacePrepared(session, surface);
    }
}
