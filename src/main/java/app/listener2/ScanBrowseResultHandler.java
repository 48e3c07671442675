/*
 * Receives activity results for the scan browse screen and the choice made in its add-photo
 * chooser. The kind fixed at construction decides how a result is applied. Kind 0 replaces the
 * photo at pendingIndex with the first returned photo, kind 1 replaces the adapter items, and any
 * other kind, on RESULT_OK only, replaces both photoInfoList and the adapter list and can scroll
 * to a returned position. Choice "0" starts the camera screen and "1" the system image picker,
 * each only after its permission request returns true.
 */
package app.listener2;

import com.elderex.scanner.util.CollectionUtils;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.IntentCompat;

import com.elderex.scanner.activity.CameraActivity;
import com.elderex.scanner.activity.ScanBrowseActivity;
import com.elderex.scanner.util.PermissionUtil;
import com.elderex.scanner.util.UiUtil;

import java.util.ArrayList;

import scanengine.PermissionChecker;
import app.photo.info.FileRef;
import app.photo.info.PhotoInfo;
import app.photo.info.SinglePhotoInfo;
import app.photo.info.SkipHelper;
import app.resources2.StringResIds;
import app.ui2.ChooseItemDialog;

/**
 * 扫描浏览页的回调处理器
 * <p>
 * 处理 Activity 返回结果（按 kind 区分），以及选择面板中拍照 / 相册选项的点击
 */
public final class ScanBrowseResultHandler
        implements ActivityResultCallback<ActivityResult>, ChooseItemDialog.OnItemChooseListener {

        /**
         * 0 and 1 have their own branches; every other value falls into the default branch.
         */
        public final int kind;
        public final ScanBrowseActivity activity;

        public ScanBrowseResultHandler(ScanBrowseActivity activity, int kind) {
            this.kind = kind;
            this.activity = activity;
        }

        /**
         * Kinds 0 and 1 act whenever data is present, whatever the result code; only the default
         * branch checks the code.
         */
        @Override
        public final void onActivityResult(ActivityResult result) {
            int kind0 = this.kind;
            ScanBrowseActivity activity0 = this.activity;
            switch (kind0) {
                case 0: {
                    ActivityResult activityResult = result;
                    Intent data = activityResult.getData();
                    if (data != null) {
                        ArrayList newList = data.getParcelableArrayListExtra("PhotoInfoList");
                        SinglePhotoInfo replacePhoto = (SinglePhotoInfo) CollectionUtils.first(newList);
                        // When first yields null nothing is replaced, but the button states are
                        // still refreshed.
                        if (replacePhoto != null) {
                            Log.i("BrowseActivity", "regActivityResultLauncher: 替换数据为" + replacePhoto);
                            Log.i("BrowseActivity", "regActivityResultLauncher: 替换位置为" + activity0.pendingIndex);
                            // Writes at the index recorded when the add-photo sheet was opened.
                            activity0.contentAdapter.set(activity0.pendingIndex, replacePhoto);
                        }
                        activity0.updateButtonStates();
                    }
                    return;
                }
                case 1: {
                    ActivityResult res = result;
                    Intent intent = res.getData();
                    if (intent != null) {
                        ArrayList resultList = intent.getParcelableArrayListExtra("PhotoInfoList");
                        // Replaces the adapter items; photoInfoList is not reassigned in this
                        // branch.
                        activity0.contentAdapter.setItems(resultList);
                        activity0.updateButtonStates();
                    }
                    return;
                }
                default: {
                    ActivityResult res = result;
                    // -1 is Activity.RESULT_OK; a cancelled or other result leaves the screen
                    // unchanged.
                    if (res.getResultCode() == -1) {
                        Intent data2 = res.getData();
                        if (data2 != null) {
                            ArrayList<PhotoInfo> list = IntentCompat.getParcelableArrayListExtra(data2, "PhotoInfoList", PhotoInfo.class);
                            // photoInfoList becomes the returned list alone, while the adapter
                            // shows that list in place of what it held.
                            activity0.photoInfoList = list;

                            activity0.contentAdapter.submitList(list);
                            activity0.updateButtonStates();

                            // Read only when present, so a missing extra keeps the scroll position
                            // instead of jumping to 0.
                            if (data2.hasExtra("PhotoPosition")) {
                                int position = data2.getIntExtra("PhotoPosition", 0);
                                activity0.recyclerView.scrollToPosition(position);
                            }
                        }
                    }
                }
            }
        }

        @Override
        public final void onItemChosen(FileRef item) {
            // Any path other than "0" or "1" does nothing.
            switch (item.path) {
                case "0":
                    // If isLibLoaded is false, a toast is shown and no camera permission is
                    // requested.
                    if (PermissionChecker.isLibLoaded()) {
                        if (PermissionUtil.requestPermissions(activity, StringResIds.shoot, StringResIds.permission_camera, "android.permission.CAMERA")) {
                            Intent intent = activity.buildIntentTo(CameraActivity.class)
                                    .putExtra("CameraFlag", activity.cameraFlag | 0x80000000)
                                    .putExtra("NextActivity", "Return");
                            SkipHelper skipHelper = new SkipHelper();
                            skipHelper.launcher = activity.cropLauncher;
                            skipHelper.skipIntent = intent;
                            skipHelper.resultCode = null;
                            activity.skipToNextActivity(skipHelper);
                        }
                    } else {
                        UiUtil.showToastRes(activity, StringResIds.tip_failed_to_load_lib);
                    }
                    break;
                case "1":
                    if (PermissionUtil.requestImagePermission(activity, StringResIds.select_from_photo_album, false)) {
                        // 选择图库照片
                        ActivityResultLauncher<PickVisualMediaRequest> pickLauncher = activity.pickFolderLauncher;
                        // The picker is limited to images and starts only after
                        // requestImagePermission returns true.
                        PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                        pickLauncher.launch(request);
                    }
                    break;
            }
        }
}
