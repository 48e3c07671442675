/*
 * Camera2 capture callback that does nothing on completed captures and keeps the empty
 * CaptureCallback defaults for every other capture event.
 */
package app.camera2;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

public final class CaptureListener extends CameraCaptureSession.CaptureCallback {

  // Completed captures need no handling here.
  @Override
  public final void onCaptureCompleted(CameraCaptureSession session,
      CaptureRequest request, TotalCaptureResult result) {
  }
}
