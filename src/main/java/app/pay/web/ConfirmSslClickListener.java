/*
 * Dialog button handler for accepting: it marks the context as trusted, lets the holder's handler
 * proceed, then dismisses the dialog.
 */
package app.pay.web;

import android.content.DialogInterface;

public final class ConfirmSslClickListener implements DialogInterface.OnClickListener {
    public final DeviceInfoHolder holder;

    public ConfirmSslClickListener(DeviceInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The flag is set before proceed() is called.
        this.holder.context.sslTrusted = true;
        this.holder.handler.proceed();
        dialogInterface.dismiss();
    }
}
