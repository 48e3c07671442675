/*
 * Calls the owner's onTimeout for every message it dispatches, ignoring the message contents.
 * Because dispatchMessage is overridden, posted runnables are not run either.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class DialogHandler extends Handler
{
  public final LoadingDialogController owner;

  public DialogHandler(LoadingDialogController owner, Looper looper)
  {
    super(looper);
    this.owner = owner;
  }

  @Override
  public final void dispatchMessage(Message message)
  {
    this.owner.onTimeout();
  }
}
