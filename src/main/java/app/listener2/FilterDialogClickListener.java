/*
 * One dialog button handler serves three unrelated actions chosen by mode. Mode 0 calls
 * applyWatermark on a filter-screen photo with empty text, mode 1 deletes a photo from the browse
 * screen, and any other mode deletes a search history entry. Each branch casts target, so its type
 * must match the mode, and position indexes that target's list or adapter. Neither the dialog nor
 * the button index is read.
 */
package app.listener2;

import android.content.DialogInterface;
import android.text.TextUtils;


import com.elderex.scanner.activity.FilterActivity;
import com.elderex.scanner.activity.ScanBrowseActivity;
import com.elderex.scanner.database.History_Search;

import org.litepal.LitePal;

import app.photo.info.PhotoInfo;
import app.photo.info.SinglePhotoInfo;
import app.file.ui.SearchDefaultFragment;

public final class FilterDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;
    public final int position;

    public FilterDialogClickListener(Object target, int position, int mode) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                // Mode 0 expects the FilterRenameListener that built the dialog and reaches the
                // activity through it.
                final FilterActivity filterActivity = (((FilterRenameListener) this.target).activity);
                // This is the same call FilterTagDialogClickListener makes, with an empty string
                // in place of typed text. The plain get requires a valid position.
                filterActivity.filterEditor.applyWatermark(
                        (SinglePhotoInfo) filterActivity.photoInfoList2.get(this.position),
                        "",
                        null,
                        false);
                // Payload 129 rebinds only that item, matching the refresh in the tag dialog.
                filterActivity.displayAdapter.notifyItemChanged(this.position, 129);
                break;
            case 1:
                final ScanBrowseActivity browseActivity = (ScanBrowseActivity) this.target;
                PhotoInfo photoInfo = (PhotoInfo) browseActivity.contentAdapter.getItem(this.position);
                if (photoInfo != null) {
                    photoInfo.deleteOrigin();
                }
                // The adapter row is removed even when the item was null and no file deletion ran.
                browseActivity.contentAdapter.removeAt(this.position);
                browseActivity.recyclerView.scrollBy(10, 0);
                break;
            default:
                final SearchDefaultFragment searchDefaultFragment = (SearchDefaultFragment) this.target;
                final String uuid = ((History_Search) searchDefaultFragment.historyAdapter.getItem(this.position)).getUuid();
                // An empty or null uuid skips the database delete, but the history list is still
                // refreshed.
                if (!TextUtils.isEmpty(uuid)) {
                    final String[] strArr = {"uuid = ?", uuid};
                    LitePal.deleteAll(History_Search.class, strArr);
                }
                searchDefaultFragment.refreshHistory();
                break;
        }
    }
}
