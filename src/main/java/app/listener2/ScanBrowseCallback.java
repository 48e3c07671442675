/*
 * Receives image-picker results for ScanBrowseActivity: kind 0 gets a single Uri and any other
 * kind a list of Uris. For each picked image it shows a loading dialog and builds a blank
 * SinglePhotoInfo that has a fresh random uuid and originUri set, then hands the image to
 * background work. The single-image path starts a new thread running TaskRunnable. The multi-image
 * path first appends each blank photo to the adapter and refreshes the button states, then queues
 * a ScanBrowseTask per image on the activity's executor.
 */
package app.listener2;

import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import app.camera2.TaskRunnable;
import app.dialog.ArgumentBuilder;
import app.photo.info.SinglePhotoInfo;
import app.resources2.StringResIds;
import app.ui2.LoadingDialog;
import com.elderex.scanner.activity.ScanBrowseActivity;
import com.elderex.scanner.base.BaseDialog;
import com.elderex.scanner.util.CollectionUtils;
import com.elderex.scanner.util.UiUtil;
import pairs.Pair2;

import java.util.List;

public final class ScanBrowseCallback implements ActivityResultCallback {
    /**
     * 0 means the result object is a single Uri; other values mean it is a List of Uris.
     */
    public final int kind;

    public final ScanBrowseActivity activity;

    public ScanBrowseCallback(ScanBrowseActivity scanBrowseActivity, int i) {
        this.kind = i;
        this.activity = scanBrowseActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        Uri selectImageUri2;
        switch (this.kind) {
            case 0:
                selectImageUri2 = (Uri) obj;
                ScanBrowseActivity scanBrowseActivity = this.activity;
                int defaultPosition = ScanBrowseActivity.DEFAULT_POSITION;
                // A null Uri is what a cancelled single-item picker returns, so the method returns
                // with no dialog and no work.
                if (selectImageUri2 != null) {
                    BaseDialog loadingDialog = new LoadingDialog(scanBrowseActivity, ArgumentBuilder.build(new Pair2<String, Object>("LoadingContent", scanBrowseActivity.getString(StringResIds.processing_picture))));
                    loadingDialog.showDialog();
                    String randomUuid = UiUtil.randomUuid();
                    // All edit, filter, watermark and recognition fields start as null or 0, so
                    // when it is passed on the photo carries only its uuid and source URI.
                    SinglePhotoInfo singlePhotoInfo = new SinglePhotoInfo();
                    singlePhotoInfo.uuid = randomUuid;
                    singlePhotoInfo.name = null;
                    singlePhotoInfo.originWH = null;
                    singlePhotoInfo.originUri = selectImageUri2;
                    singlePhotoInfo.smartCoords = null;
                    singlePhotoInfo.editCoords = null;
                    singlePhotoInfo.scalePoints = null;
                    singlePhotoInfo.editRotation = 0;
                    singlePhotoInfo.editWH = null;
                    singlePhotoInfo.editFile = null;
                    Log.i("SinglePhotoInfo", "build: 构建null");
                    singlePhotoInfo.filterType = 0;
                    singlePhotoInfo.filterFile = null;
                    singlePhotoInfo.waterMarkText = null;
                    singlePhotoInfo.waterMarkFile = null;
                    singlePhotoInfo.textRecog = null;
                    // The dialog is left showing when this returns; TaskRunnable receives it along
                    // with the activity, the Uri and the photo.
                    new Thread(new TaskRunnable(scanBrowseActivity, selectImageUri2, singlePhotoInfo, loadingDialog, 5)).start();
                    return;
                }
                return;
            default:
                List list = (List) obj;
                ScanBrowseActivity scanBrowseActivity2 = this.activity;
                int defaultPosition3 = ScanBrowseActivity.DEFAULT_POSITION;
                // An empty list shows no dialog and adds nothing to the adapter.
                if (!CollectionUtils.isEmpty(list)) {
                    // A single loading dialog serves the whole batch and is passed to every
                    // ScanBrowseTask.
                    final LoadingDialog loadingDialog2 = new LoadingDialog(scanBrowseActivity2, ArgumentBuilder.build(new Pair2<String, Object>("LoadingContent", scanBrowseActivity2.getString(StringResIds.processing_picture))));
                    loadingDialog2.showDialog();
                    for (Uri uri : (List<Uri>) list) {
                        String randomUuid2 = UiUtil.randomUuid();
                        final SinglePhotoInfo singlePhotoInfo2 = new SinglePhotoInfo();
                        singlePhotoInfo2.uuid = randomUuid2;
                        singlePhotoInfo2.name = null;
                        singlePhotoInfo2.originWH = null;
                        singlePhotoInfo2.originUri = uri;
                        singlePhotoInfo2.smartCoords = null;
                        singlePhotoInfo2.editCoords = null;
                        singlePhotoInfo2.scalePoints = null;
                        singlePhotoInfo2.editRotation = 0;
                        singlePhotoInfo2.editWH = null;
                        singlePhotoInfo2.editFile = null;
                        Log.i("SinglePhotoInfo", "build: 构建null");
                        singlePhotoInfo2.filterType = 0;
                        singlePhotoInfo2.filterFile = null;
                        singlePhotoInfo2.waterMarkText = null;
                        singlePhotoInfo2.waterMarkFile = null;
                        singlePhotoInfo2.textRecog = null;
                        // Each image goes at the current end of the adapter, so with 3 items
                        // already shown a two-image pick adds at positions 3 and 4; the task
                        // receives that position with the photo.
                        final int position = scanBrowseActivity2.contentAdapter.getItemCount();
                        scanBrowseActivity2.contentAdapter.add(position, singlePhotoInfo2);
                        scanBrowseActivity2.updateButtonStates();
                        // Tasks run on the activity's shared executor rather than on a thread
                        // each, so that executor sets how many images are processed at once.
                        scanBrowseActivity2.executor.execute(new ScanBrowseTask(scanBrowseActivity2, uri, singlePhotoInfo2, position, loadingDialog2));
                    }
                }
                return;
        }
    }
}
