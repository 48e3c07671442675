/*
 * Immutable parcelable size, written as width then height and read back in the same order through
 * left-to-right argument evaluation.
 */
package app.photo.info;

import android.os.Parcel;
import android.os.Parcelable;

public final class WidthHeight implements Parcelable {

  public static final Parcelable.Creator<WidthHeight> CREATOR = new Parcelable.Creator<WidthHeight>() {
    @Override
    public WidthHeight createFromParcel(Parcel source) {
      return new WidthHeight(source.readInt(), source.readInt());
    }

    @Override
    public WidthHeight[] newArray(int size) {
      return new WidthHeight[size];
    }
  };
  public final int width;
  public final int height;

  public WidthHeight(int width, int height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(width);
    dest.writeInt(height);
  }

  @Override
  public String toString() {
    // Prints both values in brackets; a width of 1920 and a height of 1080 give WidthHeight{[1920,
    // 1080]}.
    return "WidthHeight{[" +
      width + ", " +
      height + "]}";
  }
}
