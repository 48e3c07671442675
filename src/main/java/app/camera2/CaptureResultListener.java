/*
 * Checks each TotalCaptureResult it is offered against a stored frameNumber through
 * CaptureResultMatcher.matchesTimestamp; on a match it notifies the callback and returns true.
 */
package app.camera2;

import android.hardware.camera2.TotalCaptureResult;

import concurrent.CaptureListeners;

public final class CaptureResultListener implements CaptureResultMatcher.CaptureResultCallback {
   public final CaptureListeners.CaptureListener callback;
   public final long frameNumber;

   public CaptureResultListener(long frameNumber, CaptureListeners.CaptureListener callback) {
      this.frameNumber = frameNumber;
      this.callback = callback;
   }

   @Override
   public final boolean onFrameMatched(TotalCaptureResult result) {
      if (CaptureResultMatcher.matchesTimestamp(result, this.frameNumber)) {
         // The callback gets null rather than the result, so it learns only that a match happened.
         this.callback.onCaptureResult(null);
         return true;
      } else {
         return false;
      }
   }
}
