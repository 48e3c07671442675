/*
 * Abstract transform that supplies a Matrix. applyTo copies rotation into an ExifRecord builder by
 * casting this to MatrixTransformImpl.
 */
package app.pipeline;

import android.graphics.Matrix;

import exif.ExifRecord;

public abstract class MatrixTransform implements QQLog {
    public abstract Matrix createMatrix();

    @Override
    public final void applyTo(ExifRecord.Builder builder) {
        builder.setRotation(((MatrixTransformImpl) this).rotation);
    }
}
