/*
 * Looks up the FileQuery entry once from the camera info list at construction.
 */
package app.camera3;

import quirk.FileQuery;
import cameraimpl.CameraInfoList;

public final class ConfigHolder {
  public final FileQuery config;

  public ConfigHolder(CameraInfoList cameraInfoList) {
    config = (FileQuery) cameraInfoList.get(FileQuery.class);
  }
}
