package app.task.base;

import app.task.impl.TaskImpl;

/**
 * Controls the resolution of the result or exception for a {@link Task} object.
 *
 * <p>Only the first call to set a result or an exception takes effect; later calls are ignored.
 *
 * @param <TResult> the type of value that represents the result of the task.
 */
public final class TaskCompletionSource<TResult> {

    public final TaskImpl<TResult> task;

    public TaskCompletionSource() {

        task = new TaskImpl<>();
    }

    /**
     * Completes the task by setting an exception that caused the task to fail.
     *
     * @param e The exception that caused the task to fail.
     */
    public final void setException(Exception e) {
        
        TaskImpl<TResult> task = this.task;
        synchronized (task.lock) {
            // Both setters store their value before dispatching, so listeners see it through
            // getResult. They run on this thread while the lock is held.
            if (!task.completed) {

                task.completed = true;
                task.exception = e;
                
                // Wakes any thread waiting on task.lock.
                task.lock.notifyAll();
                
                task.dispatchListeners();
            }
        }
    }

    /**
     * Completes the task by setting a result value.
     *
     * @param tResult The result value of type TResult.
     */
    public final void setResult(TResult tResult) {
        
        TaskImpl<TResult> task = this.task;
        synchronized (task.lock) {
            if (!task.completed) {

                task.completed = true;
                task.result = tResult;

                task.lock.notifyAll();

                task.dispatchListeners();
            }
        }
    }
}
