/*
 * Wraps a COS array as a color-space value; toCosObject returns that same array object.
 */
package pdf.color;

import convert.CosConvertible;
import cos.CosArray;
import cos.CosObject;

public final class CosColorSpace implements CosConvertible {
    public final CosArray cosArray;

    public CosColorSpace(CosArray cosArray) {
        this.cosArray = cosArray;
    }

    @Override
    public final CosObject toCosObject() {
        return this.cosArray;
    }
}
