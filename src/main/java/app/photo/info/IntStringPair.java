/*
 * Parcelable Pair2 of an Integer and a String, written and read as an int followed by a string.
 */
package app.photo.info;

import android.os.Parcel;
import android.os.Parcelable;

import pairs.Pair2;

public final class IntStringPair extends Pair2<Integer, String> implements Parcelable {
  public static final Parcelable.Creator<IntStringPair> CREATOR = new Parcelable.Creator<>() {
    @Override
    public IntStringPair createFromParcel(Parcel source) {
      return new IntStringPair(source.readInt(), source.readString());
    }

    @Override
    public IntStringPair[] newArray(int size) {
      return new IntStringPair[size];
    }
  };

  /**
   * Takes Object arguments and casts them, so anything other than an Integer and a String throws
   * ClassCastException.
   */
  public IntStringPair(Object p1, Object p2) {
    super((Integer) p1, (String) p2);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // first is unboxed here, so it must be non-null to be written.
    dest.writeInt(first);
    dest.writeString(second);
  }
}
