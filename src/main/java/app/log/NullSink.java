/*
 * Empty type with one shared instance, stored as BaseTracer's config.
 */
package app.log;

public final class NullSink {

    public static final NullSink instance = new NullSink();

}
