package com.elderex.scanner.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers its subscriber with EventBus on ON_CREATE and unregisters it on ON_DESTROY, when the
 * observer also detaches itself from the lifecycle, so it gets no later events. BaseActivity,
 * BaseFragment and BaseBottomSheetDialog each add one for themselves.
 */
final class EventBusLifecycleObserver implements LifecycleEventObserver {
    private final Object subscriber;

    EventBusLifecycleObserver(Object subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            EventBus.getDefault().register(subscriber);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            EventBus.getDefault().unregister(subscriber);
            source.getLifecycle().removeObserver(this);
        }
    }
}
