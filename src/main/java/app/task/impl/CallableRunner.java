/*
 * Runnable that calls a Callable and completes a TaskCompletionSource with its return value or
 * thrown exception. Completion listeners then run on whichever thread called run.
 */
package app.task.impl;

import java.util.concurrent.Callable;

import app.task.base.TaskCompletionSource;

public final class CallableRunner implements Runnable {

    public final TaskCompletionSource completionSource;

    public final Callable callable;

    public CallableRunner(TaskCompletionSource taskCompletionSource, Callable callable) {
        
        completionSource = taskCompletionSource;
        this.callable = callable;
    }

    @Override
    public final void run() {

        TaskCompletionSource completionSource = this.completionSource;
        try {

            completionSource.setResult(callable.call());

        } catch (Exception exception) {

            // Checked and unchecked exceptions both become task failures, so none escape run.
            completionSource.setException(exception);
        }
    }
}
