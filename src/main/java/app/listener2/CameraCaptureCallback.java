package app.listener2;

import com.elderex.scanner.activity.CameraActivity;
import com.elderex.scanner.util.VibratorUtil;

import app.pipeline.CaptureCallbacks;
import app.pipeline.CaptureResult2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

// ✅ 拍照回调
public final class CameraCaptureCallback implements CaptureCallbacks.CaptureListener {
    public final CameraActivity activity;

    public CameraCaptureCallback(CameraActivity activity) { this.activity = activity; }

    @Override public void onCaptured(CaptureCallbacks.CaptureSuccess result) {
        final int INITIAL_MODE = CameraActivity.INITIAL_MODE;
        // Vibrates before the capture is handed to the activity.
        VibratorUtil.vibrate(activity);
        ArrayList list = new ArrayList<>(1);
        // A null uri throws NullPointerException here, before the activity sees the capture.
        list.add(Objects.requireNonNull(result.uri));
        // The activity receives a read-only list with exactly one URI.
        activity.onPhotosPicked(Collections.unmodifiableList(list));
    }
    // ✅ 拍照失败回调
    @Override public void onError(CaptureResult2 e) { e.printStackTrace(); }

}
