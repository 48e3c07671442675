/*
 * Opens the image picker from the camera screen, choosing the result launcher from the shoot mode
 * in the low three bits of cameraFlag. Each request is limited to images.
 */
package app.listener2;

import android.view.View;

import androidx.activity.result.PickVisualMediaRequest;

import click.DebouncedClickListener;

import com.elderex.scanner.activity.CameraActivity;

import androidx.activity.result.contract.ActivityResultContracts;

public final class ModeClickListener extends DebouncedClickListener {
    public final CameraActivity activity;

    public ModeClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        CameraActivity a = activity;
        // Only modes 1, 2 and 4 launch anything: 1 uses pickSingleLauncher, 2 uses
        // pickMultipleLauncher and 4 uses pickImageLauncher. For example, a flag of 10 masks to 2
        // and opens the multiple picker, while 3 or 0 does nothing.
        switch (a.cameraFlag & 7) {
            case 1: {
                PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                a.pickSingleLauncher.launch(request);
                break;
            }
            case 2: {
                PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                a.pickMultipleLauncher.launch(request);
                break;
            }
            case 4: {
                PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                a.pickImageLauncher.launch(request);
                break;
            }
        }
    }
}
