/*
 * Base for color spaces: a name, a component count and COS conversion.
 */
package pdf.color;

import convert.CosConvertible;

public abstract class PdColorSpace implements CosConvertible {
    public abstract String getName();

    public abstract int getNumComponents();
}
