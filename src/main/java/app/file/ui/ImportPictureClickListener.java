/*
 * Handles a debounced tap on the import-picture label of a SearchDefaultFragment. It first checks
 * that a library reports itself loaded, then asks for image and camera permission, and only after
 * that opens the system image-only picker through the fragment's importLauncher. If the library is
 * not loaded, a toast is shown instead.
 */
package app.file.ui;

import android.view.View;

import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.util.PermissionUtil;
import com.elderex.scanner.util.UiUtil;

import app.resources2.StringResIds;

import scanengine.PermissionChecker;

import click.DebouncedClickListener;

public final class ImportPictureClickListener extends DebouncedClickListener {
    public final SearchDefaultFragment fragment;

    public ImportPictureClickListener(SearchDefaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        if (PermissionChecker.isLibLoaded()) {
            // The picker opens only when requestImageAndCameraPermission returns true. Otherwise
            // nothing happens here, and the StringResIds.import_picture value is passed to that
            // call.
            if (PermissionUtil.requestImageAndCameraPermission((BaseActivity) this.fragment.requireActivity(), StringResIds.import_picture)) {
                androidx.activity.result.PickVisualMediaRequest request = new androidx.activity.result.PickVisualMediaRequest.Builder()
                        .setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                // importLauncher is the launcher the fragment registered in registerLaunchers with
                // MultiImagePickContract. It is null until that has run, so this tap relies on the
                // fragment having registered its launchers.
                this.fragment.importLauncher.launch(request);
            }
        } else {
            UiUtil.showToastRes(this.fragment.getContext(), StringResIds.tip_failed_to_load_lib);
        }

    }
}
