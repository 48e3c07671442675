/*
 * Provides one lazily built pool that serves every thread priority, plus a global switch that
 * makes the lookup return null when cleared.
 */
package executor;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import threadconfig.ThreadPoolConfig;
import threadconfig.ThreadPriority;
import threadfactory.DefaultThreadFactory;
import threadfactory.NamedThreadFactory;

public final class ThreadPools {
    public static final AtomicBoolean enabled = new AtomicBoolean(true);
    public static final class NormalPoolHolder {
        public static final PriorityThreadPool executor;
        static {
            // The holder class is initialized on first access, so the pool is built once. 64 is
            // only the priority queue's initial capacity, and the queue grows without bound.
            PriorityThreadPool pool = new PriorityThreadPool(ThreadPoolConfig.corePoolSize, ThreadPoolConfig.maximumPoolSize, 1, TimeUnit.SECONDS, new PriorityBlockingQueue(64), new DefaultThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());
            DefaultThreadFactory namedThreadFactory = new NamedThreadFactory();
            namedThreadFactory.name = "IOThread";
            // Threads created after this point come from the factory named IOThread rather than
            // the default one.
            pool.setThreadFactory(namedThreadFactory);
            pool.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardOldestPolicy());
            executor = pool;
        }
    }

    public static PriorityThreadPool getPool(ThreadPriority threadPriority) {
        if (!enabled.get()) {
            return null;
        }
        int ordinal = threadPriority.ordinal();
        // Ordinals 1 and 2 and every other value all return the same executor, so the priority
        // never changes the result.
        if (ordinal != 1 && ordinal != 2) {
            return NormalPoolHolder.executor;
        }
        return NormalPoolHolder.executor;
    }
}
