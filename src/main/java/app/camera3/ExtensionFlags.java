/*
 * Records at construction whether the camera info list contains the extension quirk.
 */
package app.camera3;

import quirk.ExtensionQuirk;
import cameraimpl.CameraInfoList;

public final class ExtensionFlags {
  public final boolean present;
  /**
   * Starts false and is left for callers to set.
   */
  public boolean forced = false;

  public ExtensionFlags(CameraInfoList cameraInfoList) {
    present = cameraInfoList.get(ExtensionQuirk.class) != null;
  }
}
