/*
 * Holds one shared HandlerExecutor in a volatile static field, so writes are visible across
 * threads.
 */
package future.exec;

public final class ExecutorHolder {
    public static volatile HandlerExecutor executor;
}
