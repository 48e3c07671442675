/*
 * Launches HomeFragment's image picker, limited to images, once PermissionUtil reports image
 * permission for the text recognition action.
 */
package app.file.ui;

import android.view.View;

import app.resources2.StringResIds;

import click.DebouncedClickListener;

import com.elderex.scanner.util.PermissionUtil;


public final class TextRecognitionClickListener2 extends DebouncedClickListener {
    public final HomeFragment host;

    public TextRecognitionClickListener2(HomeFragment host) {
        this.host = host;
    }

    @Override
    public final void onDebouncedClick(View view) {
        HomeFragment home = host;
        // When this check returns false, nothing is launched; otherwise the picked images go to
        // the callback that imagePickerLauncher was registered with.
        if (PermissionUtil.hasImagePermission(home.requireActivity(), StringResIds.text_recognition)) {
            androidx.activity.result.ActivityResultLauncher launcher = home.imagePickerLauncher;
            androidx.activity.result.PickVisualMediaRequest request = new androidx.activity.result.PickVisualMediaRequest.Builder()
                    .setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
            launcher.launch(request);
        }
    }
}
