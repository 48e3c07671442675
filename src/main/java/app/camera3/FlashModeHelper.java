/*
 * Builds a copy of a capture configuration with the flash turned off, and checks requests for
 * torch flash.
 */
package app.camera3;

import android.hardware.camera2.CaptureRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import options.OptionsConfig;

import quirk.FlashSupport;
import quirk.QuirkRegistry;

import cameraimpl.CaptureConfig;
import cameraimpl.DeferrableSurface;
import cameraimpl.MutableOptions;
import cameraimpl.SortHolder;

public final class FlashModeHelper {
  public final boolean flashSupported =
          QuirkRegistry.instance.get(FlashSupport.class) != null;

  /**
   * Copies the template type, surfaces and implementation options into a new builder, then adds
   * FLASH_MODE 0 (OFF).
   */
  public static CaptureConfig withFlashOff(CaptureConfig captureConfig) {
    MutableOptions option = MutableOptions.create();
    option.insertOption(OptionsConfig.option(CaptureRequest.FLASH_MODE), 0);

    CaptureConfig.Builder builder = new CaptureConfig.Builder();

    builder.templateType = captureConfig.templateType;
    Iterator iterator =
        (Collections.unmodifiableList(captureConfig.surfaces)).iterator();
    while (iterator.hasNext()) {
      DeferrableSurface surface = (DeferrableSurface) iterator.next();
      builder.surfaces.add(surface);
    }
    builder.addImplementationOptions(captureConfig.implementationOptions);

    // Added after the original options, so the flash-off setting comes last.
    OptionsConfig o = new OptionsConfig(SortHolder.toOptions(option));
    builder.addImplementationOptions(o);

    CaptureConfig result = builder.build();
    return result;
  }

  /**
   * Returns false when the quirk is absent or z is false; otherwise scans the requests in order.
   */
  public final boolean hasFlashOn(ArrayList requests, boolean z) {
    if (!flashSupported || !z) {
      return false;
    } else {
      Iterator iterator = requests.iterator();
      while (true) {
        boolean found;
        Integer flashMode;
        while (true) {
          if (!iterator.hasNext()) {
            return false;
          } else {
            CaptureRequest request = (CaptureRequest) iterator.next();
            flashMode = (Integer) request.get(CaptureRequest.FLASH_MODE);
            // Mode 2 is FLASH_MODE_TORCH; requests with no flash mode are skipped.
            if (flashMode != null && flashMode == 2) {
              found = true;
              break;
            }
          }
        }

        // The inner loop exits only after a match, so reaching this point always returns true.
        if (found) {
          return true;
        }
      }
    }
  }
}
