/*
 * Checks capture requests for an auto-flash or always-flash exposure mode, but only when the AE
 * mode quirk is registered and the caller's flag is set.
 */
package app.camera3;

import android.hardware.camera2.CaptureRequest;

import java.util.ArrayList;
import java.util.Iterator;

import quirk.AeModeQuirk;
import quirk.QuirkRegistry;

public final class AeModeChecker {
  public final boolean aeSupported =
      (AeModeQuirk) QuirkRegistry.instance.get(AeModeQuirk.class) != null;

  /**
   * Returns true on the first request whose AE mode is 2 (ON_AUTO_FLASH) or 3 (ON_ALWAYS_FLASH);
   * an empty list gives false.
   */
  public final boolean hasAutoFlashMode(ArrayList requests, boolean z) {
    if (!aeSupported || !z) {
      return false;
    } else {
      Iterator iterator = requests.iterator();
      while (iterator.hasNext()) {
        // Every request must carry CONTROL_AE_MODE, because the value is unboxed directly.
        int aeMode = ((Integer) ((CaptureRequest) iterator.next()).get(CaptureRequest.CONTROL_AE_MODE))
                .intValue();
        if (aeMode == 2 || aeMode == 3) {
          return true;
        }
      }

      return false;
    }
  }
}
