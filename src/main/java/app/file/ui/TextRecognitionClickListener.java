/*
 * Debounced click handler for SearchDefaultFragment. When PermissionUtil.hasImagePermission
 * returns true for the text_recognition string, it opens the system photo picker through the
 * fragment's pickImageLauncher. The picked result goes to whatever callback that launcher was
 * registered with.
 */
package app.file.ui;

import android.view.View;


import com.elderex.scanner.util.PermissionUtil;

import app.resources2.StringResIds;
import click.DebouncedClickListener;

public final class TextRecognitionClickListener extends DebouncedClickListener {
    public final SearchDefaultFragment fragment;

    public TextRecognitionClickListener(SearchDefaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        SearchDefaultFragment fragment = this.fragment;
        if (PermissionUtil.hasImagePermission(fragment.requireActivity(), StringResIds.text_recognition)) {
            // The ImageOnly media type limits the picker to still images, so videos are not
            // offered.
            androidx.activity.result.PickVisualMediaRequest request = new androidx.activity.result.PickVisualMediaRequest.Builder()
                    .setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
            fragment.pickImageLauncher.launch(request);
        }
    }
}
