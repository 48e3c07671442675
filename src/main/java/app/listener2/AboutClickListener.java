/*
 * Debounced click handler on the settings screen that opens the about screen. Each accepted click
 * starts AboutActivity with an explicit Intent, using the held SettingsActivity as the context.
 */
package app.listener2;

import android.content.Intent;
import android.view.View;

import click.DebouncedClickListener;

import com.elderex.scanner.activity.AboutActivity;
import com.elderex.scanner.activity.SettingsActivity;

public final class AboutClickListener extends DebouncedClickListener {

    public final SettingsActivity activity;

    public AboutClickListener(SettingsActivity settingsActivity){
        this.activity = settingsActivity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        int i = SettingsActivity.REQUEST_CODE;
                SettingsActivity settingsActivity = activity;
                settingsActivity.startActivity(new Intent(settingsActivity, AboutActivity.class));

    }
}
