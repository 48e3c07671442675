/*
 * Runs when the account dialog's animation ends and hides the logout button, unless the dialog's
 * expandOnLogin flag is set, in which case the button stays visible.
 */
package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideOnAnimationEndListener extends AnimatorListenerAdapter {

   public final AccountDialog dialog;

   public HideOnAnimationEndListener(AccountDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);
      AccountDialog dialog = this.dialog;
      if (!dialog.expandOnLogin) {
         dialog.logoutButton.setVisibility(View.GONE);
      }
   }
}
