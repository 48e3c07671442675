package threadpool;

/**
 * Priority a task is submitted with.
 */
public enum ThreadPriority {
    NORMAL_THREAD
}
