/*
 * Cancels a pending handler task when run. It clears the task's pending slot, and only if that
 * slot still held a value does it remove the callback from the view's queue.
 */
package future.exec;

public final class TimeoutCancelRunnable implements Runnable {
    public final HandlerExecutor.PendingTask.CancelResolver cancelTask;

    public TimeoutCancelRunnable(HandlerExecutor.PendingTask.CancelResolver cancelTask) {
        this.cancelTask = cancelTask;
    }

    @Override
    public final void run() {
        HandlerExecutor.PendingTask.CancelResolver cancelTask = this.cancelTask;
        // Only unschedule the task if it has not already been taken
        if (cancelTask.callback.pending.getAndSet(null) != null) {
            // Because getAndSet checks and clears in one atomic step, it cannot interleave with
            // another getAndSet on the same reference.
            cancelTask.view.removeCallbacks(cancelTask.callback);
        }
    }
}
