/*
 * One scanned page together with its processing state: detected and edited corner coordinates,
 * scaled points, rotation, edited size, the edit, filter and watermark output files, and
 * recognised text. CREATOR and writeToParcel move every field in one fixed order, and the reader
 * detects null float arrays by peeking at the length marker. getFile picks the newest stage
 * output. mapScalePoints turns editCoords into integer points for an output size and caches them.
 * deleteOrigin removes the cached origin and all three stage files.
 */
package app.photo.info;

import androidx.core.os.ParcelCompat;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.elderex.scanner.util.ImageUtils;
import com.elderex.scanner.util.PointArrayGenerator;
import com.elderex.scanner.util.ScanUtil;

import java.io.File;
import java.lang.reflect.Array;
import java.util.Arrays;

import com.elderex.scanner.util.FileUtils;

public final class SinglePhotoInfo extends PhotoInfo {
  public static final Creator<SinglePhotoInfo> CREATOR = new Creator<SinglePhotoInfo>() {
    @Override
    public SinglePhotoInfo createFromParcel(Parcel source) {
      SinglePhotoInfo photoInfo = new SinglePhotoInfo(0);
      Log.i("SinglePhotoInfo", "PhotoInfo: 写出");
      photoInfo.uuid = source.readString();
      photoInfo.name = source.readString();
      photoInfo.originWH = ParcelCompat.readParcelable(source, WidthHeight.class.getClassLoader(), WidthHeight.class);
      photoInfo.originUri = ParcelCompat.readParcelable(source, null, Uri.class);
      float[] smartCoords = null;
      // writeFloatArray writes -1 for a null array. The reader peeks at that int and, if it is not
      // -1, rewinds so readFloatArray can read the length itself. A -1 leaves the position past
      // the marker and the array null.
      int pos = source.dataPosition();
      if (source.readInt() != -1) {
        source.setDataPosition(pos);
        // readFloatArray throws unless the written length equals the destination length, so only
        // arrays of exactly 8 values read back.
        smartCoords = new float[8];
        source.readFloatArray(smartCoords);
      }
      photoInfo.smartCoords = smartCoords;
      float[] editCoords = null;
      pos = source.dataPosition();
      if (source.readInt() != -1) {
        source.setDataPosition(pos);
        editCoords = new float[8];
        source.readFloatArray(editCoords);
      }
      photoInfo.editCoords = editCoords;
      Parcelable[] scalePoints;
      // Point arrays are read one of three ways depending on API level; each branch must produce
      // an array whose runtime type is Point[] for the cast below to succeed.
      if (Build.VERSION.SDK_INT >= 33) {
        scalePoints = (Parcelable[]) ParcelCompat.readParcelableArrayTyped(source, Point.class.getClassLoader(), Point.class);
      } else if (Build.VERSION.SDK_INT >= 24) {
        Parcelable[] parcelableArray = source.readParcelableArray(Point.class.getClassLoader());
        // Drops any element that is not a Point and collects the rest, using PointArrayGenerator
        // as the stream's array factory; a null array stays null.
        scalePoints = parcelableArray != null ? (Parcelable[]) Arrays.stream(parcelableArray)
          .filter(Point.class::isInstance)
          .map(Point.class::cast)
          .toArray(new PointArrayGenerator()) : null;
      } else {
        Parcelable[] parcelableArray = source.readParcelableArray(Point.class.getClassLoader());
        // On older releases a null array throws instead of staying null, and the elements are
        // copied into a newly created Point[]. Point is not an array type, so the component type
        // is Point itself.
        if (parcelableArray == null) throw new NullPointerException("Argument [arrayObj] is null !");
        if (!parcelableArray.getClass().isArray()) throw new IllegalArgumentException("Argument [arrayObj] is not array !");
        Class<?> componentType = Point.class.isArray() ? Point.class.getComponentType() : Point.class;
        int length = parcelableArray.length;
        Parcelable[] parcelableArray2 = (Parcelable[]) Array.newInstance(componentType, length);
        System.arraycopy(parcelableArray, 0, parcelableArray2, 0, length);
        scalePoints = parcelableArray2;
      }
      photoInfo.scalePoints = (Point[]) scalePoints;
      photoInfo.editRotation = source.readInt();
      photoInfo.editWH = ParcelCompat.readParcelable(source, WidthHeight.class.getClassLoader(), WidthHeight.class);
      photoInfo.editFile = FileUtils.toFile(source.readString());
      photoInfo.filterType = source.readInt();
      photoInfo.filterFile = FileUtils.toFile(source.readString());
      photoInfo.waterMarkText = source.readString();
      photoInfo.waterMarkFile = FileUtils.toFile(source.readString());
      photoInfo.textRecog = source.readString();
      return photoInfo;
    }

    @Override
    public SinglePhotoInfo[] newArray(int size) {
      return new SinglePhotoInfo[size];
    }
  };
  public float[] smartCoords;
  public float[] editCoords;
  public Point[] scalePoints;
  public int editRotation;
  public WidthHeight editWH;
  public File editFile;
  public int filterType;
  public File filterFile;
  /**
   * 水印文字
   */
  public String waterMarkText;
  /**
   * 水印生成文件
   */
  public File waterMarkFile;
  // text recognize
  public String textRecog;

  public SinglePhotoInfo() {
  }

  public SinglePhotoInfo(int unused) {
  }

  @Override
  public File getOriginFile() {
    // Ignores the watermark output: returns the filter output if present, otherwise the edit
    // output.
    return filterFile != null ? filterFile : editFile;
  }

  @Override
  public File getFile() {
    // The newest stage wins: watermark, then filter, then edit. If all three are null the result
    // is null, and getFileUri falls back to originUri.
    if (waterMarkFile != null) return waterMarkFile;
    if (filterFile != null) return filterFile;
    return editFile;
  }

  /**
   * Needs editCoords with at least 8 values and a non-null output size. The source size comes from
   * originWH, or is loaded from originUri and cached back when originWH is missing or has a zero
   * side.
   */
  public Point[] mapScalePoints(Context context, WidthHeight outputOriginWH) {
    // 坐标变换
    WidthHeight inputOriginWH = originWH;
    if (inputOriginWH == null || inputOriginWH.width == 0 || inputOriginWH.height == 0) {
      inputOriginWH = ImageUtils.getImageSize(context, originUri);
      originWH = inputOriginWH;
    }
    // Copies editCoords so the mapping leaves the stored edit coordinates untouched.
    float[] coord = Arrays.copyOf(editCoords, editCoords.length);
    Matrix matrix = ScanUtil.buildCropMatrix(0,
      new Rect(0, 0, inputOriginWH.width, inputOriginWH.height),
      new Rect(0, 0, outputOriginWH.width, outputOriginWH.height));
    matrix.mapPoints(coord);
    // Each mapped value is truncated to int and then offset by one; a mapped x of 99.7 and y of
    // 10.2 gives Point(100, 11).
    Point[] points = {
      new Point((int) coord[0] + 1, (int) coord[1] + 1),
      new Point((int) coord[2] + 1, (int) coord[3] + 1),
      new Point((int) coord[4] + 1, (int) coord[5] + 1),
      new Point((int) coord[6] + 1, (int) coord[7] + 1)};
    // The result also replaces scalePoints, so the next writeToParcel writes it.
    this.scalePoints = points;
    return points;
  }

  @Override
  public void deleteOrigin() {
    super.deleteOrigin();
    FileUtils.deleteFile(editFile);
    FileUtils.deleteFile(filterFile);
    FileUtils.deleteFile(waterMarkFile);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Log.i("SinglePhotoInfo", "writeToParcel: 写入");
    // The order must mirror CREATOR exactly, including originWH before originUri.
    dest.writeString(uuid);
    dest.writeString(name);
    dest.writeParcelable(originWH, 0);
    dest.writeParcelable(originUri, 0);
    dest.writeFloatArray(smartCoords);
    dest.writeFloatArray(editCoords);
    dest.writeParcelableArray(scalePoints, 0);
    dest.writeInt(editRotation);
    dest.writeParcelable(editWH, 0);
    dest.writeString(editFile == null ? null : editFile.getPath());
    dest.writeInt(filterType);
    dest.writeString(filterFile == null ? null : filterFile.getPath());
    dest.writeString(waterMarkText);
    dest.writeString(waterMarkFile == null ? null : waterMarkFile.getPath());
    dest.writeString(textRecog);
  }

  @Override
  public String toString() {
    return "PhotoInfo{" +
      "uuid='" + uuid + '\'' +
      ", name='" + name + '\'' +
      ", originWH=" + originWH +
      ", originUri=" + originUri +
      ", smartCoords=" + Arrays.toString(smartCoords) +
      ", editCoords=" + Arrays.toString(editCoords) +
      ", scalePoints=" + Arrays.toString(scalePoints) +
      ", editRotation=" + editRotation +
      ", editWH=" + editWH +
      ", editFile=" + editFile +
      ", filterType=" + filterType +
      ", filterFile=" + filterFile +
      ", waterMarkText='" + waterMarkText + '\'' +
      ", waterMarkFile=" + waterMarkFile +
      ", textRecog='" + textRecog + '\'' +
      '}';
  }
}
