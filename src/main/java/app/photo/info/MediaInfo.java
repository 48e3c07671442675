/*
 * Immutable media record whose identity is its numeric id alone; the data string and the
 * modification value are carried along but never affect equality or hashing.
 */
package app.photo.info;

import java.util.Objects;

public final class MediaInfo {
  public final long id;
  public final String data;
  public final long dataModified;

  public MediaInfo(long id, String data, long dataModified) {
    this.id = id;
    this.data = data;
    this.dataModified = dataModified;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj instanceof MediaInfo) {
      MediaInfo mediaInfo = (MediaInfo) obj;
      return id == mediaInfo.id;
    } else return false;
  }

  @Override
  public final int hashCode() {
    // Boxes id to a Long, so the hash is Long.hashCode; for id 5 the result is 5.
    return Objects.hashCode(id);
  }

  @Override
  public final String toString() {
    return "MediaInfo{" +
      "id=" + id +
      ", data='" + data + '\'' +
      ", data_modified=" + dataModified +
      '}';
  }
}
