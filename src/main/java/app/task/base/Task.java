package app.task.base;

import app.adapter.CallbackDispatcher;
import app.task.impl.TaskImpl;

/**
 * Represents an asynchronous operation and provides methods to access its result and subscribe to completion.
 *
 * @param <TResult> The type of the operation's result.
 */
public abstract class Task<TResult> {

    /**
     * Adds a listener that receives the result on the main thread once the task has completed successfully.
     *
     * @param listener The listener to be notified.
     * @return This task for fluent chaining.
     */
    public abstract TaskImpl addOnCompleteListener(CallbackDispatcher listener);

    /**
     * Gets the result of the task without waiting for completion.
     *
     * @return The task's result of type TResult.
     * @throws RuntimeException If the task failed with an exception.
     */
    public abstract TResult getResult();
}
