/*
 * Shares the photo at BrowseActivity's current position through AppUtils.shareImage, using the Uri
 * that the Files entry builds.
 */
package app.listener2;

import android.view.View;

import app.util2.AppUtils;

import click.DebouncedClickListener;

import com.elderex.scanner.activity.BrowseActivity;
import com.elderex.scanner.database.Files;

public final class ShareClickListener extends DebouncedClickListener {
    public final BrowseActivity activity;

    public ShareClickListener(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        BrowseActivity a = activity;
        int pos = a.getCurrentPosition(true);
        Files file = (Files) a.filesAdapter.getItem(pos);
        // An empty position shares nothing.
        if (file != null) {
            AppUtils.shareImage(a, file.buildUri());
        }
    }
}
