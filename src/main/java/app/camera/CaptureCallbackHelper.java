/*
 * Forwards a lost-buffer notification for one capture request, target surface and frame number to
 * a CaptureCallback.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

public final class CaptureCallbackHelper {

  public static void notifyCaptureBufferLost(CameraCaptureSession.CaptureCallback callback,
                                             CameraCaptureSession session,
                                             CaptureRequest request,
                                             Surface target,
                                             long frameNumber
  ) {

    // Arguments pass through unchanged in the platform's order; frameNumber names the frame whose
    // buffer for target was lost.
    callback.onCaptureBufferLost(session, request, target, frameNumber);

  }
}
