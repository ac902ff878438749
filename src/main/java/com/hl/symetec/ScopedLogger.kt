package com.hl.symetec

import com.alnorel.logger.LogScope
import com.alnorel.logger.model.EventModel

/**
 * A logger that receives the app's scoped log lines (by level name or by android.util.Log
 * priority) and events; loggers such as CrashlyticsLogger implement it to forward them.
 */
interface ScopedLogger {

    fun log(scope: LogScope, level: String, msg: String)

    fun logEvent(scope: LogScope, event: EventModel)

    fun logWithPriority(scope: LogScope, priority: Int, tag: String, msg: String, throwable: Throwable?)
}
