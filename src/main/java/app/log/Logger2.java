/*
 * Static logging entry points send each record to logcat and, for bits in mask 60, to a file
 * logger, through a lazily created singleton. getInstance builds the FileLogger and its flush
 * thread on first use. release queues a flush, closes the writer and discards the instance, so the
 * next call builds a new one. The first record after creation is preceded by a version line sent
 * to both outputs at priority 32.
 */
package app.log;

import app.image.ImageUtils;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import app.util2.AppUtils;

public final class Logger2 {

    /**
     * Set when a new instance is created and cleared once the version line has been written.
     */
    public static boolean versionLogged = false;
    public static volatile Logger2 instance = null;
    public FileLogger fileTracer;

    /**
     * Holds the class lock so it cannot interleave with instance creation. scheduleFlush only
     * posts a message to flushThread and returns, and then the writer is closed and the looper is
     * asked to quit.
     */
    public static void release() {
        synchronized (Logger2.class) {
            Logger2 logger = Logger2.getInstance();
            FileLogger fileTracer = logger.fileTracer;
            if (fileTracer != null) {
                fileTracer.scheduleFlush();
                FileLogger logger3 = logger.fileTracer;
                logger3.closeLogWriter();
                logger3.flushThread.quit();
                logger.fileTracer = null;
            }

            if (Logger2.instance != null) Logger2.instance = null;
        }
    }

    public static Logger2 getInstance() {
        // Double-checked locking: instance is volatile and is assigned after initialize, so a
        // thread that sees it non-null also sees the finished fileTracer.
        if (instance == null) {
            synchronized (Logger2.class) {
                if (instance == null) {
                    Logger2 logger = new Logger2();
                    logger.initialize();
                    versionLogged = true;
                    Logger2.instance = logger;
                }
            }
        }

        return instance;
    }

    public static void debug(String str, String str2) {
        getInstance().log(2, str, str2, null);
    }

    public final void log(int type, String str, String str2, Throwable tr) {
        // If the version info is empty, the flag stays set and the check repeats on every call. If
        // fileTracer is null, the method returns before logging the record itself.
        if (versionLogged) {
            String versionLog = AppUtils.getVersionInfo();
            if (!TextUtils.isEmpty(versionLog)) {
                versionLog = ImageUtils.concatStrings(versionLog, " SDK_VERSION:3.5.16.lite");
                if (fileTracer == null) {
                    return;
                }

                LogcatTracer.instance.dispatch(32, Thread.currentThread(), System.currentTimeMillis(), "openSDK_LOG", versionLog, null);
                fileTracer.dispatch(32, Thread.currentThread(), System.currentTimeMillis(), "openSDK_LOG", versionLog, null);
                versionLogged = false;
            }
        }

        LogcatTracer.instance.dispatch(type, Thread.currentThread(), System.currentTimeMillis(), str, str2, tr);

        int type2 = LogConstants.bufferSize;

        // Example: type 16 passes because 60 & 16 = 16; type 2 gives 0, so debug and verbose
        // records never reach the file. The FileLogger's own level of 60 applies the same filter a
        // second time.
        if (type == (60 & type)) {
            BaseTracer tracer = fileTracer;
            if (tracer == null) {
                return;
            }

            tracer.dispatch(type, Thread.currentThread(), System.currentTimeMillis(), str, str2, tr);
        }
    }

    public static void verbose(String str, String str2) {
        getInstance().log(1, str, str2, null);
    }

    public static void info(String str, String str2) {
        getInstance().log(4, str, str2, null);
    }

    public static void warn(String str, String str2) {
        getInstance().log(8, str, str2, null);
    }

    public static void error(String str, String str2) {
        getInstance().log(16, str, str2, null);
    }

    public static void errorWithThrowable(String str, String str2, Throwable tr) {
        getInstance().log(16, str, str2, tr);
    }

    /**
     * Builds a FileLogger with two empty buffers, a char array as long as the 1024-character flush
     * threshold, and a started HandlerThread for flushing.
     */
    public final void initialize() {
        int bufferSize = LogConstants.bufferSize;
        LogConfig config = new LogConfig();
        config.bufferSize = bufferSize;
        config.threadName = "OpenSDK.Client.File.Tracer";
        config.priority = 10;
        FileLogger fileLogger = new FileLogger();
        fileLogger.flushing = false;
        fileLogger.config2 = config;
        fileLogger.bufferB = new LogBuffer();
        fileLogger.bufferA = new LogBuffer();
        fileLogger.activeBuffer = fileLogger.bufferB;
        fileLogger.flushingBuffer = fileLogger.bufferA;
        fileLogger.charBuffer = new char[config.bufferSize];
        HandlerThread flushThread = new HandlerThread(config.threadName, config.priority);
        fileLogger.flushThread = flushThread;
        flushThread.start();
        // handler is created only when the started thread is alive and returns a looper; otherwise
        // it stays null.
        if (flushThread.isAlive()) {
            if (flushThread.getLooper() != null) {
                fileLogger.handler = new Handler(flushThread.getLooper(), fileLogger);
            }
        }

        fileTracer = fileLogger;
    }

}
