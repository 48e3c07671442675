/*
 * Tears down one input surface and its texture once a capture event arrives, then asks the
 * processor to release itself if it is unused.
 */
package app.render;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.pipeline.CameraSessionHolder;

import pairs.ResultConsumer;

public final class SurfaceReleaser implements ResultConsumer<CameraSessionHolder.CaptureEvent> {
    public final GlSurfaceProcessor processor;
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;

    public SurfaceReleaser(final GlSurfaceProcessor processor, final SurfaceTexture surfaceTexture, final Surface surface) {
        this.processor = processor;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public final void accept(final CameraSessionHolder.CaptureEvent result) {
        // The frame listener is cleared before release so no frame callback reaches the freed
        // texture.
        this.surfaceTexture.setOnFrameAvailableListener(null);
        this.surfaceTexture.release();
        this.surface.release();
        // The count drops first so releaseIfUnused sees this surface as gone.
        this.processor.inputSurfaceCount--;
        this.processor.releaseIfUnused();
    }
}
