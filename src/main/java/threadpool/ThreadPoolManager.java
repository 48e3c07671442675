/*
 * Keeps a single pool, reached through Holder.INSTANCE, which is created when Holder is first
 * used. submit hands each task straight to a cached thread pool, which reuses idle threads and
 * starts new ones when none is free. Task futures live in a shared map keyed by task id, and LOCK
 * guards that map.
 */
package threadpool;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's background pool: tasks are submitted here and their futures kept by task id until
 * they finish.
 */
public final class ThreadPoolManager {
    public static final Object LOCK = new Object();
    public static final AtomicBoolean RUNNING = new AtomicBoolean(true);
    public final AtomicInteger taskIdCounter = new AtomicInteger();
    /**
     * A plain HashMap is not thread safe, so every change must happen inside synchronized (LOCK),
     * as VoidTask3 does.
     */
    public final HashMap<Integer, Future> futures = new HashMap<>();
    public final ExecutorService executor = Executors.newCachedThreadPool();

    public static final class Holder {
        public static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    }

    public Future submit(Runnable task, ThreadPriority priority) {
        return executor.submit(task);
    }
}
