/*
 * Wraps a runnable so that, when it returns or throws, the entry under taskId is removed from the
 * pool's futures map while ThreadPoolManager.LOCK is held.
 */
package threadpool.task;

import threadpool.ThreadPoolManager;

/**
 * Runs the given runnable on the pool, then forgets its future.
 */
public final class VoidTask3 implements Runnable {
    public final Runnable runnable;
    public final int kind;
    /**
     * This is -1 until an id is set. It is volatile so the pool thread sees an id written on
     * another thread.
     */
    public volatile int taskId = -1;

    public VoidTask3(Runnable runnable, int kind) {
        this.runnable = runnable;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } finally {
            synchronized (ThreadPoolManager.LOCK) {
                ThreadPoolManager.Holder.INSTANCE.futures.remove(taskId);
            }
        }
    }
}
