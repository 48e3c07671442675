/*
 * Builds OutputConfigurations from a size and surface class, and fires a session's
 * capture-queue-empty callback directly.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;

/**
 * 这个类是处理Android相机的输出的助手类。
 * 它包含静态方法来创建输出配置并通知捕获队列为空。
 */
public final class CameraOutputHelper {

    // 按给定尺寸和类创建输出配置
    public static <T> OutputConfiguration createOutputConfiguration(Size size, Class<T> klass) {
        // Delegates to DisplayCanvasHelper, which passes both arguments unchanged to the
        // OutputConfiguration constructor.
        return DisplayCanvasHelper.createClassOutputConfiguration(size, klass);
    }

    // 通知捕获队列为空
    public static void notifyCaptureQueueEmpty(CameraCaptureSession.StateCallback callback, CameraCaptureSession session) {
        callback.onCaptureQueueEmpty(session);
    }
}
