package com.symetec

/**
 * A destination of Plott log lines (the console, Crashlytics, a log file). Writers are told apart
 * by [name]; a writer takes the lines at [minSeverity] or above.
 */
abstract class LogWriter(
    val name: String,
    val minSeverity: LogLevel,
) {

    open fun isLoggable(tag: String, level: LogLevel): Boolean = level >= minSeverity

    abstract fun log(
        severity: LogLevel,
        message: String,
        tag: String,
        throwable: Throwable? = null
    )
}
