/*
 * Sends log lines to Crashlytics. String levels pass only if they are in a fixed set of severe
 * levels. Android priorities pass from INFO upward, and a throwable is recorded as an exception
 * only at ERROR or higher. Events are discarded.
 */
package com.alnorel.android

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alnorel.logger.LogScope
import com.hl.symetec.ScopedLogger
import com.alnorel.logger.model.EventModel

/**
 * The string-level log passes only these three levels to Crashlytics and ignores every other
 * level.
 */
private val loggedLevels = setOf("cri", "err", "wrn")

class CrashlyticsLogger(private val crashlytics: FirebaseCrashlytics) : ScopedLogger {

    override fun log(scope: LogScope, level: String, msg: String) {
        if (level in loggedLevels) {
            crashlytics.log("${scope.scopeName}:$level -> $msg")
        }
    }

    override fun logEvent(scope: LogScope, event: EventModel) {

    }

    override fun logWithPriority(scope: LogScope, priority: Int, tag: String, msg: String, throwable: Throwable?) {
        // "info" level and up
        if (priority < Log.INFO) return

        val scopeName = scope.scopeName
        val priorityName = when(priority) {
            Log.VERBOSE -> "v"
            Log.DEBUG -> "d"
            Log.INFO -> "i"
            Log.WARN -> "w"
            Log.ERROR -> "e"
            Log.ASSERT -> "A"
            else -> priority.toString()
        }
        // For example, scope "net", priority WARN, tag "Http" and message "timeout" give
        // "net:w:Http -> timeout"; a priority with no letter, such as 8, is written as "8".
        val line = "$scopeName:$priorityName:$tag -> $msg"
        crashlytics.log(line)

        // sending errors only
        throwable?.takeIf { priority >= Log.ERROR }?.let(crashlytics::recordException)
    }

}
