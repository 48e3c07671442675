/*
 * Byte-stream helpers that pull data from an InputStream in chunks. One drains a stream into a new
 * array, and the other fills a caller's buffer until a byte count is reached.
 */
package app.streams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {

    public static byte[] readAll(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Loops until read returns -1. A read of 0 bytes writes nothing and loops again, so the
        // array holds every byte in arrival order.
        while (true) {
            int read = inputStream.read(buffer, 0, 4096);
            if (read < 0) {
                return byteArrayOutputStream.toByteArray();
            }
            byteArrayOutputStream.write(buffer, 0, read);
        }
    }

    /** Reads up to {@code length} bytes; returns fewer only when the stream ends first. */
    public static int readFully(InputStream inputStream, byte[] buffer, int length) throws IOException {
        int total = 0;
        // Each read asks only for the remaining length - total bytes, so a buffer with at least
        // length slots is never overrun; a length of 0 returns 0 without reading.
        while (total < length) {
            int read = inputStream.read(buffer, total, length - total);
            if (read < 0) {
                break;
            }
            total += read;
        }
        return total;
    }
}
