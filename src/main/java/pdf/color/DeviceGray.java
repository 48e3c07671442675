/*
 * Single-component gray color space, used through the shared INSTANCE and named by DEVICE_GRAY.
 */
package pdf.color;

import cos.CosNames;

public final class DeviceGray extends PdCosColorSpace {
    public static final DeviceGray INSTANCE = new DeviceGray();

    @Override
    public final String getName() {
        return CosNames.DEVICE_GRAY.name;
    }

    @Override
    public final int getNumComponents() {
        return 1;
    }
}
