/*
 * Debounced click handler that forwards a click to the edit screen's back-press handling, so an
 * on-screen back button behaves like the system back key.
 */
package app.listener2;

import android.view.View;

import click.DebouncedClickListener;

import com.elderex.scanner.activity.EditActivity;

public final class BackClickListener extends DebouncedClickListener {public final EditActivity activity;

    public BackClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        activity.onBackPressed();
    }
}
