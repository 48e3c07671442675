/*
 * Closeable output that creates a Surface for an executor and listener, reports its format and
 * size, and takes matrix arrays. Factory builds outputs and reports a maximum image count.
 */
package app.pipeline;

import callback.EventConsumer;
import future.exec.ExecutorHandle;

import android.util.Size;
import android.view.Surface;

import java.io.Closeable;

public interface SurfaceOutput extends Closeable {
    Surface createSurface(ExecutorHandle executor, EventConsumer listener);

    int getFormat();

    Size getSize();

    void transformMatrix(float[] updated, float[] original);

    public static abstract class Factory {
        public abstract SurfaceOutput createOutput();
        public abstract int getMaxImages();

    }
}
