/*
 * Creates the controller's loading dialog on first use with its cancelable setting, then shows it
 * if it is hidden. It also schedules the timeout message, which DialogDismissTask removes when it
 * dismisses the dialog. Show failures are ignored.
 */
package app.ui;

public final class DialogShowTask
  implements Runnable
{
  public final LoadingDialogController owner;

  public DialogShowTask(LoadingDialogController owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    LoadingDialogController holder = this.owner;
    if (holder.dialog == null)
    {
      holder.dialog = holder.new LoadingDialog(holder.context);
      holder.dialog.setCancelable(holder.cancelable);
    }
    try
    {
      if (!holder.dialog.isShowing())
      {
        holder.dialog.show();
        // message 1 triggers the timeout after 15 seconds
        holder.handler.sendEmptyMessageDelayed(1, 15000L);
      }
    }
    catch (Exception e)
    {
    }
  }
}
