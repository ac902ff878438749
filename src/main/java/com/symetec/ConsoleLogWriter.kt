package com.symetec

import android.util.Log

/**
 * Writes every line to logcat (android.util.Log) under its tag; a throwable is appended as its
 * stack trace.
 */
class ConsoleLogWriter : LogWriter(
    name = "Console writer",
    minSeverity = LogLevel.VERBOSE
) {

    override fun log(
        severity: LogLevel,
        message: String,
        tag: String,
        throwable: Throwable?
    ) {
        val line = if (throwable == null) message else message + '\n' + Log.getStackTraceString(throwable)
        Log.println(severity.toPriority(), tag, line)
    }

    private fun LogLevel.toPriority(): Int = when (this) {
        LogLevel.VERBOSE -> Log.VERBOSE
        LogLevel.DEBUG -> Log.DEBUG
        LogLevel.INFO -> Log.INFO
        LogLevel.WARN -> Log.WARN
        LogLevel.ERROR -> Log.ERROR
    }
}
