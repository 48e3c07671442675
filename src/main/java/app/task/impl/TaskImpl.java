/*
 * Task whose result, exception, completed flag and pending listeners are guarded by lock.
 * TaskCompletionSource sets the outcome and then calls dispatchListeners. Listeners added before
 * completion are queued until dispatch, and listeners added afterwards run at once.
 */
package app.task.impl;

import java.util.ArrayList;
import java.util.Iterator;

import app.adapter.CallbackDispatcher;
import app.task.base.OnCompleteListener;
import app.task.base.Task;
import app.task.base.TaskExecutors;

public final class TaskImpl<TResult> extends Task<TResult> {

    public TResult result;

    public boolean completed;

    public ArrayList listeners;

    public Exception exception;

    public final Object lock = new Object();

    public TaskImpl() {
        listeners = new ArrayList<>();
    }

    
    @Override
    public final TaskImpl addOnCompleteListener(CallbackDispatcher callbackDispatcher) {

        TaskConfig.MainThreadExecutor mainThreadExecutor = TaskExecutors.instance.mainThreadExecutor;
        MainThreadContinuation continuation = new MainThreadContinuation(mainThreadExecutor, callbackDispatcher);
        
        boolean complete;

        synchronized (lock) {

            complete = isComplete();
            if (!complete) {

                // Checking and queuing under one lock means a completion cannot run between them
                // and miss this listener.
                listeners.add(continuation);
            }
        }
        if (complete) {

            // This runs outside the lock, and the continuation takes the lock itself to read the
            // outcome.
            continuation.onComplete(this);
        }

        return this;
    }

    
    @Override
    public final TResult getResult() {
        
        synchronized (lock) {

            // A failed task rethrows its exception wrapped in a RuntimeException, and an
            // unfinished task returns null.
            if (exception != null) {

                throw new RuntimeException(exception);
            }
            
            return result;
        }
    }

    public final void dispatchListeners() {

        synchronized (lock) {

            Iterator<OnCompleteListener> iterator = listeners.iterator();
            
            while (iterator.hasNext()) {
            
                OnCompleteListener listener = iterator.next();
                try {

                    listener.onComplete(this);

                } catch (RuntimeException runtimeException) {

                    throw runtimeException;

                } catch (Exception exception) {

                    throw new RuntimeException(exception);
                }
            }
            
            // The list can be dropped because completed is already true, so addOnCompleteListener
            // queues nothing more.
            listeners = null;
        }
    }
    
    public final boolean isComplete() {

        synchronized (lock) {

            return completed;
        }
    }
}
