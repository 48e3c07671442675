/*
 * Captures two presence flags at construction: one from the camera info list, one from the global
 * quirk registry.
 */
package app.camera3;

import quirk.CameraFlashQuirk;
import quirk.CameraRequestSession;
import quirk.QuirkRegistry;
import cameraimpl.CameraInfoList;

public final class FeatureFlags {
  public final boolean hasCaptureFeature;
  public final boolean hasFlashFeature;

  public FeatureFlags(CameraInfoList cameraInfoList) {
    // Set from CameraFlashQuirk, not from a capture-related type.
    hasCaptureFeature = cameraInfoList.has(CameraFlashQuirk.class);
    hasFlashFeature = QuirkRegistry.instance.get(CameraRequestSession.class) != null;
  }
}
