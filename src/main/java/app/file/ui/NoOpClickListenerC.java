/*
 * Debounced click listener with an empty handler, so any click that reaches it causes no action.
 */
package app.file.ui;

import android.view.View;

import click.DebouncedClickListener;

public final class NoOpClickListenerC extends DebouncedClickListener {
    @Override
    public final void onDebouncedClick(View view) {
    }
}
