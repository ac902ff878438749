package com.alnorel;

import android.util.Log;

import androidx.annotation.NonNull;

import com.symetec.PlottLogger;

import java.util.Map;

/**
 * Reports errors that the app handles but that should not happen. A report is written to logcat
 * and to PlottLogger at error level, whose writers pass it on to Crashlytics and the uploaded logs.
 */
public final class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void report(@NonNull Throwable throwable) {
        String message = "Reported: " + throwable;
        Log.e(TAG, message, throwable);
        PlottLogger.errorWithThrowable(TAG, throwable, message);
    }

    /**
     * Reports the factory's exception when the condition does not hold; the caller goes on either
     * way.
     */
    public static void check(boolean condition, @NonNull ExceptionFactory exceptionFactory) {
        if (!condition) {
            report(exceptionFactory.create());
        }
    }

    /**
     * Fails with the factory's exception unless the map has an entry for every constant of the
     * enum.
     */
    public static <E extends Enum<E>> void checkFullEnumMapping(@NonNull Class<E> enumClass,
                                                                @NonNull Map<E, ?> mapping,
                                                                @NonNull ExceptionFactory exceptionFactory) {
        for (E constant : enumClass.getEnumConstants()) {
            if (!mapping.containsKey(constant)) {
                RuntimeException exception = exceptionFactory.create();
                report(exception);
                throw exception;
            }
        }
    }

    public static <E extends Enum<E>> void checkAllKeys(@NonNull Class<E> enumClass,
                                                        @NonNull Map<E, ?> mapping,
                                                        @NonNull ExceptionFactory exceptionFactory) {
        checkFullEnumMapping(enumClass, mapping, exceptionFactory);
    }
}
