/*
 * Carries a camera2 CaptureFailure as a CaptureEvent, keeping the failure unchanged in a final
 * field.
 */
package app.camera2;

import android.hardware.camera2.CaptureFailure;

import cameraimpl.CaptureEvent;

public final class CaptureFailureEvent extends CaptureEvent {
   public final CaptureFailure failure;

   public CaptureFailureEvent(CaptureFailure failure) {
      this.failure = failure;
   }
}
