/*
 * Takes the frame-rate range from the CameraApi2 quirk in the camera info list.
 */
package app.camera3;

import quirk.CameraApi2Quirk;
import cameraimpl.CameraInfoList;

import android.util.Range;

public final class FpsRangeHolder {
  public final Range<Integer> fpsRange;

  public FpsRangeHolder(CameraInfoList cameraInfoList) {
    CameraApi2Quirk quirk = (CameraApi2Quirk) cameraInfoList.get(CameraApi2Quirk.class);
    // Null when the quirk is absent, so readers must handle a missing range.
    fpsRange = quirk == null ? null : quirk.fpsRange;
  }
}
