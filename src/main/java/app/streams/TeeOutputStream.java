/*
 * Duplicates every write, flush and close to two OutputStreams, primary first and then secondary.
 * There is no constructor, so both public fields must be assigned before any call, or the first
 * call throws NullPointerException.
 */
package app.streams;

import java.io.IOException;
import java.io.OutputStream;

/** Writes everything to two streams at once. */
public final class TeeOutputStream extends OutputStream {
    public OutputStream primaryStream;
    public OutputStream secondaryStream;

    @Override
    public final void close() throws IOException {
        // The order holds here too: if the primary's close throws, the secondary's close is not
        // reached.
        this.primaryStream.close();
        this.secondaryStream.close();
    }

    @Override
    public final void flush() throws IOException {
        this.primaryStream.flush();
        this.secondaryStream.flush();
    }

    @Override
    public final void write(int i) throws IOException {
        this.primaryStream.write(i);
        this.secondaryStream.write(i);
    }

    @Override
    public final void write(byte[] bytes) throws IOException {
        this.primaryStream.write(bytes);
        this.secondaryStream.write(bytes);
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) throws IOException {
        this.primaryStream.write(bytes, offset, length);
        this.secondaryStream.write(bytes, offset, length);
    }
}
