/*
 * Handles a debounced tap that opens the camera screen from the main activity. It first checks
 * that the scan library is loaded and then asks for image and camera permission. If the file tab
 * is showing, it adds that tab's current folder to the launch intent.
 */
package app.resources2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.file.ui.FileFragment;

import scanengine.PermissionChecker;

import click.DebouncedClickListener;

import com.elderex.scanner.MainActivity;
import com.elderex.scanner.activity.CameraActivity;
import com.elderex.scanner.util.PermissionUtil;
import com.elderex.scanner.util.UiUtil;

public final class CameraClickListener extends DebouncedClickListener {

    public final MainActivity data;

    public CameraClickListener(MainActivity mainActivity) {
        this.data = mainActivity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // When the library is not loaded, no permission is requested and a toast is shown instead.
        if (PermissionChecker.isLibraryLoaded()) {
            int i = MainActivity.INITIAL_STATE;
            MainActivity info = this.data;
            info.getClass();
            // The camera starts only if this call returns true. A false result ends the click
            // here.
            if (PermissionUtil.requestImageAndCameraPermission(info, StringResIds.scan)) {
                // CameraFlag 1 marks a camera launch, while the gallery path in
                // UriListResultCallback sends 2. ForeActivity names the screen that started the
                // launch.
                Intent intent = new Intent(info, CameraActivity.class).putExtra("CameraFlag", 1).putExtra("ForeActivity", MainActivity.class);
                Fragment currentFragment = info.currentFragment;
                // Folder extras are added only when the file tab is the current fragment.
                if (currentFragment instanceof FileFragment) {
                    ((FileFragment) currentFragment).putCurrentFolderExtras(intent);
                }
                info.startActivity(intent);
                return;
            }
            return;
        }
        int i2 = MainActivity.INITIAL_STATE;
        MainActivity info2 = this.data;
        info2.getClass();
        UiUtil.showToastRes(info2, StringResIds.tip_failed_to_load_lib);
    }
}
