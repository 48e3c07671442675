/*
 * Photo entry made of several SinglePhotoInfo elements, with optional watermark text and a
 * watermark output file. writeToParcel and CREATOR move the base fields, the element list and the
 * watermark data in one fixed order. getFile resolves the displayable file from the watermark
 * output or from a file-scheme origin. deleteOrigin extends the base cache cleanup to remove the
 * watermark file, and equality and hashing use only uuid.
 */
package app.photo.info;

import androidx.core.os.ParcelCompat;

import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.elderex.scanner.util.DocumentUriBuilder;

import java.io.File;
import java.util.List;
import java.util.Objects;

import com.elderex.scanner.util.FileUtils;

public final class MergePhotoInfo extends PhotoInfo {
  public static final Parcelable.Creator<MergePhotoInfo> CREATOR = new Parcelable.Creator<MergePhotoInfo>() {
    @Override
    public MergePhotoInfo createFromParcel(Parcel source) {
      // Fields are read in exactly the order writeToParcel writes them, and here originUri comes
      // before originWH, unlike SinglePhotoInfo. Changing either side alone shifts and corrupts
      // every later field.
      MergePhotoInfo photoInfo = new MergePhotoInfo(0);
      photoInfo.uuid = source.readString();
      photoInfo.name = source.readString();
      photoInfo.originUri = ParcelCompat.readParcelable(source, Uri.class.getClassLoader(), Uri.class);
      photoInfo.originWH = ParcelCompat.readParcelable(source, WidthHeight.class.getClassLoader(), WidthHeight.class);
      // writeList stores each element with its class, so the SinglePhotoInfo class loader is
      // needed to rebuild them; API 34 and later use the typed read.
      photoInfo.elementPhotoInfos = Build.VERSION.SDK_INT >= 34 ? ParcelCompat.readArrayList(source, SinglePhotoInfo.class.getClassLoader(), SinglePhotoInfo.class) : source.readArrayList(SinglePhotoInfo.class.getClassLoader());
      photoInfo.waterMarkText = source.readString();
      photoInfo.waterMarkFile = FileUtils.toFile(source.readString());
      return photoInfo;
    }

    @Override
    public MergePhotoInfo[] newArray(int size) {
      return new MergePhotoInfo[size];
    }
  };
  public List<SinglePhotoInfo> elementPhotoInfos;
  public String waterMarkText;
  public File waterMarkFile;

  @Override
  public File getOriginFile() {
    return new File(originUri.getPath());
  }

  @Override
  public File getFile() {
    // A watermark output wins. Otherwise only a file-scheme origin yields a File, so a content URI
    // gives null and getFileUri falls back to originUri.
    if (waterMarkFile != null) return waterMarkFile;
    if (originUri != null) {
      // value unused; only loads DocumentUriBuilder
      Uri ignored = DocumentUriBuilder.DOCUMENTS_URI;
      if (TextUtils.equals(originUri.getScheme(), "file")) {
        return new File(originUri.getPath());
      }
    }
    return null;
  }

  @Override
  public void deleteOrigin() {
    super.deleteOrigin();
    FileUtils.deleteFile(waterMarkFile);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(uuid);
    dest.writeString(name);
    dest.writeParcelable(originUri, 0);
    dest.writeParcelable(originWH, 0);
    dest.writeList(elementPhotoInfos);
    dest.writeString(waterMarkText);
    dest.writeString(waterMarkFile == null ? null : waterMarkFile.getPath());
  }

  public MergePhotoInfo() {
  }

  public MergePhotoInfo(int unused) {
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    // Only another MergePhotoInfo can be equal here, even when a SinglePhotoInfo has the same
    // uuid.
    if (obj instanceof MergePhotoInfo) {
      MergePhotoInfo mergePhotoInfo = (MergePhotoInfo) obj;
      return Objects.equals(uuid, mergePhotoInfo.uuid);
    } else return false;
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(uuid);
  }

  @Override
  public String toString() {
    return "MergePhotoInfo{" +
      "uuid='" + uuid + '\'' +
      ", name='" + name + '\'' +
      ", originUri=" + originUri +
      ", elementPhotoInfos=" + elementPhotoInfos +
      ", waterMarkText='" + waterMarkText + '\'' +
      ", waterMarkFile=" + waterMarkFile +
      '}';
  }
}
