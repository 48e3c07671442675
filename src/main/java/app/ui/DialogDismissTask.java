/*
 * Hides the owning controller's loading dialog if it is showing. It first removes pending message
 * 1, so the timeout scheduled by DialogShowTask no longer fires. Dismiss failures are ignored.
 */
package app.ui;

import android.app.Dialog;

public final class DialogDismissTask
  implements Runnable
{
  public final LoadingDialogController owner;

  public DialogDismissTask(LoadingDialogController owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    LoadingDialogController holder = this.owner;
    Dialog dialog = holder.dialog;
    if ((dialog != null) && (dialog.isShowing())) {
      try
      {
        holder.handler.removeMessages(1);
        holder.dialog.dismiss();
      }
      catch (Exception e)
      {
      }
    }
  }
}
