/*
 * Callback that closes derivedImage, but only when both sourceImage and derivedImage are non-null.
 * The image passed in is not used.
 */
package app.pipeline;

import androidx.camera.core.ImageProcessingUtil;

public final class ResourceReleaser implements androidx.camera.core.OooO0O0_2.OooO00o_2 {
    /**
     * Both references are fixed at construction, so every call of the callback closes the same
     * derived image.
     */
    public final androidx.camera.core.OooO0o_2 sourceImage;
    public final androidx.camera.core.OooO0o_2 derivedImage;

    public ResourceReleaser(androidx.camera.core.OooO0o_2 sourceImage, androidx.camera.core.OooO0o_2 derivedImage) {
        this.sourceImage = sourceImage;
        this.derivedImage = derivedImage;
    }

    @Override
    public final void OooO0OO(androidx.camera.core.OooO0o_2 closedImage) {
        try {
            int ignored = ImageProcessingUtil.OooO00o;
            if (this.sourceImage != null) {
                AutoCloseable closeable = this.derivedImage;
                if (closeable != null) {
                    closeable.close();
                }
            }
        } catch (Throwable thrown) {
            // Any failure from close, checked or not, reaches the caller of the callback
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the checked exception from close() without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
