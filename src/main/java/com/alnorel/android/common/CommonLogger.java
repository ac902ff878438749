/*
 * Static logging entry point for the shared module. The info and error calls go to whichever
 * Logger the public logger field holds, and that field starts as an EmptyLogger that discards
 * everything until another implementation is assigned.
 */
package com.alnorel.android.common;

import androidx.annotation.Nullable;

public class CommonLogger {
    /**
     * Assign a real implementation here to route output; some callers read this field directly to
     * reach logMessage.
     */
    public static Logger logger;

    static {
        logger = new EmptyLogger();
    }

    public static void info(String tag, String message) {
        logger.info(tag, message);
    }

    public static void error(String tag, String message, @Nullable Throwable reportTo) {
        logger.error(tag, message, reportTo);
    }

    public interface Logger {
        void info(String tag, String reason);
        void logMessage(String message);
        void error(String tag, String reason, @Nullable Throwable reportTo);
    }

    public static class EmptyLogger implements Logger {
        @Override
        public final void info(String tag, String reason) {
            //do nothing
        }

        @Override
        public final void logMessage(String message) {
            //do nothing
        }

        @Override
        public final void error(String tag, String reason, @Nullable Throwable reportTo) {
            //do nothing
        }
    }

}
