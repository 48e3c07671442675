/*
 * Connects CameraActivity to picker results, preview-frame analysis, overlay taps and shoot-mode
 * list clicks. Picked images go to onPhotosPicked. When smart crop is on and ID-card mode is off,
 * each analyzed frame goes through recognition, and the resulting corner points are mapped into
 * preview coordinates for the overlay view. The field i is fixed at construction and only decides
 * which result type onActivityResult expects; every other method works on the wrapped activity's
 * state.
 */
package app.listener2;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.chad.library.adapter4.BaseQuickAdapter;

import app.adapter.ShootModeAdapter;

import com.elderex.scanner.activity.CameraActivity;
import com.elderex.scanner.customview.CameraOverlayView;
import com.elderex.scanner.util.CollectionUtils;
import com.elderex.scanner.util.ScanUtil;

import java.util.Arrays;
import java.util.List;

import scanengine.PermissionChecker;

public final class CameraCallback implements ActivityResultCallback, CameraOverlayView.OverlayListener,
        BaseQuickAdapter.OnItemClickListener, ImageAnalysis.Analyzer {
    public final CameraActivity activity;

    public CameraCallback(CameraActivity activity, int i) {
        this.i = i;
        this.activity = activity;
    }

    /**
     * With 0, onActivityResult expects a single Uri; with any other value it expects a List of
     * Uris.
     */
    public final int i;

    @Override
    public final void onActivityResult(Object result) {
        CameraActivity cameraActivity = activity;
        switch (i) {
            case 0:
                Uri uri = (Uri) result;
                // A null Uri means no image came back, so nothing is forwarded.
                if (uri == null) {
                    return;
                }
                cameraActivity.onPhotosPicked(List.of(uri));
                break;
            default:
                List<Uri> uris2 = (List<Uri>) result;
                if (CollectionUtils.isEmpty(uris2)) {
                    return;
                }
                cameraActivity.onPhotosPicked(uris2);
        }
    }

    /**
     * Detects the document corners in the frame and shows them on the overlay view.
     */
    @Override
    public final void analyze(ImageProxy image) {
        CameraActivity cameraActivity = activity;
        try (image) {
            if (cameraActivity.isIdCardMode() || !cameraActivity.useSmartCrop) {
                // 如果是身份证扫描模式
                // 或者未开启智能裁剪
                // 都不继续进行裁剪识别
                cameraActivity.overlayView.setScanPoints(null);
                image.close();
            } else {
                int targetRotation = cameraActivity.imageCapture.getTargetRotation();
                int rotationDegrees;
                // Maps the capture target rotation's Surface constant to degrees, with unknown
                // values counting as 0. This is added to the frame's own rotation, so a frame at
                // 90 with ROTATION_270 yields 360 for both the test preview and the crop matrix.
                switch (targetRotation) {

                    case Surface.ROTATION_0:
                        rotationDegrees = 0;
                        break;
                    case Surface.ROTATION_90:
                        rotationDegrees = 90;
                        break;
                    case Surface.ROTATION_180:
                        rotationDegrees = 180;
                        break;
                    case Surface.ROTATION_270:
                        rotationDegrees = 270;
                        break;
                    default:
                        rotationDegrees = 0;
                }
                Bitmap bitmap = image.toBitmap();
                boolean testFlag = cameraActivity.testImage.getVisibility() == View.VISIBLE;
                // A rotated copy is made and posted through hintHandler only while the testImage
                // view is visible.
                if (testFlag) {
                    Bitmap rotatedBitmap = com.elderex.scanner.util.ImageUtils.rotateBitmap(image.toBitmap(), image.getImageInfo().getRotationDegrees() + rotationDegrees);
                    cameraActivity.hintHandler.post(() -> cameraActivity.testImage.setImageBitmap(rotatedBitmap));
                }

                // Called with the cache directory path on every frame, before the static recognize
                // call; the returned instance is not kept.
                PermissionChecker.getInstance(cameraActivity.getCacheDir().getAbsolutePath());
                float[] result = PermissionChecker.recognize(bitmap, PermissionChecker.Mode.PPT);
                Log.i("CameraActivity", "onActivityResult: 识别结果为" + Arrays.toString(result));
                // The matrix maps from the frame's crop rectangle, under the combined rotation,
                // onto a rectangle sized like previewView. mapPoints then rewrites result in
                // place, as x,y pairs, in overlay coordinates.
                Matrix matrix = ScanUtil.buildCropMatrix(image.getImageInfo().getRotationDegrees() + rotationDegrees,image.getCropRect(),new Rect(0,0,cameraActivity.previewView.getWidth(),cameraActivity.previewView.getHeight()));
                matrix.mapPoints(result);

                // 显示角点
                cameraActivity.overlayView.setScanPoints(result);
            }
        }

    }

    @Override
    public final void onOverlayTap() {
        // 不做任何反应
    }

    @Override
    public final void onClick(BaseQuickAdapter adapter, View view, final int position) {
        // The mode list's items are Integers, so the tapped item is cast before select.
        ShootModeAdapter modeAdapter = activity.modeAdapter;
        modeAdapter.select((Integer) modeAdapter.getItem(position));
    }
}
