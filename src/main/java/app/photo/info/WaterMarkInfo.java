/*
 * Parcelable record of a filter type, watermark text and a watermark path. Its identity is the
 * type and text pair; the path is carried but ignored by equals and hashCode.
 */
package app.photo.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class WaterMarkInfo implements Parcelable {
  public static final Parcelable.Creator<WaterMarkInfo> CREATOR = new Parcelable.Creator<WaterMarkInfo>() {
    @Override
    public WaterMarkInfo createFromParcel(Parcel source) {
      // Constructor arguments are evaluated left to right, which matches the int, string, string
      // order of writeToParcel.
      return new WaterMarkInfo(source.readInt(), source.readString(), source.readString());
    }

    @Override
    public WaterMarkInfo[] newArray(int size) {
      return new WaterMarkInfo[size];
    }
  };
  public final int filterType;
  public final String waterMarkText;
  public final String waterMarkPath;

  public WaterMarkInfo(int filterType, String waterMarkText, String waterMarkPath) {
    this.filterType = filterType;
    this.waterMarkText = waterMarkText;
    this.waterMarkPath = waterMarkPath;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(filterType);
    dest.writeString(waterMarkText);
    dest.writeString(waterMarkPath);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj instanceof WaterMarkInfo) {
      WaterMarkInfo waterMarkInfo = (WaterMarkInfo) obj;
      // Two entries with the same type and text but different paths are equal. Objects.hash over
      // the same two fields keeps hashCode consistent with that.
      return filterType == waterMarkInfo.filterType &&
        Objects.equals(waterMarkText, waterMarkInfo.waterMarkText);
    } else return false;
  }

  @Override
  public final int hashCode() {
    return Objects.hash(filterType, waterMarkText);
  }

  @Override
  public final String toString() {
    return "WaterMarkInfo{" +
      "filterType='" + filterType + '\'' +
      "waterMarkText='" + waterMarkText + '\'' +
      ", waterMarkPath='" + waterMarkPath + '\'' +
      '}';
  }
}
