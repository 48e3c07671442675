/*
 * Saves a picture to a new cache JPEG when the capture button is clicked, and hands the outcome to
 * CameraCaptureCallback on the main thread.
 */
package app.listener2;

import android.view.View;

import androidx.camera.core.ImageCapture;
import androidx.core.content.ContextCompat;

import app.scanner.StoragePaths;

import click.DebouncedClickListener;

import com.elderex.scanner.activity.CameraActivity;

import java.io.File;

import com.elderex.scanner.util.FileUtils;

public final class CaptureClickListener extends DebouncedClickListener {
    public final CameraActivity activity;

    public CaptureClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        CameraActivity a = activity;
        // In mode 2 a shot is taken at any time; in other modes only while no executor thread is
        // busy, so a click is ignored while any executor task is still active.
        if ((a.cameraFlag & 7) == 2 || a.executor.getActiveCount() <= 0) {
            // The millisecond timestamp names the file, and its parent folder is created before
            // the output options are built.
            File file = new File(StoragePaths.cacheArtworkDir + "/" + System.currentTimeMillis() + ".jpg");
            FileUtils.ensureParentExists(file);
            ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(file).build();
            a.imageAnalysis.takePicture(outputFileOptions, ContextCompat.getMainExecutor(a),
                    new CameraCaptureCallback(a));
        }
    }
}
