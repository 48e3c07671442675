/*
 * Handles the "繼續" button of the certificate warning. It sets the host's OoooOoo to true, lets the
 * SslErrorHandler proceed, and dismisses the dialog.
 */
package app.ui;

import android.content.DialogInterface;

public final class SslProceedListener
  implements DialogInterface.OnClickListener
{
  public final SslErrorTask owner;

  public SslProceedListener(SslErrorTask owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    SslErrorTask listener = this.owner;
    listener.host.OoooOoo = true;
    listener.handler.proceed();
    dialog.dismiss();
  }
}
