/*
 * Adapts a DeviceInfoHolder.MediaStream to Android's MediaDataSource. Reads at absolute offsets,
 * seeking the stream only when the offset differs from the tracked position, and reports the size
 * as unknown (-1).
 */
package media.source;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamMediaSource extends MediaDataSource {

  public final DeviceInfoHolder.MediaStream stream;
  /**
   * Offset of the next byte the stream will return, or -1 after a failure, which forces the next
   * read to seek.
   */
  public long position;

  public StreamMediaSource(DeviceInfoHolder.MediaStream mediaStream) {
    super();
    this.stream = mediaStream;
  }

  @Override
  public final void close() throws IOException {}

  @Override
  public final long getSize() throws IOException {
    return -1L;
  }

  @Override
  public final int readAt(long offset, byte[] buffer, int bufferOffset, int size)
      throws IOException {
    if (size == 0) {
      return 0;
    }
    if (offset < 0) {
      return -1;
    }
    try {
      // Seek only when the requested offset differs from the current position
      if (this.position != offset) {
        // An offset at or beyond the position plus the bytes still available is treated as end of
        // stream, so position 100 with 50 available rejects offset 150.
        if (this.position >= 0 && offset >= this.position + this.stream.input.available()) {
          return -1;
        }
        this.stream.seek(offset);
        this.position = offset;
      }
      // Clamps size so a read never asks for more bytes than remain.
      if (size > this.stream.input.available()) {
        size = this.stream.input.available();
      }
      int read = this.stream.read(buffer, bufferOffset, size);
      if (read >= 0) {
        this.position += read;
        return read;
      }
    } catch (IOException e) {
    }
    this.position = -1L;
    return -1;
  }
}
