/*
 * Shows the certificate warning on the host's OoooOOO. The "繼續" button goes to SslProceedListener
 * and "退出" to SslCancelListener, and both listeners reach this task's handler and host.
 */
package app.ui;

import android.webkit.SslErrorHandler;

import com.alipay.sdk.widget.j;

public final class SslErrorTask
  implements Runnable
{
  public final j host;

  public final SslErrorHandler handler;

  public SslErrorTask(j host, SslErrorHandler handler)
  {
    this.host = host;
    this.handler = handler;
  }

  @Override
  public final void run()
  {
    SecurityWarningDialog.showSecurityWarning(this.host.OoooOOO, "安全連接證書校驗無效，將無法保證訪問資料的安全性，可能存在風險，請選擇是否繼續？", "繼續", new SslProceedListener(this), new SslCancelListener(this));
  }
}
