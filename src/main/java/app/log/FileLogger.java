/*
 * Formats log records into text lines and writes them to an hourly file through two alternating
 * in-memory buffers. write appends each line to activeBuffer under the object lock and, once that
 * buffer reaches the configured size, calls scheduleFlush, which posts one coalesced message to
 * handler. handleMessage runs on flushThread and swaps the buffers under the same lock, so callers
 * keep filling one buffer while the other is drained into the current file through openLogWriter.
 * openLogWriter also switches to a new file when the hour changes and deletes old log files.
 */
package app.log;

import app.image.ImageUtils;

import app.text.FormatUtils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.util2.AppUtils;

public final class FileLogger extends BaseTracer implements Handler.Callback {
    public Handler handler;
    public HandlerThread flushThread;
    /**
     * Set while handleMessage drains a buffer; a flush message that arrives in that time does
     * nothing.
     */
    public volatile boolean flushing;
    public LogConfig config2;
    /**
     * Scratch array reused by LogBuffer.flushTo; its length sets the size of each write to the
     * file.
     */
    public char[] charBuffer;
    public volatile LogBuffer bufferA;
    public volatile LogBuffer bufferB;
    /**
     * Buffer that write appends to; it is only reassigned inside handleMessage's synchronized
     * swap.
     */
    public volatile LogBuffer activeBuffer;
    /**
     * Buffer being drained by handleMessage; it is emptied after each flush attempt.
     */
    public volatile LogBuffer flushingBuffer;
    /**
     * File that logWriter currently appends to, compared with each new hourly file to decide
     * whether to reopen.
     */
    public File logFile;
    public FileWriter logWriter;

    @Override
    public final void write(int priority, Thread thread, long timeMillis, String str, String str2, Throwable tr) {
        long msec;
        Time time;
        StringBuilder sb = new StringBuilder();
        String priorityTag;
        // Priorities are single bits; any other value, such as a combined mask, gets "-".
        switch (priority) {
            case 1:
                priorityTag = "V";
                break;
            case 2:
                priorityTag = "D";
                break;
            case 4:
                priorityTag = "I";
                break;
            case 8:
                priorityTag = "W";
                break;
            case 16:
                priorityTag = "E";
                break;
            case 32:
                priorityTag = "A";
                break;
            default:
                priorityTag = "-";
                break;
        }
        sb.append(priorityTag);
        sb.append('/');
        // Milliseconds are zero-padded to three digits: 7 becomes 007, 45 becomes 045 and 123
        // stays 123.
        msec = timeMillis % 1000;
        time = new Time();
        time.set(timeMillis);
        sb.append(time.format("%Y-%m-%d %H:%M:%S"));
        sb.append('.');
        if (msec < 10) {
            sb.append("00");
        } else if (msec < 100) {
            sb.append('0');
        }
        sb.append(msec);
        sb.append(" [");
        if (thread == null) {
            sb.append("N/A");
        } else {
            sb.append(thread.getName());
        }
        FormatUtils.appendAll(sb, "][", str, "] ", str2);
        sb.append('\n');
        if (tr != null) {
            sb.append("* Exception : \n");
            sb.append(Log.getStackTraceString(tr));
            sb.append('\n');
        }

        str = sb.toString();
        // Adding the line and its size under the lock keeps both on the same buffer even if
        // handleMessage swaps buffers at that moment.
        synchronized (this) {
            LogBuffer buffer = this.activeBuffer;
            int length = str.length();
            buffer.lines.add(str);
            buffer.size.addAndGet(length);
        }
        // Size is counted in characters; with bufferSize 1024, the record that takes the total to
        // 1024 or more triggers a flush, and so does each later record until the swap happens.
        if (this.activeBuffer.size.get() >= this.config2.bufferSize) {
            this.scheduleFlush();
        }

    }

    /**
     * Removing any pending flush message before sending keeps at most one queued, so a burst of
     * records yields a single flush.
     */
    public final void scheduleFlush() {
        Handler handler = this.handler;
        if (handler.hasMessages(1024)) handler.removeMessages(1024);
        handler.sendEmptyMessage(1024);
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Messages with another code, or delivered on another thread, are ignored but still
        // reported as handled by returning true.
        if (message.what == 1024 &&
                Thread.currentThread() == this.flushThread) {
            if (!this.flushing) {
                this.flushing = true;
                // The swap uses the same lock as write, so no record lands in the buffer that is
                // about to be drained.
                synchronized (this) {
                    if (this.activeBuffer == this.bufferB) {
                        this.activeBuffer = this.bufferA;
                        this.flushingBuffer = this.bufferB;
                    } else {
                        this.activeBuffer = this.bufferB;
                        this.flushingBuffer = this.bufferA;
                    }
                }
                try {
                    LogBuffer buffer = this.flushingBuffer;
                    FileWriter logWriter = openLogWriter();
                    char[] charBuffer = this.charBuffer;
                    buffer.flushTo(logWriter, charBuffer);
                } catch (IOException e) {
                    Logger2.errorWithThrowable("FileTracer", "flushBuffer exception", e);
                } finally {
                    LogBuffer flushingBuffer = this.flushingBuffer;
                    flushingBuffer.lines.clear();
                    flushingBuffer.size.set(0);
                }
                this.flushing = false;
            }
        }

        return true;
    }

    /**
     * Returns the writer for the current hour's file under the app's first external files
     * directory; if no directory is found it returns the previous writer, which may be null. The
     * name is a fixed 32-character prefix, the hour as yy.MM.dd.HH (11 characters) and ".log", 47
     * characters in all, so a new file starts each hour.
     */
    public final FileWriter openLogWriter() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        String fileName = ImageUtils.concat3Builder("com.tencent.mobileqq_connectSdk.",
                new SimpleDateFormat("yy.MM.dd.HH").format(calendar.getTime()), ".log");
        Context context = AppUtils.context;
        if (context == null) {
            context = null;
        }
        File filesDir;
        if (context != null) {
            File[] externalFilesDirs;
            try {
                externalFilesDirs = context.getExternalFilesDirs(null);
            } catch (Throwable e) {
                Logger2.errorWithThrowable("openSDK_LOG.Util", "getExternalFilesDirs exception", e);
                externalFilesDirs = null;
            }
            if (externalFilesDirs != null && externalFilesDirs.length > 0) {
                filesDir = externalFilesDirs[0];
            } else {
                filesDir = null;
            }
        } else {
            filesDir = null;
        }
        String filesPath;
        if (filesDir != null) {
            if (!filesDir.exists()) {
                filesDir.mkdirs();
            }
            filesPath = filesDir.toString();
        } else {
            filesPath = null;
        }

        File workFile = null;
        int index = 0;
        if (!TextUtils.isEmpty(filesPath) || filesPath != null) {
            try {
                File dir = new File(filesPath, LogConstants.logDirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                workFile = new File(dir, fileName);
            } catch (Exception e) {
                Logger2.errorWithThrowable("openSDK_LOG", "getWorkFile,get app specific file exception:", e);
            }
        }

        // The writer is only reopened when the hour's file changes or no writer exists, so the
        // cleanup below also runs only then.
        if (workFile != null && (!workFile.equals(this.logFile) || this.logWriter == null)) {
            this.logFile = workFile;
            // The previous writer is flushed and closed before the field is replaced by one that
            // appends to the new file.
            closeLogWriter();
            try {
                this.logWriter = new FileWriter(logFile, true);
            } catch (IOException e) {
                this.logWriter = null;
                Logger2.error("openSDK_LOG", "-->obtainFileWriter() app specific file permission denied");
            }

            // remove log files older than three days
            File dir = workFile.getParentFile();
            if (dir != null && dir.exists() && dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files != null) {
                    int len = files.length;
                    while (true) {
                        if (index >= len) {
                            break;
                        }

                        File f = files[index];
                        if (f != null) {
                            String fStr = f.getName();
                            Logger2.debug("FileTracer", "name=" + fStr);
                            // Only names in the writer's own pattern are considered: 47 characters
                            // long, with the timestamp at characters 32 to 43.
                            if (!TextUtils.isEmpty(fStr) && 47 == fStr.length()) {
                                if (fStr.startsWith("com.tencent.mobileqq_connectSdk.") && fStr.endsWith(".log")) {
                                    String name = f.getName();
                                    String cacheTime = name.substring(32, 43);
                                    // 259200000 ms is 72 hours; the cutoff is formatted as
                                    // yy.MM.dd.HH so that a plain string comparison orders it
                                    // against the file's timestamp.
                                    long currDate = System.currentTimeMillis() - 259200000L;
                                    Calendar cal = Calendar.getInstance();
                                    cal.setTimeInMillis(currDate);
                                    SimpleDateFormat df = new SimpleDateFormat("yy.MM.dd.HH");
                                    Date d = cal.getTime();
                                    // The fixed-width form sorts in the same order as the hours it
                                    // names, so a name below the cutoff is more than 72 hours old
                                    // and its file is deleted.
                                    if (df.format(d).compareTo(cacheTime) > 0) {
                                        Logger2.debug("FileTracer", "delete name=" + name + ", success=" + f.delete());
                                    }
                                }
                            }
                        }
                        ++index;
                    }
                }
            }
        }
        return logWriter;
    }

    /**
     * Flushes before closing so buffered characters reach the file; an IOException is only logged,
     * and the field keeps its value.
     */
    public final void closeLogWriter() {
        try {
            if (logWriter != null) {
                logWriter.flush();
                logWriter.close();
            }
        } catch (IOException e) {
            Logger2.errorWithThrowable("openSDK_LOG", "-->closeAppSpecificFileWriter() exception:", e);
        }
    }

}
