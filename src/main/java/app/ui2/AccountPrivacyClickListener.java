/*
 * Opens the privacy agreement page from the account dialog: a debounced click starts WebActivity
 * with the agreement title and URL as extras.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.elderex.scanner.activity.WebActivity;

import click.DebouncedClickListener;
import app.resources2.StringResIds;

public final class AccountPrivacyClickListener extends DebouncedClickListener {

   public final AccountDialog accountOwner;

   public AccountPrivacyClickListener(AccountDialog accountOwner) {
      this.accountOwner = accountOwner;
   }

   @Override
   public final void onDebouncedClick(View v) {
      AccountDialog owner = accountOwner;
      // Title and URL are resolved from string resources at click time through the dialog's
      // context, so they follow the current locale.
      Intent intent = new Intent(owner.context, WebActivity.class)
              .putExtra("Title", owner.context.getString(StringResIds.privacy_agreement))
              .putExtra("WebUrl", owner.context.getString(StringResIds.url_privacy_agreement));
      owner.context.startActivity(intent);
   }
}
