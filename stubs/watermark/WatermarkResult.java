package watermark;

import android.graphics.Bitmap;

/** Stand-in for the watermark library's output: the marked picture. */
public class WatermarkResult {
    public final Bitmap bitmap;

    public WatermarkResult(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
