// Stand-in for HMS Core's com.huawei.hmf.tasks.Task (HMS is not served): a result that arrives
// later; success and completion listeners are called on the main thread once it is there.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<TResult>> successListeners = new ArrayList<>();
    private final List<OnCompleteListener<TResult>> completeListeners = new ArrayList<>();
    private boolean complete;
    private TResult result;

    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        synchronized (this) {
            if (!complete) {
                successListeners.add(listener);
                return this;
            }
        }
        mainHandler.post(() -> listener.onSuccess(result));
        return this;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        synchronized (this) {
            if (!complete) {
                completeListeners.add(listener);
                return this;
            }
        }
        mainHandler.post(() -> listener.onComplete(this));
        return this;
    }

    /** Called by the producer once, with the result; failures complete no task. */
    public void setResult(TResult value) {
        List<OnSuccessListener<TResult>> listeners;
        List<OnCompleteListener<TResult>> onComplete;
        synchronized (this) {
            result = value;
            complete = true;
            listeners = new ArrayList<>(successListeners);
            successListeners.clear();
            onComplete = new ArrayList<>(completeListeners);
            completeListeners.clear();
        }
        for (OnSuccessListener<TResult> listener : listeners) {
            mainHandler.post(() -> listener.onSuccess(value));
        }
        for (OnCompleteListener<TResult> listener : onComplete) {
            mainHandler.post(() -> listener.onComplete(this));
        }
    }
}
