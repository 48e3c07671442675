/*
 * Opens WebActivity on the help and feedback page when a view is clicked, passing the page title
 * and address from string resources.
 */
package app.file.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.resources2.StringResIds;

import click.DebouncedClickListener;

import com.elderex.scanner.activity.WebActivity;

/**
 * Debounced click in MeFragment that opens the help and feedback page in WebActivity.
 */
public final class HelpClickListener extends DebouncedClickListener {

    @Override
    public final void onDebouncedClick(View view) {
        Context context = view.getContext();
        // WebActivity gets the title under "Title" and the page address under "WebUrl", both
        // resolved with the clicked view's context.
        context.startActivity(new Intent(context, WebActivity.class)
                .putExtra("Title", context.getString(StringResIds.help_and_feedback))
                .putExtra("WebUrl", context.getString(StringResIds.url_help)));
    }
}
