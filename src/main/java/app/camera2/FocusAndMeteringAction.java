/*
 * Starts a focus and metering run for one point by handing a FocusMeteringTask to the controller's
 * executor, with the caller's completer for the task to resolve.
 */
package app.camera2;

import adapter.CaptureListeners;
import app.pipeline.StreamConfig;

public final class FocusAndMeteringAction implements CaptureListeners.CompleterResolver {

    public final AutoFocusOwner controller;
    public final StreamConfig focusPoint;
    public final long timeoutMillis;

    public FocusAndMeteringAction(AutoFocusOwner controller, StreamConfig focusMeteringAction) {
        this.controller = controller;
        this.focusPoint = focusMeteringAction;
        // The timeout is fixed at 5000 ms; the constructor has no parameter for it.
        this.timeoutMillis = 5000L;
    }

    @Override
    public final String runFocusAndMetering(CaptureListeners.CaptureListener completer) {
        StreamConfig point = this.focusPoint;
        long timeoutMillis = this.timeoutMillis;
        AutoFocusOwner controller = this.controller;
        FocusMeteringTask doFocusTask = new FocusMeteringTask(timeoutMillis, controller, point, completer);
        // The task runs on the controller's executor, so this method returns before focusing ends;
        // only the task holds the completer.
        controller.executor.execute(doFocusTask);
        // A fixed label string is returned, whatever the outcome of focusing.
        return "startFocusAndMetering";
    }
}
