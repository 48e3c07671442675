/*
 * Runs each command synchronously on the calling thread, so exceptions reach the caller of
 * execute.
 */
package future.exec;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static volatile DirectExecutor INSTANCE;

    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}
