/*
 * Sends records to Android logcat through one shared instance, mapping each priority bit to the
 * matching Log method.
 */
package app.log;

import android.util.Log;

public final class LogcatTracer extends BaseTracer {

    public static final LogcatTracer instance;

    static {
        int bufferSize = LogConstants.bufferSize;
        instance = new LogcatTracer();
    }

    @Override
    public final void write(int priority, Thread thread, long timeMillis, String str, String str2, Throwable tr) {
        // Priority 32 is logged as an error, and any unlisted value is dropped silently. With the
        // inherited level of 60, dispatch never passes priorities 1 and 2 to this method.
        switch (priority) {
            case 1:
                Log.v(str, str2, tr);
                break;
            case 2:
                Log.d(str, str2, tr);
                break;
            case 4:
                Log.i(str, str2, tr);
                break;
            case 8:
                Log.w(str, str2, tr);
                break;
            case 16:
                Log.e(str, str2, tr);
                break;
            case 32:
                Log.e(str, str2, tr);
        }
    }

}
