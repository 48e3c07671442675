/*
 * Base for color spaces identified by a COS name: both the COS object and toString come from
 * getName.
 */
package pdf.color;

import cos.CosNames;
import cos.CosObject;

public abstract class PdCosColorSpace extends PdColorSpace {
    @Override
    public final CosObject toCosObject() {
        return CosNames.of(getName());
    }

    @Override
    public final String toString() {
        return getName();
    }
}
