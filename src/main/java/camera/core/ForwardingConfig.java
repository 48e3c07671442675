/*
 * Adapts a CompletionEvent to the Config interface. Settings, callback registration and timestamp
 * are forwarded to the wrapped event, while the priority is fixed locally.
 */
package camera.core;

import app.pipeline.Config;
import capture.CaptureCallbacks;
import config.CompletionEvent;
import config.Settings;

public final class ForwardingConfig implements Config {
    public final CompletionEvent delegate;

    public ForwardingConfig(CompletionEvent delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Settings getSettings() {
        return this.delegate.getSettings();
    }

    @Override
    public final void addCallback(CaptureCallbacks.Callback callback) {
        this.delegate.addCallback(callback);
    }

    @Override
    public final long getTimestamp() {
        return this.delegate.getTimestamp();
    }

    @Override
    public final int getPriority() {
        // The priority is not taken from the delegate; every instance reports 0 whatever the
        // wrapped event holds.
        return 0;
    }
}
