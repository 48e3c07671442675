/*
 * Adapts an Android ColorSpace to the PDF color-space type. It has no PDF name, so getName returns
 * null and toCosObject always throws UnsupportedOperationException.
 */
package pdf.color;

import android.graphics.ColorSpace;
import android.os.Build;

import cos.CosObject;

public final class IccColorSpace extends PdColorSpace {
    public final android.graphics.ColorSpace colorSpace;

    public IccColorSpace(android.graphics.ColorSpace colorSpace) {
        this.colorSpace = colorSpace;
    }

    @Override
    public final String getName() {
        // Callers must accept null here, unlike the spaces named by COS names.
        return null;
    }

    @Override
    public final int getNumComponents() {
        // The component count is read only from API 26 on. Below API 26 it reports 0.
        if (Build.VERSION.SDK_INT >= 26) {
            return this.colorSpace.getComponentCount();
        }
        return 0;
    }

    @Override
    public final CosObject toCosObject() {
        throw new UnsupportedOperationException("JPX color spaces don't have COS objects");
    }
}
