/*
 * Logs a throwable at error priority, but only when the sink's minimum priority lets error
 * messages through.
 */
package com.symetec

import android.util.Log

internal fun LogSink.logError(
    tag: String,
    throwable: Throwable?
) {
    if (minPriority <= Log.ERROR) {
        log(tag, Log.ERROR, null, throwable)
    }
}
