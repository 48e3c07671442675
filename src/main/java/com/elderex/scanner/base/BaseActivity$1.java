package com.elderex.scanner.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import org.greenrobot.eventbus.EventBus;

class BaseActivity$1 implements LifecycleEventObserver {
    public final BaseActivity activity;

    public BaseActivity$1(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only ON_CREATE and ON_DESTROY are handled. On ON_DESTROY the observer also detaches
        // itself from the lifecycle, so it gets no later events.
        if (event == Lifecycle.Event.ON_CREATE) {
            BaseActivity activity = this.activity;
            EventBus.getDefault().register(activity);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            EventBus.getDefault().unregister(this.activity);
            this.activity.getLifecycle().removeObserver(this);
        }
    }
}
