/*
 * Parcelable record of a path, a label and an index, plus an enabled flag that lives only in the
 * instance.
 */
package app.photo.info;

import android.os.Parcel;
import android.os.Parcelable;

public final class FileRef implements Parcelable {
  public static final Parcelable.Creator<FileRef> CREATOR = new Parcelable.Creator<>() {
    @Override
    public FileRef createFromParcel(Parcel source) {
      //noinspection DataFlowIssue
      return new FileRef(source.readString(), source.readString(), source.readInt(), false);
    }

    @Override
    public FileRef[] newArray(int size) {
      return new FileRef[size];
    }
  };

  public final String path;
  public final String label;
  public final int index;
  /**
   * Not written to the parcel, so its value does not survive a round trip.
   */
  public final boolean enabled;

  public FileRef(String path, String label, int index, boolean enabled) {
    this.path = path;
    this.label = label;
    this.index = index;
    this.enabled = enabled;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.path);
    dest.writeString(this.label);
    dest.writeInt(this.index);
  }
}
