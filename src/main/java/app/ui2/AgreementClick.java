/*
 * Click handler for the agreement dialog's buttons; the action code given at construction picks
 * what it does. Action 0 declines: it stores -1 under agreementVersion in the host's key-value
 * store, closes the dialog and finishes the activity behind the callback. Every other code opens
 * the user agreement page in WebActivity.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elderex.scanner.activity.WebActivity;
import com.elderex.scanner.base.UriPermissionCallback;

import app.resources2.StringResIds;

public final class AgreementClick implements View.OnClickListener {
    public final int action;
    public final AgreementDialog host;
    public AgreementClick(AgreementDialog host
    , int action) {
        this.action = action;
        this.host = host;
    }
    @Override
    public final void onClick(View v) {
        switch (action) { case 0: {
                    // 不同意：标记默认版本并结束
                    host.kvStore.encode("agreementVersion", -1);
                    host.dismissDialog();
                    // The callback is cast to UriPermissionCallback, so any other implementation
                    // would fail the cast. With no callback set, the dialog closes but the
                    // activity stays open.
                    AgreementDialog.AgreementCallback callback = host.callback;
                    if (callback != null) {
                        ((UriPermissionCallback) callback).context.finish();
                    }
                    break;
                } default: {
                    // 阅读协议：打开协议
                    Context context = host.context;
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("Title", context.getString(StringResIds.user_agreement));
                    intent.putExtra("WebUrl", context.getString(StringResIds.url_user_agreement));
                    context.startActivity(intent);
                }
                }
    }
}
