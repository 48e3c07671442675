/*
 * Maps each camera TotalCaptureResult onto the shared pipeline. When the result passes the
 * convergence check for the held value, the pipeline's timeout is switched first, and then its
 * task processes the result into a cancellable propagation.
 */
package app.camera2;

import android.hardware.camera2.TotalCaptureResult;

import app.concurrent.CancellablePropagation;
import future.Supplier;

public final class CaptureResultMapper implements Supplier {
    public final DigestA.Pipeline stateHolder;
    public final int value;

    public CaptureResultMapper(DigestA.Pipeline pipeline, int value) {
        this.stateHolder = pipeline;
        this.value = value;
    }

    @Override
    public final CancellablePropagation apply(Object obj) {
        TotalCaptureResult totalCaptureResult = (TotalCaptureResult) obj;
        DigestA.Pipeline pipeline = this.stateHolder;
        // Throws NullPointerException here when the pipeline is null, before any pipeline state
        // changes.
        pipeline.getClass();
        // Switch to the converged timeout once the result passes the pipeline's check.
        if (DigestA.isConverged(totalCaptureResult, this.value)) {
            pipeline.timeout = DigestA.Pipeline.CONVERGED_TIMEOUT;
        }
        return pipeline.task.process(totalCaptureResult);
    }
}
