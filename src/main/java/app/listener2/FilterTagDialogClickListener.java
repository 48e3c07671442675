/*
 * Applies the text typed into a dialog as the watermark of one filter-screen photo, then rebinds
 * that item. The FilterRenameListener supplies the activity, position picks the photo, and the
 * DialogHolder supplies the input field.
 */
package app.listener2;

import android.content.DialogInterface;

import com.elderex.scanner.activity.FilterActivity;

import java.util.ArrayList;

import app.util2.AppUtils;

import app.imageops.FilterManager;

import app.photo.info.SinglePhotoInfo;

import app.dialog.DialogHolder;

public final class FilterTagDialogClickListener implements DialogInterface.OnClickListener {
    public final FilterRenameListener holder;
    public final int position;
    public final DialogHolder source;

    public FilterTagDialogClickListener(FilterRenameListener filterRenameListener, int i, DialogHolder dialogHolder) {
        this.holder = filterRenameListener;
        this.position = i;
        this.source = dialogHolder;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        FilterRenameListener filterRenameListener = this.holder;
        FilterActivity filterActivity = filterRenameListener.activity;
        FilterManager filterManager = filterActivity.filterEditor;
        ArrayList<SinglePhotoInfo> arrayList = filterActivity.photoInfoList2;
        int i2 = this.position;
        // The text is trimmed before use. The plain get requires position to be a valid index in
        // photoInfoList2, unlike the getOrNull lookups elsewhere on this screen.
        filterManager.applyWatermark(arrayList.get(i2), AppUtils.getTrimmedText(this.source.input), null, false);
        // Payload 129 is the same one FilterDialogClickListener uses after its own watermark call.
        filterActivity.displayAdapter.notifyItemChanged(i2, 129);
    }
}
