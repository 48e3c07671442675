/*
 * Opens the in-app web page for the user agreement on a debounced click. The AboutActivity given
 * at construction is both the launch context and the source of the title and address strings.
 */
package app.listener2;

import android.content.Intent;
import android.view.View;

import app.resources2.StringResIds;
import click.DebouncedClickListener;
import com.elderex.scanner.activity.AboutActivity;
import com.elderex.scanner.activity.WebActivity;

public final class AgreementClickListener extends DebouncedClickListener {
    public final AboutActivity activity;

    public AgreementClickListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override // click.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        int i = AboutActivity.defaultIndex;
        AboutActivity aboutActivity = activity;
        aboutActivity.getClass();
        Intent intent = new Intent(aboutActivity, WebActivity.class);
        // WebActivity receives the localized title under "Title" and the address, also read from
        // string resources, under "WebUrl".
        aboutActivity.startActivity(intent.putExtra("Title", aboutActivity.getString(StringResIds.user_agreement)).putExtra("WebUrl", aboutActivity.getString(StringResIds.url_user_agreement)));
    }
}
