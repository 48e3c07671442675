/*
 * Background job with two modes chosen by constructor. Mode 0 applies a filter type and then the
 * photo's current watermark text through the filter screen's editor, then posts a DispatchTask to
 * the handler. Mode 1 crops a photo from a Uri on the scan browse screen and posts a TaskRunnable.
 * Both modes pass the loading dialog and position on to the posted task.
 */
package app.listener2;

import android.net.Uri;

import app.camera2.DispatchTask;
import app.photo.info.SinglePhotoInfo;
import app.ui2.LoadingDialog;

import com.elderex.scanner.activity.FilterActivity;
import com.elderex.scanner.activity.ScanBrowseActivity;

public final class ScanBrowseTask implements Runnable {

    /**
     * Set only by the constructors: 0 for the filter change, 1 for the crop.
     */
    public final int mode;
    public final Object target;
    /**
     * Holds an Integer filter type in mode 0 and a source Uri in mode 1; Comparable is a common
     * type for both.
     */
    public final Comparable value;
    public final SinglePhotoInfo photo;
    public final int position;
    public final LoadingDialog listener;

    public ScanBrowseTask(FilterTypeChangeListener target, SinglePhotoInfo photo, Integer value, LoadingDialog listener, int position) {
        this.mode = 0;
        this.target = target;
        this.photo = photo;
        this.value = value;
        this.listener = listener;
        this.position = position;
    }

    public ScanBrowseTask(ScanBrowseActivity activity, Uri uri, SinglePhotoInfo photo, int position, LoadingDialog listener) {
        this.mode = 1;
        this.target = activity;
        this.value = uri;
        this.photo = photo;
        this.position = position;
        this.listener = listener;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                FilterTypeChangeListener target = (FilterTypeChangeListener) this.target;
                SinglePhotoInfo photo = this.photo;
                Integer value = (Integer) this.value;
                LoadingDialog listener = this.listener;
                int position = this.position;
                FilterActivity activity = target.activity;
                // The filter is applied before the watermark, and the photo's existing watermark
                // text is passed back in.
                activity.filterEditor.applyFilter(photo, value, null, false);
                activity.filterEditor.applyWatermark(photo, photo.waterMarkText, null, false);
                // DispatchTask in mode 6 gets the listener and the position to finish on the
                // handler's thread.
                activity.handler.post(new DispatchTask(target, listener, position, 6));
                break;
            default:
                ScanBrowseActivity activity2 = (ScanBrowseActivity) this.target;
                Uri bitmap = (Uri) this.value;
                SinglePhotoInfo photo2 = this.photo;
                int index = this.position;
                LoadingDialog listener2 = this.listener;
                int toast2 = ScanBrowseActivity.DEFAULT_POSITION;
                // The crop runs on this thread, and only the follow-up TaskRunnable is posted to
                // the handler.
                activity2.cropImage(bitmap, photo2);
                activity2.handler.post(new TaskRunnable(activity2, index, listener2, 1));
                break;
        }
    }
}
