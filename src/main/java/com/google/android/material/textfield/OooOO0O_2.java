package com.google.android.material.textfield;

import android.view.View;

/**
 * The app's merged click lambdas (no library holds this class): each kind is one small listener of
 * the owner passed as target.
 */
public final class OooOO0O_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public OooOO0O_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 14:
                // WebDavLoginDialog: the more button opens the cloud picker
                ((androidx.appcompat.widget.ListPopupWindow) target).show();
                break;
            default:
                break;
        }
    }
}
