/*
 * Settings for FileLogger: flush threshold in characters, flush thread priority and thread name.
 */
package app.log;

import java.text.SimpleDateFormat;

public final class LogConfig {

    public int bufferSize;
    public int priority;
    public String threadName;

    static {
        new SimpleDateFormat("yy.MM.dd.HH");
    }

}
