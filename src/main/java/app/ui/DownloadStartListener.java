/*
 * Sends every WebView download URL to an external app. It starts an ACTION_VIEW intent for the URL
 * in a new task through the owner's OoooOOO.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.alipay.sdk.widget.h;

public final class DownloadStartListener
  implements DownloadListener
{
  public final h owner;

  public DownloadStartListener(h owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
  {
    // Failures, such as no app being able to handle the URL, are swallowed.
    try {
      Uri uri = Uri.parse(url);
      Intent intent = new Intent("android.intent.action.VIEW", uri);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      this.owner.OoooOOO.startActivity(intent);
    } catch (Throwable throwable) {
    }
  }
}
