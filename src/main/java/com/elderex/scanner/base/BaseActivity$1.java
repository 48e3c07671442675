package com.elderex.scanner.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.webdav2.oo0O_2;

class BaseActivity$1 implements LifecycleEventObserver {
    public final BaseActivity activity;

    public BaseActivity$1(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only ON_CREATE and ON_DESTROY are handled. On ON_DESTROY the observer also detaches
        // itself from OoooOoO_2, so it gets no later events.
        if (event == Lifecycle.Event.ON_CREATE) {
            BaseActivity activity = this.activity;
            oo0O_2.OooO0O0().OooO(activity);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            oo0O_2.OooO0O0().OooOO0O(this.activity);
            this.activity.OoooOoO_2.removeObserver(this);
        }
    }
}
