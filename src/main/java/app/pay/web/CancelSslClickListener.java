/*
 * Dialog button handler for declining: it cancels the holder's handler, clears the sslTrusted
 * flag, replaces the shared AppConfig instance with a freshly created one, then finishes the
 * activity.
 */
package app.pay.web;

import android.content.DialogInterface;

import app.core.AppConfig;

public final class CancelSslClickListener implements DialogInterface.OnClickListener {
    public final DeviceInfoHolder holder;

    public CancelSslClickListener(DeviceInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.holder.handler.cancel();
        this.holder.context.sslTrusted = false;
        AppConfig.instance = AppConfig.create();
        this.holder.context.activity.finish();
    }
}
