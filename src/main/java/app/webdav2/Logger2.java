/*
 * Logging contract with a message-only form and a form that takes a throwable. StdoutLogger prints
 * "[LEVEL] message" lines to System.out.
 */
package app.webdav2;

import java.io.PrintStream;
import java.util.logging.Level;

public interface Logger2 {

    /** Prints log lines to standard output. */
    final class StdoutLogger implements Logger2 {

        @Override
        public final void log(Level level, String str, Throwable th) {
            PrintStream printStream = System.out;
            printStream.println("[" + level + "] " + str);
            // The trace goes to the same stream right after the message; a null th throws
            // NullPointerException here.
            th.printStackTrace(printStream);
        }

        @Override
        public final void log(Level level, String str) {
            System.out.println("[" + level + "] " + str);
        }
    }

    void log(Level level, String str, Throwable th);

    void log(Level level, String str);
}
