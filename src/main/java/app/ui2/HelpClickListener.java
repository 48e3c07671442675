/*
 * Opens the help and feedback page from the account dialog. Each debounced click starts
 * WebActivity with the help title and help URL, both resolved from string resources through the
 * dialog's context.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.elderex.scanner.activity.WebActivity;

import click.DebouncedClickListener;
import app.resources2.StringResIds;

public final class HelpClickListener extends DebouncedClickListener {

   public final AccountDialog helpOwner;

   public HelpClickListener(AccountDialog helpOwner) {
      this.helpOwner = helpOwner;
   }

   @Override
   public final void onDebouncedClick(View v) {
      AccountDialog owner = helpOwner;
      Intent intent = new Intent(owner.context, WebActivity.class)
              .putExtra("Title", owner.context.getString(StringResIds.help_and_feedback))
              .putExtra("WebUrl", owner.context.getString(StringResIds.url_help));
      owner.context.startActivity(intent);
   }
}
