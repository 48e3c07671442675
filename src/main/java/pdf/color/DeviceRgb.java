/*
 * Three-component RGB color space with a shared INSTANCE, named by DEVICE_RGB.
 */
package pdf.color;

import cos.CosNames;

public final class DeviceRgb extends PdCosColorSpace {
    /**
     * Black default color, bound to this space.
     */
    public final PDColor color = new PDColor(new float[]{0.0f, 0.0f, 0.0f}, this);
    public static final DeviceRgb INSTANCE = new DeviceRgb();

    @Override
    public final String getName() {
        return CosNames.DEVICE_RGB.name;
    }

    @Override
    public final int getNumComponents() {
        return 3;
    }
}
