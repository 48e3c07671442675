/*
 * Builds the shared executors that tasks run on: a thread pool sized from TaskConfig, an executor
 * that runs work on the caller's thread, and TaskConfig's main-thread executor. The static
 * instance is created at class load, which first initialises TaskConfig and its pool sizes.
 */
package app.task.base;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.task.impl.TaskConfig;

public final class TaskExecutors {

    public final TaskConfig.MainThreadExecutor mainThreadExecutor;

    public final ThreadPoolExecutor backgroundExecutor;

    public final DirectExecutor directExecutor;

    public static final TaskExecutors instance = new TaskExecutors();

    public TaskExecutors() {

        TaskConfig taskConfig = TaskConfig.instance;

        ThreadPoolExecutor threadPoolExecutor;
        (threadPoolExecutor = new ThreadPoolExecutor(TaskConfig.corePoolSize, TaskConfig.maxPoolSize, 1,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue())).allowCoreThreadTimeOut(true);

        backgroundExecutor = threadPoolExecutor;

        directExecutor = new DirectExecutor();

        mainThreadExecutor = taskConfig.mainThreadExecutor;
    }

    public static final class DirectExecutor implements Executor {

        @Override
        public final void execute(Runnable runnable) {

            runnable.run();
        }
    }
}
