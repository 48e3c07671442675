/*
 * Listener that waits for a task to finish successfully, then posts a call to saveRecognitionText
 * with the task's result onto its executor, which is the main thread as TaskImpl uses it. Tasks
 * that completed with an exception never reach the dispatcher.
 */
package app.task.impl;

import java.util.concurrent.Executor;

import app.adapter.CallbackDispatcher;
import app.task.base.OnCompleteListener;
import app.task.base.Task;

public final class MainThreadContinuation<TResult> implements OnCompleteListener<TResult> {

    public final Executor executor;

    public final CallbackDispatcher listener;

    public final Object lock;

    public MainThreadContinuation(TaskConfig.MainThreadExecutor mainThreadExecutor, CallbackDispatcher callbackDispatcher) {

        listener = callbackDispatcher;
        executor = mainThreadExecutor;

        lock = new Object();
    }

    @Override
    public final void onComplete(Task<TResult> task) {

        boolean isComplete;

        TaskImpl taskImpl = (TaskImpl) task;
        synchronized (taskImpl.lock) {
            // The task's fields are read under its lock because completion is written from other
            // threads.
            isComplete = taskImpl.completed && taskImpl.exception == null;
        }
        if (isComplete) {

            executor.execute(new Runnable() {

                @Override
                public final void run() {

                    // The per-continuation lock serialises the callbacks if onComplete runs more
                    // than once.
                    synchronized (lock) {

                        if (listener != null) {

                            listener.saveRecognitionText(task.getResult());
                        }
                    }
                }
            });
        }
    }
}
