/*
 * Debounced click listener with an intentionally empty click handler.
 */
package app.file.ui;

import android.view.View;

import click.DebouncedClickListener;

public final class PlaceholderClickListener extends DebouncedClickListener {
    @Override
    public final void onDebouncedClick(View view) {
    }
}
