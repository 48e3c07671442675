/*
 * Adapts a completion callback to a capture listener, so that each registration with the
 * dispatcher gives the listener one null completion before the handler detaches itself.
 */
package app.preview;

import completion.CompletionTask;
import completion.CompletionEvent;
import completion.CompletionHandle;

import capture.CaptureListeners;

import app.pipeline.ExecutorHolder;

public final class TaskCompletionHandler extends CompletionTask {

    public final CaptureListeners.CaptureListener listener;

    /**
     * At runtime this must also be a CompletionHandle, because onCompleted casts it to detach
     * itself.
     */
    public final ExecutorHolder dispatcher;

    public TaskCompletionHandler(CaptureListeners.CaptureListener listener, ExecutorHolder dispatcher) {
        this.listener = listener;
        this.dispatcher = dispatcher;
    }

    // Notifies the listener once, then unregisters this handler from the dispatcher.
    @Override
    public final void onCompleted(CompletionEvent completion) {
        // The completion event itself is never read.
        this.listener.complete(null);
        ((CompletionHandle) this.dispatcher).removeCallback(this);
    }
}
