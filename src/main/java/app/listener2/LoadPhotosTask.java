/*
 * Background job that starts one BackgroundTask for each of the first count element photos of a
 * merged photo on the activity's executor, then blocks on a shared latch. When the latch opens it
 * builds the collage and posts to the activity's handler to close the loading dialog and load
 * previews.
 */
package app.listener2;

import app.camera.BackgroundTask;
import app.photo.info.MergePhotoInfo;
import app.photo.info.SinglePhotoInfo;
import app.ui2.LoadingDialog;

import com.elderex.scanner.activity.MergeFilterActivity;

import java.util.concurrent.CountDownLatch;

public final class LoadPhotosTask implements Runnable {

    public final FilterSelectCallback task;
    public final int count;
    public final MergePhotoInfo photos;
    public final Integer index;
    /**
     * Shared with every BackgroundTask started here; run blocks on it until it reaches zero.
     */
    public final CountDownLatch latch;
    public final LoadingDialog listener;

    public LoadPhotosTask(FilterSelectCallback task, int count, MergePhotoInfo photos, Integer index, CountDownLatch latch, LoadingDialog listener) {
        this.task = task;
        this.count = count;
        this.photos = photos;
        this.index = index;
        this.latch = latch;
        this.listener = listener;
    }

    @Override
    public void run() {
        FilterSelectCallback task = this.task;
        Integer index = this.index;
        CountDownLatch latch = this.latch;
        MergeFilterActivity activity = task.activity;
        // count must not exceed the size of elementPhotoInfos, or get throws; every task receives
        // the same index and latch.
        for (int i = 0; i < this.count; i++) {
            SinglePhotoInfo singlePhotoInfo = this.photos.elementPhotoInfos.get(i);
            int toast = MergeFilterActivity.DEFAULT_POSITION;
            activity.executor.execute(new BackgroundTask(task, singlePhotoInfo, index, latch, 4));
        }
        // 等待所有图片加载完毕
        try {
            // Blocks the calling thread, so this task must run off the main thread.
            latch.await();
        } catch (InterruptedException e) {
            // An interruption is only logged, and the collage is still built.
            e.printStackTrace();
        }
        activity.mergeHelper.buildCollage();
        LoadingDialog dialog = this.listener;
        // Closing the dialog and loading previews are posted to the handler instead of running on
        // this thread.
        activity.handler.post(() -> {
            dialog.dismissDialog();
            activity.loadPreviews();
        });
    }
}
