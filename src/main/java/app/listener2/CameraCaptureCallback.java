/*
 * CameraX save callback. On success it vibrates the device and hands the saved image's Uri to the
 * camera screen's photo-picked handler as a one-element read-only list. On failure it only prints
 * the stack trace, so the screen gets no notice.
 */
package app.listener2;

import com.elderex.scanner.activity.CameraActivity;
import com.elderex.scanner.util.VibratorUtil;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

// ✅ 拍照回调
public final class CameraCaptureCallback implements ImageCapture.OnImageSavedCallback {
    public final CameraActivity activity;

    public CameraCaptureCallback(CameraActivity activity) { this.activity = activity; }

    @Override public void onImageSaved(ImageCapture.OutputFileResults result) {
        final int INITIAL_MODE = CameraActivity.INITIAL_MODE;
        VibratorUtil.vibrate(activity);
        ArrayList list = new ArrayList<>(1);
        // requireNonNull makes a capture that reports no saved Uri throw here instead of passing
        // null into the photo list.
        list.add(Objects.requireNonNull(result.getSavedUri()));
        activity.onPhotosPicked(Collections.unmodifiableList(list));
    }
    // ✅ 拍照失败回调
    @Override public void onError(ImageCaptureException e) { e.printStackTrace(); }

}
