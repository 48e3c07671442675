/*
 * Finds the filter screen's current photo by position, hands it to the filter editor's rotate, and
 * rebinds that position with payload 131, the same steps CropSaveClickListener takes against the
 * crop screen's adapters.
 */
package app.listener2;

import com.elderex.scanner.util.CollectionUtils;
import android.view.View;

import com.elderex.scanner.activity.FilterActivity;

import app.imageops.FilterManager;
import app.photo.info.SinglePhotoInfo;


/**
 * Turns the photo on screen a quarter turn (the rotate button), then redraws that one item.
 */
public final class FilterApplyClickListener extends click.DebouncedClickListener {
    public final FilterActivity activity;

    public FilterApplyClickListener(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }

    @Override // click.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        FilterActivity filterActivity = this.activity;
        int currentPositionSafe = filterActivity.getCurrentPosition();
        // The position from getCurrentPosition is looked up only in photoInfoList2, and the result
        // is passed on without a null check.
        SinglePhotoInfo singlePhotoInfo = (SinglePhotoInfo) CollectionUtils.getOrNull(currentPositionSafe, filterActivity.photoInfoList2);
        FilterManager filterManager = filterActivity.filterEditor;
        filterManager.rotate(singlePhotoInfo);
        filterActivity.displayAdapter.notifyItemChanged(currentPositionSafe, 131);
    }

    @Override // click.DebouncedClickListener
    public final long getMinInterval() {
        // Returns 160 as the minimum interval between handled taps, the same value the crop
        // screen's rotate button uses.
        return 160L;
    }
}
