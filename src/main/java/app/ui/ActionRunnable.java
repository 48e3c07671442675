/*
 * Runs a deferred action on its target, chosen by the action code: 0 calls finish() on the
 * target's OoooOOO field, and any other code cleans old WebDav logs.
 */
package app.ui;

import com.alipay.sdk.widget.j;

import config.AppConfig;

import app.webdav2.WebDavDataSource;

public final class ActionRunnable
  implements Runnable
{
  public final int action;

  public final Object target;

  public ActionRunnable(Object target, int action)
  {
    this.action = action;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (this.action) {
            case 0:
                ((j)this.target).OoooOOO.finish();
                break;
            default:
                // Errors here, including a target of the wrong type, are logged rather than
                // thrown.
                try {
                    WebDavDataSource.cleanOldLogs((WebDavDataSource) this.target);
                } catch (Exception e) {
                    AppConfig.logException(e);
                }
                break;
        }
  }
}
