/*
 * Handles the "退出" button of the certificate warning. It cancels the SslErrorHandler, sets the
 * host's OoooOoo to false, stores AppConfig.currentState() in sslCancelState, and calls finish()
 * on the host's OoooOOO.
 */
package app.ui;

import android.content.DialogInterface;

import com.alipay.sdk.widget.j;

import config.AppConfig;

public final class SslCancelListener
  implements DialogInterface.OnClickListener
{
  public final SslErrorTask owner;

  public SslCancelListener(SslErrorTask owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    SslErrorTask listener = this.owner;
    listener.handler.cancel();
    j host = listener.host;
    host.OoooOoo = false;
    AppConfig.sslCancelState = AppConfig.currentState();
    host.OoooOOO.finish();
  }
}
