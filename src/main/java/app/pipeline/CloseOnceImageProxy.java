/*
 * Lets close reach the superclass at most once: the atomic getAndSet turns every later or
 * concurrent call into a no-op.
 */
package app.pipeline;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CloseOnceImageProxy extends androidx.camera.core.OooO0O0_2 {
    public final AtomicBoolean closed = new AtomicBoolean(false);

    public CloseOnceImageProxy(androidx.camera.core.OooO0o_2 image) {
        super(image);
    }

    @Override
    public final void close() {
        if (this.closed.getAndSet(true)) {
            return;
        }
        super.close();
    }
}
