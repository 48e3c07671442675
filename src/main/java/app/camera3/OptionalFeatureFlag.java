/*
 * Records at construction whether the camera info list has the optional feature.
 */
package app.camera3;

import quirk.OptionalFeature;
import cameraimpl.CameraInfoList;

public final class OptionalFeatureFlag {
  public final boolean present;

  public OptionalFeatureFlag(CameraInfoList cameraInfoList) {
    present = cameraInfoList.has(OptionalFeature.class);
  }
}
