/*
 * Supplies the main-thread executor and the thread pool sizes derived from the processor count.
 * With 4 processors, corePoolSize is 5 and maxPoolSize is 9.
 */
package app.task.impl;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskConfig {

    public static final TaskConfig instance;

    public static final int corePoolSize;

    public static final int maxPoolSize;

    public final MainThreadExecutor mainThreadExecutor;

    static {
        instance = new TaskConfig();

        int availableProcessors = Runtime.getRuntime().availableProcessors();
        corePoolSize = availableProcessors + 1;

        maxPoolSize = availableProcessors * 2 + 1;
    }

    public TaskConfig() {

        mainThreadExecutor = new MainThreadExecutor();
    }

    public static final class MainThreadExecutor implements Executor {

        @Override
        public final void execute(Runnable runnable) {

            // A new Handler on the main looper for each call queues the runnable to run later on
            // the UI thread.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
