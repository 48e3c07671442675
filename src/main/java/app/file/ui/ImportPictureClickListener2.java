package app.file.ui;

import android.view.View;

import app.permission.PermissionChecker;
import app.resources2.StringResIds;

import click.DebouncedClickListener;

import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.util.PermissionUtil;
import com.elderex.scanner.util.UiUtil;

import contract.CallbackDispatcher;

/**
 * Debounced click that opens the picker for importing pictures.
 */
public final class ImportPictureClickListener2 extends DebouncedClickListener {
    public final HomeFragment host;

    public ImportPictureClickListener2(HomeFragment host) {
        this.host = host;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // Without storage permission, a failed-to-load-library toast is shown and nothing is
        // requested.
        boolean hasStorage = PermissionChecker.hasStoragePermission();
        HomeFragment home = host;
        if (hasStorage) {
            // The picker opens only when the image and camera permission check returns true.
            if (PermissionUtil.requestImageAndCameraPermission((BaseActivity) home.Oooo0O0(),
                    StringResIds.import_picture)) {
                androidx.fragment.app.o000oOoO_2 launcher = home.filePickerLauncher;
                CallbackDispatcher.CallbackHandler callback = CallbackDispatcher.CallbackHandler.DEFAULT_CALLBACK;
                androidx.activity.result.PickVisualMediaRequest request = new androidx.activity.result.PickVisualMediaRequest();
                request.mediaType = callback;
                launcher.OooO00o(request);
            }
        } else {
            UiUtil.showToastRes(home.OooO0o(), StringResIds.tip_failed_to_load_lib);
        }
    }
}
