/*
 * Serves camera queries and camera opening through the platform CameraManager, turning
 * CameraAccessException into NumberOperand. Availability listeners are wrapped in DigestA.Entry
 * objects kept in a registry map keyed by listener. Registering one listener twice therefore
 * reuses its wrapper, and unregistering can find it and cancel it. Platform callbacks are
 * delivered on the registry's handler.
 */
package app.camera;

import future.exec.CropInfo;

import app.camera2.CameraCallbacks;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

public class Camera2Manager implements DigestA.CameraOps {
    public final CameraManager cameraManager;
    /**
     * Declared as Object, but every use casts it to CallbackRegistry.
     */
    public final Object callbackRegistry;

    public Camera2Manager(Context context, CallbackRegistry registry) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        this.callbackRegistry = registry;
    }

    @Override
    public CameraCharacteristics getCameraCharacteristics(String cameraId) throws NumberOperand {
        try { return cameraManager.getCameraCharacteristics(cameraId); }
        catch (CameraAccessException e) { throw NumberOperand.wrap(e); }
    }

    @Override
    public void unregisterAvailabilityCallback(CameraCallbacks.AvailabilityListener callback) {
        // entry stays null when the callback is null or was never registered.
        DigestA.Entry entry = null;
        if (callback != null) {
            CallbackRegistry registry = (CallbackRegistry) callbackRegistry;
            synchronized (registry.callbacks) {
                entry = (DigestA.Entry) registry.callbacks.remove(callback);
            }
        }
        if (entry != null) {
            // The removed wrapper is cancelled before it is unregistered from the platform.
            entry.cancel();
        }
        cameraManager.unregisterAvailabilityCallback(entry);
    }

    @Override
    public void registerAvailabilityCallback(CropInfo executor, CameraCallbacks.AvailabilityListener callback) {
        CallbackRegistry registry = (CallbackRegistry) callbackRegistry;
        DigestA.Entry entry;
        // The lookup and the insert both run under the map's lock, so concurrent registrations of
        // one listener share a single Entry.
        synchronized (registry.callbacks) {
            DigestA.Entry existing = (DigestA.Entry) registry.callbacks.get(callback);
            if (existing == null) {
                existing = new DigestA.Entry(executor, callback);
                registry.callbacks.put(callback, existing);
            }
            entry = existing;
        }
        cameraManager.registerAvailabilityCallback(entry, registry.handler);
    }

    /**
     * Always empty here. ConcurrentCameraManager overrides this to ask the platform.
     */
    @Override
    public Set<Set<String>> getConcurrentCameraIds() throws NumberOperand {
        return Collections.emptySet();
    }

    @Override
    public void openCamera(String cameraId, CropInfo executor, CameraDevice.StateCallback stateCallback) throws NumberOperand {
        // These getClass() calls reject a null executor or callback before the camera is opened.
        executor.getClass();
        stateCallback.getClass();
        StateBridge.Wrapper wrapper = new StateBridge.Wrapper(executor, stateCallback);
        CallbackRegistry registry = (CallbackRegistry) callbackRegistry;
        try {
            cameraManager.openCamera(cameraId, wrapper, registry.handler);
        } catch (CameraAccessException e) { throw new NumberOperand(e); }
    }

    /**
     * Holds the callback handler and a raw HashMap from listener to Entry. Callers synchronize on
     * the map itself.
     */
    public static final class CallbackRegistry {
        public final Handler handler;
        public final HashMap callbacks = new HashMap();
        public CallbackRegistry(Handler handler) { this.handler = handler; }
    }
}
