package com.google.android.material.datepicker;

import android.view.View;

/**
 * The app's merged click lambdas (no library holds this class): each kind is one small listener of
 * the owner passed as target.
 */
public final class o00O0O_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public o00O0O_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 15:
                // WebDavLoginDialog: cancel
                ((com.elderex.scanner.base.BaseDialog) target).dismissDialog();
                break;
            case 16:
                // WebDavLoginDialog: the cloud card opens the cloud picker
                ((androidx.appcompat.widget.ListPopupWindow) target).show();
                break;
            default:
                break;
        }
    }
}
