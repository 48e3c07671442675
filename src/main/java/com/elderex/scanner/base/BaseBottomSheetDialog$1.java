package com.elderex.scanner.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ui2.PathChooseDialog;

import org.greenrobot.eventbus.EventBus;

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
            EventBus.getDefault().register(dialog);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            EventBus.getDefault().unregister(this.dialog);
            this.dialog.getLifecycle().removeObserver(this);
        }
    }
}
