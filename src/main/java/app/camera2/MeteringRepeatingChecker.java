/*
 * On a camera update, gives the camera state a new surface sink, then blocks until it learns
 * whether its request session has the metering-repeating stream attached. If the stream is
 * attached, it queues a setup task on the session's executor with that stream's sink, name and
 * config.
 */
package app.camera2;

import adapter.CaptureListeners;
import surface.ProcessingSurfaceSink;

import java.util.concurrent.ExecutionException;

public final class MeteringRepeatingChecker implements ProcessingSurfaceSink.UpdateCallback {

    public final QQClickListener cameraState;

    public MeteringRepeatingChecker(QQClickListener cameraState) {
        this.cameraState = cameraState;
    }

    @Override
    public final void onCameraUpdated() {
        QQClickListener listener = this.cameraState;
        // The sink is replaced before the listener check, so it is renewed even when no listener
        // is set.
        listener.surfaceSink = listener.createSurfaceSink();
        QQClickListener.Listener callback = listener.listener;
        if (callback != null) {
            // The cast assumes the listener is a CallbackDispatcher whose target is a
            // CameraRequestSession; any other object throws ClassCastException.
            CameraRequestSession requestSession = (CameraRequestSession) ((CallbackDispatcher) callback).target;
            boolean isMeteringRepeatingAttached;
            try {
                // get() blocks the calling thread until the future resolves; a null result would
                // throw NullPointerException on unboxing.
                isMeteringRepeatingAttached = (Boolean) CaptureListeners.getFuture(new SessionResolver(requestSession, 0)).future.get();
            } catch (InterruptedException | ExecutionException e) {
                // Interruption or a failed future becomes an unchecked exception, so no setup task
                // is queued.
                throw new RuntimeException("Unable to check if MeteringRepeating is attached.", e);
            }
            if (isMeteringRepeatingAttached) {
                ProcessingSurfaceSink processingSurfaceSink = requestSession.meteringRepeating.surfaceSink;
                String sessionName = CameraRequestSession.nameOf(requestSession.meteringRepeating);
                QQClickListener state = requestSession.meteringRepeating;
                // Mode 1 picks the setup behaviour in SessionTask; the sink, name and config all
                // come from the session's metering-repeating state.
                Runnable setupTask = new SessionTask(requestSession, sessionName, processingSurfaceSink, state.config, 1);
                requestSession.executor.execute(setupTask);
            }
        }
    }
}
