/*
 * Parcelable pairing of a Uri with a text string, identified by the Uri alone; the text can be set
 * after construction.
 */
package app.photo.info;

import androidx.core.os.ParcelCompat;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class TextRecogInfo implements Parcelable {
  public static final Parcelable.Creator<TextRecogInfo> CREATOR = new Parcelable.Creator<TextRecogInfo>() {
    @Override
    public TextRecogInfo createFromParcel(Parcel source) {
      // Reads uri and then text, mirroring writeToParcel. The no-argument constructor leaves both
      // null until they are assigned here.
      TextRecogInfo recogInfo = new TextRecogInfo();
      recogInfo.uri = ParcelCompat.readParcelable(source, Uri.class.getClassLoader(), Uri.class);
      recogInfo.text = source.readString();
      return recogInfo;
    }

    @Override
    public TextRecogInfo[] newArray(int size) {
      return new TextRecogInfo[size];
    }
  };
  public Uri uri;
  public String text;

  public TextRecogInfo(Uri uri) {
    this.uri = uri;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(uri, 0);
    dest.writeString(text);
  }

  public TextRecogInfo() {
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj instanceof TextRecogInfo) {
      TextRecogInfo recogInfo = (TextRecogInfo) obj;
      // Text is ignored, so two entries for the same URI with different text are equal and hash
      // alike. Two null URIs are also equal.
      return Objects.equals(uri, recogInfo.uri);
    } else return false;
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(uri);
  }

  @Override
  public String toString() {
    return "TextRecogInfo{" +
      "uri=" + uri +
      ", text='" + text + '\'' +
      '}';
  }
}
