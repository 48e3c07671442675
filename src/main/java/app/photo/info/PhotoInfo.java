/*
 * Abstract base for parcelable photo entries, holding a uuid, a name, an origin URI and an origin
 * size, with equality by uuid. Subclasses decide which File is the origin and which is the current
 * result. getFileUri and deleteOrigin build on those choices.
 */
package app.photo.info;

import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import com.elderex.scanner.util.DocumentUriBuilder;

import java.io.File;
import java.util.Objects;

import com.elderex.scanner.util.FileUtils;

import app.scanner.StoragePaths;

public abstract class PhotoInfo implements Parcelable {

  public String uuid;
  public String name;
  public Uri originUri;
  public WidthHeight originWH;

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj instanceof PhotoInfo) {
      PhotoInfo photoInfo = (PhotoInfo) obj;
      // Two entries whose uuids are both null also compare equal.
      return Objects.equals(uuid, photoInfo.uuid);
    } else return false;
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(uuid);
  }

  public void deleteOrigin() {
    // 只删除自己的的缓存（保存的标准化的缓存目录）（要考虑原图是uri，那么就不应该删）
    if (originUri != null) {
      // value unused; only loads DocumentUriBuilder
      Uri ignored = DocumentUriBuilder.DOCUMENTS_URI;
      if (TextUtils.equals(originUri.getScheme(), "file")) {
        // Only file-scheme paths under StoragePaths.cacheScanDir are deleted, so a file URI
        // outside that folder is also left alone.
        if (originUri.getPath() != null && originUri.getPath().startsWith(StoragePaths.cacheScanDir)) {
          FileUtils.delete(originUri.getPath());
        }
      }
    }
  }

  public abstract File getOriginFile();

  public abstract File getFile();

  public final Uri getFileUri() {
    File file = getFile();
    // Prefers the subclass's current file as a file URI; when there is none, the original URI is
    // returned unchanged.
    return file != null ? Uri.fromFile(file) : originUri;
  }

  @Override
  public String toString() {
    return "PhotoInfo{" +
      "uuid='" + uuid + '\'' +
      ", name='" + name + '\'' +
      ", originUri=" + originUri +
      ", originWH=" + originWH +
      '}';
  }
}
