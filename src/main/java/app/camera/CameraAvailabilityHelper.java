/*
 * Forwards a camera-access-priority change to a given CameraManager.AvailabilityCallback.
 */
package app.camera;

import android.hardware.camera2.CameraManager;

/**
 * 摄像头可用性助手类
 */
public final class CameraAvailabilityHelper {

    /**
     * 当摄像头访问优先级改变时，通知摄像头可用性回调
     * @param cameraCallback 摄像头可用性回调接口
     */
    public static void notifyAccessPrioritiesChanged(CameraManager.AvailabilityCallback cameraCallback) {
        // Runs the callback directly on the caller's thread; a null callback throws.
        cameraCallback.onCameraAccessPrioritiesChanged();
    }
}
