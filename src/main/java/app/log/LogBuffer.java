/*
 * Holds queued log lines with a running character count and copies them into a writer through a
 * fixed char array.
 */
package app.log;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class LogBuffer implements Iterable<String> {
    /**
     * Lines in insertion order; the concurrent queue lets caller threads append while the flush
     * thread iterates.
     */
    public ConcurrentLinkedQueue<String> lines;
    /**
     * Total characters of all queued lines, read by FileLogger to decide when to flush.
     */
    public AtomicInteger size;

    public LogBuffer() {
        lines = null;
        size = null;
        lines = new ConcurrentLinkedQueue<>();
        size = new AtomicInteger(0);
    }

    /**
     * Writes every line in chunks of cArr.length characters, then flushes, but leaves the lines in
     * place. A null writer, null array or empty array writes nothing. Example with a 1024-char
     * array: lines of 1000 and 500 characters fill 1024 (1000 plus 24), which are written, and the
     * remaining 476 go out in the final partial write.
     */
    public final void flushTo(FileWriter writer, char[] cArr) throws IOException {
        if (writer != null && cArr != null) {

            int cArrLen = cArr.length;
            if (cArrLen != 0) {
                Iterator<String> iterator = this.lines.iterator();
                int remaining = cArrLen;
                int wLen = 0;

                while (iterator.hasNext()) {
                    String next = iterator.next();

                    int left = next.length();
                    int offset = 0;

                    // A line longer than the space left is split across chunks, and offset tracks
                    // how much of it is already copied.
                    while (left > 0) {
                        int count;
                        if (remaining > left) {
                            count = left;
                        } else {
                            count = remaining;
                        }

                        int end = offset + count;
                        next.getChars(offset, end, cArr, wLen);
                        remaining -= count;
                        wLen += count;
                        left -= count;
                        // char buffer is full: write it out and start filling again
                        if (remaining == 0) {
                            try {
                                // A failed write is swallowed, so that chunk is lost and copying
                                // continues.
                                writer.write(cArr, 0, cArrLen);
                            } catch (Exception ignored) {
                            }

                            remaining = cArrLen;
                            wLen = 0;
                        }
                        offset = end;
                    }
                }

                if (wLen > 0) {
                    try {
                        writer.write(cArr, 0, wLen);
                    } catch (Exception ignored) {
                    }
                }

                try {
                    writer.flush();
                } catch (Exception ignored) {
                }

            }

        }
    }

    @Override
    public final Iterator<String> iterator() {
        // Iterates the live queue, so lines added during iteration may or may not appear.
        return this.lines.iterator();
    }

}
