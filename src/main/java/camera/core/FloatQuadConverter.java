/*
 * Builds a FileController from a Vector4's four floats, passed in the order x, z, w, y rather than
 * x, y, z, w.
 */
package camera.core;

import app.camera2.Vector4;
import app.pipeline.QuadConverter;

public abstract class FloatQuadConverter implements QuadConverter {
    public static FileController apply(Vector4 input) {
        float f_x = input.x;
        float f_y = input.y;
        float f_z = input.z;
        float f_w = input.w;
        return new FileController(f_x, f_z, f_w, f_y);
    }
}
