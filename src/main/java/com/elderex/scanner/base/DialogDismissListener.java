/*
 * Dismiss callback attached by the BaseDialog constructor. Its onDismiss body is empty, so
 * dismissal runs nothing here.
 */
package com.elderex.scanner.base;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final BaseDialog baseDialog;

    public DialogDismissListener(BaseDialog baseDialog) {
        this.baseDialog = baseDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
