/*
 * Reports the platform's sets of camera IDs that can be open at the same time, wrapping
 * CameraAccessException in NumberOperand; all other behaviour comes from CaptureRequest2.
 */
package app.camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;

import java.util.Set;

public final class ConcurrentCameraManager extends CaptureRequest2 {
    @Override
    public final Set<Set<String>> getConcurrentCameraIds() throws NumberOperand {
        try { return cameraManager.getConcurrentCameraIds(); }
        catch (CameraAccessException e) { throw NumberOperand.wrap(e); }
    }

    public ConcurrentCameraManager(Context context, Camera2Manager.CallbackRegistry registry) {
        super(context, registry);
    }
}
