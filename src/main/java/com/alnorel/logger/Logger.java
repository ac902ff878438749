/*
 * Every public method, whatever its name, calls write with one of the android.util.Log priorities.
 * The aliases differ only in that priority and in whether they pass a throwable. write chooses the
 * tag and adds the scope name in front of the message. It prints the line to logcat with any stack
 * trace appended, then passes the same tag, throwable and prefixed line to the PlottLogger method
 * that matches the priority.
 */
package com.alnorel.logger;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;

/**
 * Scoped logging facade. Each line goes to logcat and to PlottLogger, the app's log sink (its
 * writers send the lines to Crashlytics and to the uploaded log files). The line is prefixed with
 * the scope name; a throwable is appended as a stack trace.
 */
public final class Logger {

    private Logger() {
    }

    public static void verbose(@NonNull LogScope scope, String tag, String message) {
        write(Log.VERBOSE, scope, tag, message, null);
    }

    public static void debug(@NonNull LogScope scope, String tag, String message) {
        write(Log.DEBUG, scope, tag, message, null);
    }

    public static void debug(@NonNull LogScope scope, String tag, String message, @Nullable Throwable throwable) {
        write(Log.DEBUG, scope, tag, message, throwable);
    }

    /**
     * d, log and logTagged are plain aliases of debug and log at DEBUG priority.
     */
    public static void d(@NonNull LogScope scope, String tag, String message) {
        write(Log.DEBUG, scope, tag, message, null);
    }

    public static void d(@NonNull LogScope scope, String tag, String message, @Nullable Throwable throwable) {
        write(Log.DEBUG, scope, tag, message, throwable);
    }

    public static void log(@NonNull LogScope scope, String tag, String message) {
        write(Log.DEBUG, scope, tag, message, null);
    }

    public static void log(@NonNull LogScope scope, String tag, String message, @Nullable Throwable throwable) {
        write(Log.DEBUG, scope, tag, message, throwable);
    }

    public static void logTagged(@NonNull LogScope scope, String tag, String message) {
        write(Log.DEBUG, scope, tag, message, null);
    }

    /**
     * Logs a structured entry (an event or message built by the caller) by its string form, under
     * the scope's own tag.
     */
    public static void log(@NonNull LogScope scope, Object entry) {
        // A null entry is logged as the text null. The tag is always the scope's own, and the
        // priority is INFO.
        write(Log.INFO, scope, scope.getTag(), String.valueOf(entry), null);
    }

    /**
     * logEvent and logEntry only forward to log(scope, Object).
     */
    public static void logEvent(@NonNull LogScope scope, Object event) {
        log(scope, event);
    }

    public static void logEntry(@NonNull LogScope scope, Object entry) {
        log(scope, entry);
    }

    /**
     * info and logInfo log at INFO priority.
     */
    public static void info(@NonNull LogScope scope, String tag, String message) {
        write(Log.INFO, scope, tag, message, null);
    }

    public static void info(@NonNull LogScope scope, String tag, String message, @Nullable Throwable throwable) {
        write(Log.INFO, scope, tag, message, throwable);
    }

    public static void logInfo(@NonNull LogScope scope, String tag, String message) {
        write(Log.INFO, scope, tag, message, null);
    }

    public static void warn(@NonNull LogScope scope, String tag, String message) {
        write(Log.WARN, scope, tag, message, null);
    }

    public static void warn(@NonNull LogScope scope, String tag, String message, @Nullable Throwable throwable) {
        write(Log.WARN, scope, tag, message, throwable);
    }

    /**
     * warning, w and logWarning are aliases of warn at WARN priority.
     */
    public static void warning(@NonNull LogScope scope, String tag, String message) {
        write(Log.WARN, scope, tag, message, null);
    }

    public static void warning(@NonNull LogScope scope, String tag, String message, @Nullable Throwable throwable) {
        write(Log.WARN, scope, tag, message, throwable);
    }

    public static void w(@NonNull LogScope scope, String tag, String message, @Nullable Throwable throwable) {
        write(Log.WARN, scope, tag, message, throwable);
    }

    public static void logWarning(@NonNull LogScope scope, String tag, String message) {
        write(Log.WARN, scope, tag, message, null);
    }

    public static void error(@NonNull LogScope scope, String tag, String message) {
        write(Log.ERROR, scope, tag, message, null);
    }

    public static void error(@NonNull LogScope scope, String tag, String message, @Nullable Throwable throwable) {
        write(Log.ERROR, scope, tag, message, throwable);
    }

    /**
     * Logs a throwable on its own, with its string form as the message.
     */
    public static void error(@NonNull LogScope scope, String tag, @NonNull Throwable throwable) {
        // Here the message is the throwable's string form, so the logcat line carries it both
        // after the scope name and at the head of the stack trace.
        write(Log.ERROR, scope, tag, String.valueOf(throwable), throwable);
    }

    /**
     * e, logError and exception log at ERROR priority, the same as error.
     */
    public static void e(@NonNull LogScope scope, String tag, String message) {
        write(Log.ERROR, scope, tag, message, null);
    }

    public static void e(@NonNull LogScope scope, String tag, String message, @Nullable Throwable throwable) {
        write(Log.ERROR, scope, tag, message, throwable);
    }

    public static void logError(@NonNull LogScope scope, String tag, String message, @Nullable Throwable throwable) {
        write(Log.ERROR, scope, tag, message, throwable);
    }

    public static void exception(@NonNull LogScope scope, String tag, String message, @Nullable Throwable throwable) {
        write(Log.ERROR, scope, tag, message, throwable);
    }

    /**
     * A condition that should never happen.
     */
    public static void wtf(@NonNull LogScope scope, String tag, String message) {
        // ASSERT has no case of its own in write's switch, so PlottLogger receives it as an error.
        write(Log.ASSERT, scope, tag, message, null);
    }

    private static void write(int priority, @NonNull LogScope scope, @Nullable String tag,
                              @Nullable String message, @Nullable Throwable throwable) {
        // A null tag falls back to the scope's tag. That tag is never null, because getTag returns
        // either the scope's own tag or DEFAULT_TAG.
        String logTag = tag != null ? tag : scope.getTag();
        // Java concatenation writes a null message as the text null. For example, a scope named
        // camera and the message opened give the line camera: opened.
        String line = scope.getScopeName() + ": " + message;
        // Only the logcat copy gets the stack trace as text. PlottLogger receives the bare line,
        // with the throwable passed as a separate object.
        Log.println(priority, logTag, throwable == null ? line : line + '\n' + Log.getStackTraceString(throwable));

        // VERBOSE, DEBUG, INFO and WARN each go to the matching PlottLogger method. ERROR, ASSERT
        // and any other value fall to default.
        switch (priority) {
            case Log.VERBOSE:
                PlottLogger.verboseWithThrowable(logTag, throwable, line);
                break;
            case Log.DEBUG:
                PlottLogger.debugWithThrowable(logTag, throwable, line);
                break;
            case Log.INFO:
                PlottLogger.infoWithThrowable(logTag, throwable, line);
                break;
            case Log.WARN:
                PlottLogger.warnWithThrowable(logTag, throwable, line);
                break;
            default:
                PlottLogger.errorWithThrowable(logTag, throwable, line);
                break;
        }
    }
}
