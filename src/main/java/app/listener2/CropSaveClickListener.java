/*
 * Rotates the photo on the crop screen's current page through the page adapter holder, then
 * redraws only that list item. The base listener debounces taps, and this class supplies its own
 * minimum interval.
 */
package app.listener2;

import com.elderex.scanner.util.CollectionUtils;
import android.view.View;

import com.elderex.scanner.activity.CropActivity;

import java.util.List;

import app.photo.info.MergePhotoInfo;
import app.photo.info.SinglePhotoInfo;


public final class CropSaveClickListener extends click.DebouncedClickListener {
    public final CropActivity activity;

    public CropSaveClickListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override // click.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        CropActivity cropActivity = this.activity;
        int currentPositionSafe = cropActivity.getCurrentPosition();
        MergePhotoInfo mergePhotoInfo = cropActivity.sourceFolderData;
        // If the screen was opened on a merged photo, its element photos serve as the page list;
        // otherwise the activity's own page items do. The looked-up item goes to rotate without a
        // null check.
        SinglePhotoInfo singlePhotoInfo = (SinglePhotoInfo) CollectionUtils.getOrNull(currentPositionSafe, (List) (mergePhotoInfo != null ? mergePhotoInfo.elementPhotoInfos : cropActivity.pageItems));
        cropActivity.pageAdapterHolder.rotate(singlePhotoInfo);
        // Payload 131 rebinds only this position instead of refreshing all data, the same payload
        // the filter screen's rotate button uses.
        cropActivity.cropAdapter.notifyItemChanged(currentPositionSafe, 131);
    }

    @Override // click.DebouncedClickListener
    public final long getMinInterval() {
        return 160L;
    }
}
