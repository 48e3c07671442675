/*
 * Keeps one process-wide DeviceIdentity holding a context and reads the UTDevice id through that
 * context. Any failure is reported and turned into an empty string.
 */
package device.id;

import android.content.Context;

import com.ta.utdid2.device.UTDevice;

import app.util.CommonUtils;

public final class DeviceIdentity {
    public static DeviceIdentity instance;
    public Context context;

    /**
     * Creates the shared instance on the first call, and its context stays null until something
     * assigns it.
     */
    public static DeviceIdentity getInstance() {
        if (instance == null) {
            instance = new DeviceIdentity();
        }
        return instance;
    }

    public final String getDeviceId() {
        try {
            return UTDevice.getUtdid(this.context);
        } catch (Throwable e) {
            CommonUtils.reportThrowableWithName("third", "GetUtdidEx", e);
            return "";
        }
    }
}
