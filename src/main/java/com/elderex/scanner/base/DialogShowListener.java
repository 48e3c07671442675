/*
 * Show callback attached by the BaseDialog constructor. Its onShow body is empty, so showing runs
 * nothing here.
 */
package com.elderex.scanner.base;

import android.content.DialogInterface;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final BaseDialog baseDialog;

    public DialogShowListener(BaseDialog baseDialog) {
        this.baseDialog = baseDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
    }
}
