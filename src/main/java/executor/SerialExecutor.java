/*
 * Runs queued tasks one at a time on the shared normal-priority pool. scheduleNext takes the next
 * task from the deque, submits it, and hands the scheduler runnable to the pool. The scheduler
 * waits on the resulting future, cancels it and calls scheduleNext again. This chain ends when the
 * deque is empty or the executor is stopped, and stop also clears the queue and cancels the
 * current task.
 */
package executor;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeoutException;

import tasks.VoidTask;
import threadconfig.ThreadPoolConfig;
import threadconfig.ThreadPriority;

public final class SerialExecutor {
    public Future<?> currentFuture;
    public VoidTask<Void> currentTask;
    /**
     * Once stop sets this false, scheduleNext starts no more tasks, so the chain ends.
     */
    public volatile boolean active = true;
    public final ArrayDeque<VoidTask<Void>> tasks = new ArrayDeque<>();
    public final PriorityThreadPool serialPool = ThreadPools.getPool(ThreadPriority.NORMAL_THREAD);
    public final ScheduleRunner scheduler = new ScheduleRunner();

    public final class ScheduleRunner implements Runnable {
        // Waits briefly for the current task, cancels it, then moves on to the next queued task.
        @Override // java.lang.Runnable
        public final void run() {
            try {
                try {
                    Future<?> future = SerialExecutor.this.currentFuture;
                    if (future != null) {
                        // Each task gets at most 50 units of the configured time unit; a task
                        // still running after that is cancelled with interruption below.
                        future.get(50L, ThreadPoolConfig.timeUnit);
                    }
                } catch (CancellationException | InterruptedException e2) {
                    Log.e("SerialExecutor", e2.getMessage());
                } catch (ExecutionException e4) {
                    // A task failure is rethrown, but the outer handler first cancels and
                    // schedules the next task, so one failing task does not stall the queue.
                    throw new RuntimeException("An error occurred while executing SerialExecutor", e4.getCause());
                } catch (TimeoutException e5) {
                    Log.e("SerialExecutor", e5.getMessage());
                    Log.w("SerialExecutor", "task timeout force stop and scheduleNext");
                }
            } catch (Throwable th) {
                try {
                    Future<?> future5 = SerialExecutor.this.currentFuture;
                    if (future5 != null) {
                        future5.cancel(true);
                    }
                } catch (Exception e7) {
                    e7.getMessage();
                }
                SerialExecutor.this.scheduleNext();
                throw th;
            }
            try {
                Future<?> future2 = SerialExecutor.this.currentFuture;
                if (future2 != null) {
                    future2.cancel(true);
                }
            } catch (Exception e) {
                e.getMessage();
            }
            SerialExecutor.this.scheduleNext();
        }
    }

    /**
     * Synchronized with stop, so taking a task and replacing the current task and future happen as
     * one step. An empty deque sets the current task to null and submits nothing.
     */
    public final synchronized void scheduleNext() {
        if (this.active) {
            VoidTask<Void> poll = this.tasks.poll();
            this.currentTask = poll;
            if (poll != null) {
                BaseThreadPool pool = ThreadPools.getPool(ThreadPriority.NORMAL_THREAD);
                if (pool == null) {
                    // The pool lookup returns null when pools are disabled, so the executor stops
                    // itself instead of submitting.
                    stop();
                } else {
                    this.currentFuture = pool.submit(this.currentTask);
                    this.serialPool.execute(this.scheduler);
                }
            }
        }
    }

    public final synchronized void stop() {
        try {
            this.active = false;
            this.tasks.clear();
            // Cancels the task object itself with interruption, not the future returned by submit.
            FutureTask<Void> futureTask = this.currentTask;
            if (futureTask != null) {
                futureTask.cancel(true);
            }
        } catch (Throwable th) {
            Log.e("SerialExecutor", "", th);
        }
    }
}
