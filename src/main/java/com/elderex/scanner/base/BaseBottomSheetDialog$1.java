package com.elderex.scanner.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ui2.PathChooseDialog;

import app.webdav2.oo0O_2;

class BaseBottomSheetDialog$1 implements LifecycleEventObserver {
    public final BaseBottomSheetDialog dialog;

    public BaseBottomSheetDialog$1(PathChooseDialog pathChooseDialog) {
        this.dialog = pathChooseDialog;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only ON_CREATE and ON_DESTROY are handled. On ON_DESTROY the observer detaches itself
        // from the dialog's lifecycle, so no later events arrive.
        if (event == Lifecycle.Event.ON_CREATE) {
            BaseBottomSheetDialog dialog = this.dialog;
            oo0O_2.OooO0O0().OooO(dialog);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            oo0O_2.OooO0O0().OooOO0O(this.dialog);
            this.dialog.getLifecycle().removeObserver(this);
        }
    }
}
