/*
 * Runnable that consumes a completed future for the camera screen, with the mode deciding what the
 * future holds. In mode 0 it is the camera provider: all use cases are unbound, the activity's
 * preview, selector and detector are prepared, and preview, capture and analysis are bound to the
 * back camera. In every other mode it is a detection result, which updates the overlay's detected
 * state and redraws it. Errors in either path are printed or ignored, and the screen is left as it
 * was.
 */
package app.listener2;

import androidx.camera.lifecycle.ProcessCameraProvider;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;

import com.google.common.util.concurrent.ListenableFuture;

import app.pipeline.DetectionResult;

import com.elderex.scanner.activity.CameraActivity;
import com.elderex.scanner.customview.CameraOverlayView;

import java.util.concurrent.ExecutionException;

// ✅ Runnable 类
public final class CameraRunnable implements Runnable {
    public final CameraActivity activity;
    public final ListenableFuture future;

    public CameraRunnable(CameraActivity activity, ListenableFuture future,int mode) {
        this.mode = mode;
        this.activity = activity;
        this.future = future;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                final int INITIAL_MODE = CameraActivity.INITIAL_MODE;

                try {
                    ProcessCameraProvider provider = (ProcessCameraProvider) future.get();
                    //解绑所有用例
                    provider.unbindAll();
                    // These three calls must run before bindToLifecycle, because it reads the
                    // preview, imageCapture and imageAnalysis fields they set up.
                    activity.bindPreview();
                    activity.initCameraSelector();
                    activity.initDetector();
                    //绑定
                    Camera camera = activity.cameraController=provider.bindToLifecycle(activity, CameraSelector.DEFAULT_BACK_CAMERA,
                            activity.preview, activity.imageCapture, activity.imageAnalysis);
                    activity.overlayView.setCamera(camera);
                } catch (ExecutionException | InterruptedException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                break;
            default:
                final int INITIAL_MODE1 = CameraActivity.INITIAL_MODE;

                try {
                    DetectionResult result = (DetectionResult) future.get();
                    if (result.detected) {
                        CameraOverlayView overlayView = activity.overlayView;
                        overlayView.detected = true;
                        // 检测到时延时发送消息 102
                        if (!overlayView.suppressDelayedMessage) {
                            // Message 102 fires 3500 ms after a positive detection unless the
                            // overlay has set suppressDelayedMessage.
                            overlayView.handler.sendEmptyMessageDelayed(102, 3500L);
                        }
                        overlayView.invalidate();
                    } else {
                        CameraOverlayView overlayView = activity.overlayView;
                        overlayView.detected = false;
                        overlayView.detectedPoints = null;
                        overlayView.invalidate();
                    }
                }catch (ExecutionException | InterruptedException ignore) {}

        }
    }
    public final int mode;
}
