/*
 * Holds one target and two offsets, and serves two separate roles in which the target has a
 * different type. As a capture task it treats the target as a GlSurfaceProcessor and queues a
 * snapshot job built from the offsets. As an insets listener it treats the target as margin layout
 * params.
 */
package app.render;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.search.SearchView;

import app.camera2.ProcessorRunnable;
import insets.InsetsListener;
import insets.ParamsLogger;

public final class InsetsSnapshotApplier implements CaptureApi.CaptureListeners.CompleterResolver, InsetsListener {
    public final Object target;
    public final int leftOffset;
    public final int rightOffset;

    public InsetsSnapshotApplier(final Object target, final int leftOffset, final int rightOffset) {
        this.target = target;
        this.leftOffset = leftOffset;
        this.rightOffset = rightOffset;
    }

    @Override
    public final String runTask(final CaptureApi.CaptureListeners.CaptureListener captureListener) {
        final GlSurfaceProcessor glSurfaceProcessor = (GlSurfaceProcessor) this.target;
        ExpressionTree expressionTree = new ExpressionTree(this.leftOffset, this.rightOffset, captureListener);
        // runSafely gets the snapshot work plus a second runnable built around the same capture
        // listener.
        glSurfaceProcessor.runSafely(new ProcessorRunnable(glSurfaceProcessor, expressionTree, 18), new androidx.activity.LambdaRunnable2(captureListener, 12));
        return "DefaultSurfaceProcessor#snapshot";
    }
    
    @Override
    public final ParamsLogger applyInsets(final View view, final ParamsLogger parmasLogger) {
        final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.target;
        final int searchViewValue = SearchView.o0OO00O;
        // Each margin is the inset plus its fixed offset, e.g. left inset 24 and offset 16 give
        // leftMargin 40, set on the existing params object.
        marginLayoutParams.leftMargin = parmasLogger.getLeftInset() + this.leftOffset;
        marginLayoutParams.rightMargin = parmasLogger.getRightInset() + this.rightOffset;
        return parmasLogger;
    }
}
