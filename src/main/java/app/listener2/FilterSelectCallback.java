/*
 * Reacts when a filter is picked in MergeFilterActivity. The selected Integer is compared with the
 * filter of the first single photo inside the first merged photo, and only a different value
 * starts any work. In that case a loading dialog is shown and a LoadPhotosTask runs on the
 * activity's executor, sharing a CountDownLatch sized to the number of photos counted.
 */
package app.listener2;

import com.elderex.scanner.util.CollectionUtils;
import com.elderex.scanner.activity.MergeFilterActivity;
import com.elderex.scanner.base.BaseScanActivity;
import com.elderex.scanner.base.BaseSelectableAdapter;

import java.util.concurrent.CountDownLatch;

import app.dialog.ArgumentBuilder;
import app.photo.info.MergePhotoInfo;
import app.photo.info.SinglePhotoInfo;
import app.resources2.StringResIds;
import pairs.Pair2;
import app.ui2.LoadingDialog;

public final class FilterSelectCallback extends BaseSelectableAdapter.SelectionListenerAdapter {
    public final MergeFilterActivity activity;

    public FilterSelectCallback(MergeFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(Object obj) {
        Integer num = (Integer) obj;
        int position = MergeFilterActivity.DEFAULT_POSITION;
        BaseScanActivity scanActivity = this.activity;
        MergePhotoInfo mergePhotoInfo = (MergePhotoInfo) CollectionUtils.first(scanActivity.photoInfoList);
        SinglePhotoInfo singlePhotoInfo = (SinglePhotoInfo) CollectionUtils.first(mergePhotoInfo.elementPhotoInfos);
        // Picking the filter already in use does nothing, and so does a null first element.
        if (singlePhotoInfo != null && singlePhotoInfo.filterType != num.intValue()) {
            LoadingDialog dialog = new LoadingDialog(scanActivity,
                    ArgumentBuilder.build(new Pair2<>("LoadingContentRes", StringResIds.processing_filter)));
            dialog.showDialog();

            // At most two photos are counted: 5 elements give a latch of 2, 1 element gives 1, and
            // an empty list gives 0.
            int min = Math.min(2, CollectionUtils.sizeOf(mergePhotoInfo.elementPhotoInfos));
            CountDownLatch countDownLatch = new CountDownLatch(min);
            scanActivity.executor.execute(new LoadPhotosTask(this, min, mergePhotoInfo, num, countDownLatch, dialog));
        }
    }
}
