/*
 * Opens an image-only media picker on a long press, with the launcher chosen by the index. Index 0
 * treats the host as MainActivity: it checks the scan library and permissions and prepares the
 * documents folder. Every other index treats the host as CameraActivity and launches its
 * multi-pick launcher directly.
 */
package app.resources2;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import app.scanner.StoragePaths;

import scanengine.PermissionChecker;

import com.elderex.scanner.MainActivity;
import com.elderex.scanner.activity.CameraActivity;
import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.util.PermissionUtil;
import com.elderex.scanner.util.UiUtil;

import com.elderex.scanner.util.FileUtils;

public final class IndexedLongClickListener implements View.OnLongClickListener {

    public final int index;
    public final BaseActivity target;

    public IndexedLongClickListener(BaseActivity baseActivity, int i) {
        this.index = i;
        this.target = baseActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The request is built before the switch, so both branches pick images only.
        PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
        switch (index) {
            case 0:
                // Index 0 needs the host to be a MainActivity, or this cast throws
                // ClassCastException.
                MainActivity info = (MainActivity) target;
                int i = MainActivity.INITIAL_STATE;
                info.getClass();
                if (PermissionChecker.isLibraryLoaded()) {
                    if (PermissionUtil.requestImageAndCameraPermission(info, StringResIds.import_picture)) {
                        // The documents folder is created before the picker opens.
                        FileUtils.ensureDir(StoragePaths.allDocumentsDir);
                        ActivityResultLauncher launcher = info.permissionLauncher;
                        launcher.launch(request);
                    }
                } else {
                    // When the library is not loaded, only a toast is shown and no picker opens.
                    UiUtil.showToastRes(info 
                            , StringResIds.tip_failed_to_load_lib);
                }
                // Returning true consumes the long press, even when no picker was opened.
                return true;
            default:
                // Any index other than 0 needs the host to be a CameraActivity.
                ActivityResultLauncher pickMultipleLauncher = ((CameraActivity) target).pickMultipleLauncher;
                pickMultipleLauncher.launch(request);
                return true;
        }
    }
}
