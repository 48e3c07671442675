/*
 * Immutable pairing of a File with a Uri, both stored as given and printed together by toString.
 */
package app.photo.info;

import android.net.Uri;

import java.io.File;

public final class ExportInfo {
  public final File file;
  public final Uri uri;

  public ExportInfo(File file, Uri uri) {
    this.file = file;
    this.uri = uri;
  }

  @Override
  public final String toString() {
    return "ExportInfo{" +
      "file=" + file +
      ", uri=" + uri +
      '}';
  }
}
