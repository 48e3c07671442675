/*
 * Image proxy that reports a fixed size and an optional crop rectangle kept inside that size. The
 * size comes from the given Size, or from OoooOOo when it is null. The crop is written and read
 * under lock, and each read returns a copy: the stored crop, or the full frame when no crop is
 * set.
 */
package app.pipeline;

import android.graphics.Rect;
import android.util.Size;

public final class CroppedImageProxy extends androidx.camera.core.OooO0O0_2 {
    public final int width;
    public final int height;

    public final QQLog imageInfo;
    public final Object lock = new Object();

    public Rect cropRect;

    public CroppedImageProxy(androidx.camera.core.OooO0o_2 image, Size size, QQLog imageInfo) {
        super(image);
        if (size == null) {
            this.width = OoooOOo.getWidth();
            this.height = OoooOOo.getHeight();
        } else {
            this.width = size.getWidth();
            this.height = size.getHeight();
        }
        this.imageInfo = imageInfo;
    }

    @Override
    public final QQLog OooOO0() {
        return this.imageInfo;
    }

    public final Rect OooO0Oo() {
        Rect rect;
        synchronized (this.lock) {
            if (this.cropRect != null) {
                rect = new Rect(this.cropRect);
            } else {
                rect = new Rect(0, 0, this.width, this.height);
            }
        }
        return rect;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    /**
     * Clamps a copy of the rect to the frame. With a 640x480 frame, (600,400,700,500) becomes
     * (600,400,640,480), a rect wholly outside becomes empty, and null clears the crop.
     */
    public final void OooO0oo(Rect rect) {
        if (rect != null) {
            Rect rect2 = new Rect(rect);
            if (!rect2.intersect(0, 0, this.width, this.height)) {
                rect2.setEmpty();
            }
            rect = rect2;
        }
        synchronized (this.lock) {
            this.cropRect = rect;
        }
    }
}
