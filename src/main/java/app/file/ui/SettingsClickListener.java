/*
 * Opens SettingsActivity from the clicked view's context.
 */
package app.file.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import click.DebouncedClickListener;

import com.elderex.scanner.activity.SettingsActivity;

/**
 * Debounced click in MeFragment that opens SettingsActivity.
 */
public final class SettingsClickListener extends DebouncedClickListener {

    @Override
    public final void onDebouncedClick(View view) {
        Context context = view.getContext();
        // The view's own context starts the activity, so no activity reference needs to be held.
        context.startActivity(new Intent(context, SettingsActivity.class));
    }
}
