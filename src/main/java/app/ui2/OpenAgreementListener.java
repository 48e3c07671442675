/*
 * Opens the user agreement in WebActivity from the account dialog. The title and page address are
 * read from string resources through the dialog's context and passed as the "Title" and "WebUrl"
 * extras; each debounced click starts a new activity.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.elderex.scanner.activity.WebActivity;

import app.resources2.StringResIds;

import click.DebouncedClickListener;

public final class OpenAgreementListener extends DebouncedClickListener {
    public final AccountDialog host;

    public OpenAgreementListener(final AccountDialog dialog) {
        host = dialog;
    }

    @Override
    public final void onDebouncedClick(final View view) {
        host.context.startActivity(
                new Intent(host.context, WebActivity.class)
                .putExtra("Title", host.context.getString(StringResIds.user_agreement))
                .putExtra("WebUrl", host.context.getString(StringResIds.url_user_agreement))
        );
    }
}
