/*
 * Closes a given CameraDevice through one static call.
 */
package app.camera;

import android.hardware.camera2.CameraDevice;

/**
 * CameraDeviceHelper 类用于帮助操作相机设备。
 */
public final class CameraDeviceHelper {

    // closeCamera方法用于关闭相机设备。
    public static void closeCamera(CameraDevice device) {
        // A null device throws NullPointerException.
        device.close();
    }
}
