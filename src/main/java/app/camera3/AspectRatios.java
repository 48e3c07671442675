/*
 * Holds a shared 16:9 aspect ratio constant.
 */
package app.camera3;

import android.util.Rational;

public final class AspectRatios {
  public static final Rational ASPECT_RATIO_16_9 = new Rational(16, 9);
}
