/*
 * Asks the browse screen to confirm deletion of the photo on the page now in view.
 */
package app.listener2;

import android.view.View;

import com.elderex.scanner.activity.ScanBrowseActivity;

import click.DebouncedClickListener;

public final class CurrentPhotoClick extends DebouncedClickListener {
    public final ScanBrowseActivity activity;

    public CurrentPhotoClick(ScanBrowseActivity activity) {
        this.activity = activity;
    }

    /**
     * 删除图标点击事件处理
     */
    @Override
    public final void onDebouncedClick(View v) {
        // Read at click time, so the position follows any scrolling done since the listener was
        // attached.
        int position = activity.getCurrentPosition();
        activity.showDeleteDialog(position);
    }
}
