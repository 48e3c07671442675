/*
 * Forwards run to a wrapped Runnable, giving a distinct object around the same task.
 */
package future.exec;

public final class RunnableDelegate implements Runnable {
    public final Runnable runnable;

    public RunnableDelegate(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        this.runnable.run();
    }
}
