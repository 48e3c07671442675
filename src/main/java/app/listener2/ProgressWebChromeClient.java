/*
 * WebView progress callback that hides the activity's progress indicator once reported progress
 * passes 80 out of 100, before the page has fully loaded.
 */
package app.listener2;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.elderex.scanner.activity.WebActivity;

public final class ProgressWebChromeClient extends WebChromeClient {

    public final WebActivity activity;

    public ProgressWebChromeClient(WebActivity webActivity){
        super();
        this.activity = webActivity;
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        if (i > 80) {
            activity.progressIndicator.hide();
        }
    }
}
