/*
 * Defers a release step until a result arrives, choosing the step by an integer type. Type 0
 * releases a Surface and its SurfaceTexture. Any other type closes a SurfaceOutput and detaches
 * its Surface from a GlSurfaceProcessor's operand. The result passed to accept is ignored, and any
 * throwable from the release calls is rethrown unchecked.
 */
package camera.core;

import app.pipeline.SurfaceOutput;
import app.render.GlSurfaceProcessor;
import app.render.VariableOperand;
import pairs.ResultConsumer;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class QQUiListener
        implements ResultConsumer {
    /**
     * Only 0 selects the surface/texture branch; every other value falls to the processor/output
     * branch, so first and second must match the chosen branch's casts.
     */
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * The type argument comes last here but decides how first and second are cast in accept.
     */
    public QQUiListener(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object result) {
        try {
            switch (this.type) {
                case 0: {
                    // Release a surface together with its texture
                    Surface surface = (Surface)this.first;
                    SurfaceTexture surfaceTexture = (SurfaceTexture)this.second;

                    surface.release();
                    surfaceTexture.release();
                    break;
                }
                default: {
                    // Close an output and detach its surface from the processor
                    GlSurfaceProcessor glSurfaceProcessor = (GlSurfaceProcessor)this.first;
                    SurfaceOutput surfaceOutput = (SurfaceOutput)this.second;

                    // Dereferencing the processor here throws NullPointerException before the
                    // output is closed when the processor is null.
                    glSurfaceProcessor.getClass();

                    surfaceOutput.close();

                    // The operand is touched only when remove returns a surface, so an output with
                    // no registered surface is just closed.
                    Surface surface = glSurfaceProcessor.surfaces.remove(surfaceOutput);
                    if (surface != null) {
                        VariableOperand variableOperand = glSurfaceProcessor.operand;
                        // The operand is marked as releasing and flushed before the surface is
                        // removed from it.
                        variableOperand.setReleasing(true);
                        variableOperand.flush();
                        variableOperand.removeSurface(surface, true);
                    }
                    break;
                }
            }
        } catch (Throwable throwable) {
            // Checked exceptions from close or release escape accept undeclared; the throw keyword
            // only satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
