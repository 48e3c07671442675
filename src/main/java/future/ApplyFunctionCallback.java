/*
 * Bridges a future's outcome to a CaptureListener completer. A success value passes through a
 * function before reaching the completer, and a failure is forwarded unchanged.
 */
package future;

import adapter.CaptureListeners;
import arch.ViewObserver;

public final class ApplyFunctionCallback implements QQLog<Object> {
    public final CaptureListeners.CaptureListener completer;
    public final ViewObserver function;

    public ApplyFunctionCallback(CaptureListeners.CaptureListener completer) {
        // The constructor always uses the identity function, so the completer receives the result
        // itself.
        ViewObserver function = FutureCallbacks.identityFunction;
        this.completer = completer;
        this.function = function;
    }

    @Override
    public final void onSuccess(Object result) {
        CaptureListeners.CaptureListener completer = this.completer;
        try {
            // A throwable from the function or from completer.onSuccess is caught and reported
            // through completer.onFailure instead of propagating.
            completer.onSuccess(this.function.apply(result));
        } catch (Throwable throwable) {
            completer.onFailure(throwable);
        }
    }
    @Override
    public final void onFailure(Throwable throwable) {
        this.completer.onFailure(throwable);
    }
}
