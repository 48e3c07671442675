/*
 * Handles two kinds of activity result for CameraActivity, chosen by i, plus the camera toolbar
 * menu. One result forwards picked Uris; the other resets photos and refreshes the UI. Menu clicks
 * toggle the torch or the stored gridlines setting.
 */
package app.listener2;

import android.net.Uri;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

import app.resources2.DrawableRes;
import app.resources2.ViewIds;

import com.elderex.scanner.activity.CameraActivity;
import com.elderex.scanner.customview.CameraOverlayView;
import com.elderex.scanner.util.CollectionUtils;
import com.elderex.scanner.util.ScanUtil;
import com.tencent.mmkv.MMKV;

import java.util.List;

public final class CameraMenuListener implements ActivityResultCallback, CameraOverlayView.OverlayMenuListener,
        Toolbar.OnMenuItemClickListener {
    public final CameraActivity activity;

    public CameraMenuListener(CameraActivity activity, int i) {
        this.i = i;
        this.activity = activity;
    }

    public final int i;

    @Override
    public final void onActivityResult(Object item) {
        CameraActivity a = activity;
        switch (i){
            case 0:
                List<Uri> uris2 = (List<Uri>) item;
                if (CollectionUtils.isEmpty(uris2)) {
                    return;
                }
                a.onPhotosPicked(uris2);
                break;
            default:
                // Any other i ignores the result object. Unless the low three bits of cameraFlag
                // equal 2, app directories are created and the photo list is emptied; refreshUi
                // runs either way.
                if ((a.cameraFlag & 7) != 2) {
                    ScanUtil.createAppDirectories();
                    a.photoInfoList.clear();
                }
                a.refreshUi();
                break;
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        CameraActivity a = activity;
        if (item.getItemId() == ViewIds.item_flashlight) {
            a.isMultiMode = !a.isMultiMode;
            // isMultiMode serves as the torch state here: each click flips it, applies it to the
            // camera and swaps the icon to match.
            a.cameraController.getCameraControl().enableTorch(a.isMultiMode);
            item.setIcon(a.isMultiMode ? DrawableRes.ic_flashlight_on_white : DrawableRes.ic_flashlight_off_white);
        } else if (item.getItemId() == ViewIds.item_gridlines && !a.isIdCardMode()) {
            MMKV mmkv = a.kvStore;
            // Gridlines are not toggled in ID-card mode. With nothing stored yet, the default true
            // is read, so the first tap stores false.
            boolean gridlinesEnabled = !mmkv.decodeBool(
                    "gridlines", true);
            mmkv.encode("gridlines", gridlinesEnabled);
            a.updateGridlines();
        }
        // Returns true for every item, including ones neither branch handles.
        return true;
    }
}
