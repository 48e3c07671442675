/*
 * Fetches the ControlProvider quirk from the global registry once, at construction.
 */
package app.camera3;

import quirk.ControlProvider;
import quirk.QuirkRegistry;

public final class ModeControlHolder {
  public final ControlProvider control;

  public ModeControlHolder() {
    control = (ControlProvider) QuirkRegistry.instance.get(ControlProvider.class);
  }
}
