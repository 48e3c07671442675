/*
 * Implements the dialog cancel callback for a BaseDialog, holding that dialog as a final owner set
 * at construction.
 */
package com.elderex.scanner.base;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final BaseDialog owner;
    public DialogCancelListener(BaseDialog owner) {
        this.owner = owner;
    }
    @Override
    public final void onCancel(DialogInterface dialog) {
        // Cancelling needs no extra handling.
    }
}
