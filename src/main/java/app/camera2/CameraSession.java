/*
 * Declares the operations of one open camera session: stopping its repeating request, aborting
 * captures in flight, sending a single or burst capture, closing, and reaching its camera device,
 * configured session, state owner and release future. resetState is the only member declared
 * without public. The nested StateCallback class gives no-op hooks for device events (opened,
 * closed, disconnected) and for events of the configured session (configured, ready, started,
 * surface prepared, closed).
 */
package app.camera2;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import java.util.ArrayList;

import app.camera.CameraCaptureOwner;
import concurrent.CancellablePropagation;

public interface CameraSession {



    public void stopRepeating() throws CameraAccessException;

    public void abortCaptures() throws CameraAccessException;

    public int captureBurst(ArrayList<CaptureRequest> requests, QQLog cb) throws CameraAccessException;


    public CameraDevice getCameraDevice();

    /**
     * Takes the framework's own CameraCaptureSession.CaptureCallback, while captureBurst takes a
     * QQLog; the int result of both is defined by the implementation.
     */
    public int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback cb) throws CameraAccessException;

    public void close();

    /**
     * Typed Void, so the future only signals when release has finished and carries no value.
     */
    public CancellablePropagation<Void> releaseFuture();

    public ConfiguredSession getCaptureSession();

    public CameraCaptureOwner getStateCallback();

    void resetState();

    // Every hook is a no-op by default; subclasses override the ones they need.
    abstract class StateCallback {
        public void onOpened(CameraSession session) {
        }

        public void onSessionConfigured(ConfiguredSession session) {
        }

        public void onClosed(CameraSession session) {
        }

        public void onDisconnected(CameraSession session) {
        }

        public void onSessionReady(ConfiguredSession session) {
        }

        public void onSurfacePrepared(ConfiguredSession session, Surface surface) {
        }

        public void onSessionClosed(ConfiguredSession session) {

        }

        public void onSessionStarted(ConfiguredSession session) {
        }
    }

}
