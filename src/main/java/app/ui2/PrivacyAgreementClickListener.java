/*
 * Opens the privacy agreement page from an AgreementDialog. A debounced click starts WebActivity
 * with the agreement title and URL as extras, both read from string resources through the dialog's
 * context at click time.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.elderex.scanner.activity.WebActivity;

import click.DebouncedClickListener;
import app.resources2.StringResIds;

public final class PrivacyAgreementClickListener extends DebouncedClickListener {

   public final AgreementDialog settingsOwner;

   public PrivacyAgreementClickListener(AgreementDialog settingsOwner) {
      this.settingsOwner = settingsOwner;
   }

   @Override
   public final void onDebouncedClick(View v) {
      AgreementDialog owner = settingsOwner;
      Intent intent = new Intent(owner.context, WebActivity.class);
      intent.putExtra("Title", owner.context.getString(StringResIds.privacy_agreement));
      intent.putExtra("WebUrl", owner.context.getString(StringResIds.url_privacy_agreement));
      owner.context.startActivity(intent);
   }
}
