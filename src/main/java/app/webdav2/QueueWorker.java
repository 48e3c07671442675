/*
 * Runnable that drains a PostQueue on its own thread and hands each post to the EventBus in the
 * order it is dequeued. It stops itself once the queue is empty and clears the running flag on
 * every exit path.
 */
package app.webdav2;

import java.util.logging.Level;

public final class QueueWorker implements Runnable {
    /**
     * Volatile so other threads see the worker clear it when it stops.
     */
    public volatile boolean running;
    public final EventBus processor;
    public final PostQueue queue;

    public QueueWorker(EventBus eventBus) {
        this.processor = eventBus;
        this.queue = new PostQueue();
    }

    @Override
    public final void run() {
        try {
            while (true) {
                PendingPost pendingPost = this.queue.awaitNext();
                if (pendingPost == null) {
                    // Re-check under the lock so a concurrent enqueue is not missed before stopping.
                    synchronized (this) {
                        pendingPost = this.queue.poll();
                        if (pendingPost == null) {
                            this.running = false;
                            return;
                        }
                    }
                }
                // Dispatch runs outside the lock, so enqueues can proceed while a post is handled.
                this.processor.dispatch(pendingPost);
            }
        } catch (InterruptedException e) {
            // An interrupt ends the worker after it logs the thread name; the finally block still
            // resets running.
            this.processor.logger.log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
            return;
        } finally {
            this.running = false;
        }
    }
}
