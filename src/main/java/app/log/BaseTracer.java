/*
 * Shared filter for log outputs: subclasses implement write, and dispatch forwards a record only
 * while enabled is true and every bit of its priority is set in the level mask.
 */
package app.log;

public abstract class BaseTracer {

    public NullSink config;
    public volatile int level;
    public volatile boolean enabled;

    public BaseTracer() {
        NullSink sink = NullSink.instance;
        int bufferSize = LogConstants.bufferSize;
        // Mask 60 has bits 4, 8, 16 and 32 set, so priorities 1 and 2 are filtered out unless
        // level is changed.
        this.level = 60;
        this.enabled = true;
        this.config = sink;
        this.level = 60;
        this.enabled = true;
        this.config = sink;
    }

    public final void dispatch(final int priority, final Thread thread, final long time, final String tag, final String content, final Throwable throwable) {
        // Example: priority 8 gives 60 & 8 = 8 and passes; priority 1 gives 0 and is dropped.
        if (this.enabled && priority == (this.level & priority)) this.write(priority, thread, time, tag, content, throwable);

    }

    public abstract void write(int level, Thread thread, long timeMillis, String tag, String content, Throwable throwable);

}
