/*
 * Holds color component values together with their color space. The array is cloned, so later
 * edits to the caller's array don't change this color.
 */
package pdf.color;

import java.util.Arrays;

public final class PDColor {
    public final float[] components;
    public final PdColorSpace colorSpace;

    public PDColor(float[] components, PdColorSpace colorSpace) {
        this.components = (float[]) components.clone();
        this.colorSpace = colorSpace;
    }

    @Override
    public final String toString() {
        return "PDColor{components=" + Arrays.toString(this.components) + ", patternName=" + ((Object) null) + '}';
    }
}
