package app.listener2;

import android.view.View;

import click.DebouncedClickListener;

import com.elderex.scanner.activity.ScanBrowseActivity;

/**
 * The browse screen's next button: moves on with the pages held.
 */
public final class ScanBrowseClickListener extends DebouncedClickListener {
    public final ScanBrowseActivity activity;

    public ScanBrowseClickListener(ScanBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        activity.skipToNextActivity(null);
    }
}
