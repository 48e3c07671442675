package app.preview;

import future.Supplier;

import androidx.camera.view.OooO00o_2;

import concurrent.CancellablePropagation;

public final class CaptureResultMatcher implements Supplier {
    public final OooO00o_2 observer;

    public CaptureResultMatcher(OooO00o_2 observer) {
        this.observer = observer;
    }

    // The input is ignored; the owner's implementation supplies the next result.
    @Override
    public final CancellablePropagation apply(Object input) {
        // Read through on every call; no result is cached in this class.
        return this.observer.OooO0Oo.OooO0oO();
    }
}
