package app.listener2;

import android.view.View;

import app.pipeline.OutputOptions;
import app.scanner.StoragePaths;

import click.DebouncedClickListener;

import com.elderex.scanner.activity.CameraActivity;

import java.io.File;

import fileutils.FileUtils;

import executorutils.ExecutorUtils;

public final class CaptureClickListener extends DebouncedClickListener {
    public final CameraActivity activity;

    public CaptureClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        CameraActivity a = activity;
        // Mode 2 always captures. Other modes capture only while no executor task is active, so a
        // new shot does not overlap processing.
        if ((a.cameraFlag & 7) == 2 || a.executor.getActiveCount() <= 0) {
            // Output goes under cacheArtworkDir, named by the current millisecond time; the parent
            // directory is created before capture.
            File file = new File(StoragePaths.cacheArtworkDir + "/" + System.currentTimeMillis() + ".jpg");
            FileUtils.ensureParentExists(file);
            OutputOptions.FileOutput outputFileOptions = new OutputOptions.FileOutput(file);
            a.imageAnalysis.takePicture(outputFileOptions, ExecutorUtils.mainExecutor(a),
                    new CameraCaptureCallback(a));
        }
    }
}
