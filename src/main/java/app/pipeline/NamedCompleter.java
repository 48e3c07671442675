/*
 * Builds a name for a capture listener and stores that listener in a shared AtomicReference.
 */
package app.pipeline;

import futures.CaptureListeners;

import java.util.concurrent.atomic.AtomicReference;

public final class NamedCompleter implements CaptureListeners.CompleterResolver {
    public final AtomicReference completer;
    public final String name;

    public NamedCompleter(AtomicReference atomicReference, String name, int mode) {
        this.mode = mode;
        this.completer = atomicReference;
        this.name = name;
    }

    public final int mode;

    /**
     * Each call replaces the stored listener. The suffix depends only on mode: name "preview"
     * gives "preview-cancellation" for mode 0 and "preview-Surface" for any other mode.
     */
    @Override
    public final String resolveName(CaptureListeners.CaptureListener completer) {
        switch (this.mode) {
            case 0:
                String str = this.name;
                this.completer.set(completer);
                return str + "-cancellation";
            default:
                String str2 = this.name;
                this.completer.set(completer);
                return str2 + "-Surface";
        }
    }
}
