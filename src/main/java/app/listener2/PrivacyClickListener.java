/*
 * Opens WebActivity on the privacy agreement and passes its title and page address from string
 * resources.
 */
package app.listener2;

import android.content.Intent;
import android.view.View;

import app.resources2.StringResIds;
import click.DebouncedClickListener;
import com.elderex.scanner.activity.AboutActivity;
import com.elderex.scanner.activity.WebActivity;

public final class PrivacyClickListener extends DebouncedClickListener {
    public final AboutActivity activity;

    public PrivacyClickListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override // click.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        int defaultIndex = AboutActivity.defaultIndex;
        AboutActivity aboutActivity = this.activity;
        aboutActivity.getClass();
        // Both extras are read from resources at click time, so they follow the current locale;
        // WebActivity reads them under the keys Title and WebUrl.
        aboutActivity.startActivity(new Intent(aboutActivity, WebActivity.class).putExtra("Title", aboutActivity.getString(StringResIds.privacy_agreement)).putExtra("WebUrl", aboutActivity.getString(StringResIds.url_privacy_agreement)));
    }
}
