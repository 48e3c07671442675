/*
 * Reacts to a filter type picked in the selectable adapter by starting background reprocessing of
 * the filter screen's current photo. Selections that would change nothing are dropped. Otherwise a
 * loading dialog is shown, and the photo, new type, dialog and position go to a ScanBrowseTask on
 * the activity's executor.
 */
package app.listener2;

import com.elderex.scanner.util.CollectionUtils;
import com.elderex.scanner.activity.FilterActivity;
import com.elderex.scanner.base.BaseSelectableAdapter;

import app.dialog.ArgumentBuilder;
import app.photo.info.SinglePhotoInfo;
import app.resources2.StringResIds;
import app.ui2.LoadingDialog;

import pairs.Pair2;


public final class FilterTypeChangeListener extends BaseSelectableAdapter.SelectionListenerAdapter {
    public final FilterActivity activity;

    public FilterTypeChangeListener(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }

    @Override // com.elderex.scanner.base.BaseSelectableAdapter.SelectionListenerAdapter
    public final void onSelected(Object obj) {
        // The selected item arrives as the filter type, boxed as an Integer.
        Integer num = (Integer) obj;
        FilterActivity filterActivity = this.activity;
        int currentPositionSafe = filterActivity.getCurrentPosition();
        if (currentPositionSafe < 0) {
            return;
        }
        SinglePhotoInfo singlePhotoInfo = (SinglePhotoInfo) CollectionUtils.getOrNull(currentPositionSafe, filterActivity.photoInfoList2);
        // Reselecting the type the photo already has returns before any dialog appears. For
        // example, choosing 2 when filterType is 2 does nothing.
        if (singlePhotoInfo == null || singlePhotoInfo.filterType == num.intValue()) {
            return;
        }
        LoadingDialog loadingDialog = new LoadingDialog(
            filterActivity,
            ArgumentBuilder.build(new Pair2<>("LoadingContent", filterActivity.getString(StringResIds.processing_filter))));
        // The dialog is shown before the task is queued. This listener never dismisses it; the
        // task receives it along with the position.
        loadingDialog.showDialog();
        filterActivity.executor.execute(new ScanBrowseTask(this, singlePhotoInfo, num, loadingDialog, currentPositionSafe));
    }
}
