/*
 * Handles a click on the merge filter screen by asking the activity to move on without any crop
 * intent or launcher.
 */
package app.listener2;

import android.view.View;

import com.elderex.scanner.activity.MergeFilterActivity;

import click.DebouncedClickListener;

public final class ClearFilterClickListener extends DebouncedClickListener {

    public final MergeFilterActivity activity;

    public ClearFilterClickListener(MergeFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        int toast = MergeFilterActivity.DEFAULT_POSITION;
        // No SkipHelper is passed here, unlike the crop listeners, which build one holding an
        // intent and the crop launcher.
        activity.skipToNextActivity(null);
    }
}
