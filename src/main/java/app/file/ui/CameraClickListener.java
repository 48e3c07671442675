/*
 * Debounced click handler that opens the camera screen from SearchDefaultFragment, but only when
 * the native library has loaded and the image-and-camera permission check returns true. If the
 * library is missing it shows a failure toast. If the check returns false, nothing more happens
 * here.
 */
package app.file.ui;

import android.content.Intent;
import android.view.View;

import com.elderex.scanner.activity.CameraActivity;
import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.util.PermissionUtil;
import com.elderex.scanner.util.UiUtil;

import app.resources2.StringResIds;
import scanengine.PermissionChecker;
import click.DebouncedClickListener;

public final class CameraClickListener extends DebouncedClickListener {
    public final SearchDefaultFragment fragment;

    public CameraClickListener(SearchDefaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        SearchDefaultFragment fragment = this.fragment;
        // The library check comes first, so when the library is missing the permission call is
        // never made.
        if (!PermissionChecker.isLibraryLoaded()) {
            UiUtil.showToastRes(fragment.getContext(), StringResIds.tip_failed_to_load_lib);
        } else if (PermissionUtil.requestImageAndCameraPermission((BaseActivity) fragment.requireActivity(), StringResIds.scan)) {
            Intent intent = new Intent(fragment.getContext(), CameraActivity.class);
            // The "CameraFlag" extra is 1 on this path. FolderCallbacks sends 2 under the same key
            // when it starts ScanBrowseActivity.
            intent.putExtra("CameraFlag", 1);
            fragment.startActivity(intent);
        }
    }
}
