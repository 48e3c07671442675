package app.photo.info;

/**
 * Plain immutable triple; components are not clamped to any range.
 */
public final class RgbColor {
  public final int red;
  public final int green;
  public final int blue;

  public RgbColor(int red, int green, int blue) {
    this.red = red;
    this.green = green;
    this.blue = blue;
  }
}
