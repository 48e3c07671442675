/*
 * Opens the image-only photo picker for HomeFragment's import action, but only after two checks
 * pass in order: first PermissionChecker.isLibLoaded, then the image-and-camera permission
 * request.
 */
package app.file.ui;

import android.view.View;

import scanengine.PermissionChecker;
import app.resources2.StringResIds;

import click.DebouncedClickListener;

import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.util.PermissionUtil;
import com.elderex.scanner.util.UiUtil;


public final class ImportPictureClickListener2 extends DebouncedClickListener {
    public final HomeFragment host;

    public ImportPictureClickListener2(HomeFragment host) {
        this.host = host;
    }

    @Override
    public final void onDebouncedClick(View view) {
        boolean hasStorage = PermissionChecker.isLibLoaded();
        HomeFragment home = host;
        // If the first check fails, the user sees a toast and no permission is requested.
        if (hasStorage) {
            // The picker opens only when this returns true; a false result launches nothing here.
            if (PermissionUtil.requestImageAndCameraPermission((BaseActivity) home.requireActivity(),
                    StringResIds.import_picture)) {
                androidx.activity.result.ActivityResultLauncher launcher = home.filePickerLauncher;
                androidx.activity.result.PickVisualMediaRequest request = new androidx.activity.result.PickVisualMediaRequest.Builder()
                        .setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                launcher.launch(request);
            }
        } else {
            UiUtil.showToastRes(home.getContext(), StringResIds.tip_failed_to_load_lib);
        }
    }
}
