/*
 * Holds preview defaults: a 320x240 size, options built with false, and a QQLog quirk that is null
 * when it is not registered.
 */
package app.camera3;

import android.util.Size;

import quirk.QQLog;
import quirk.QuirkRegistry;

import preview.PreviewOptions;

public final class PreviewConfig {
  public static final Size PREVIEW_SIZE = new Size(320, 240);
  public static final PreviewOptions DEFAULT_OPTIONS = new PreviewOptions(false);
  public final QQLog featureSupport =
      (QQLog) QuirkRegistry.instance.get(QQLog.class);
}
