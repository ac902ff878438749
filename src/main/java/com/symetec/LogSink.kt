/*
 * Contract for a log destination that declares a minimum priority.
 */
package com.symetec

interface LogSink {
    val minPriority: Int

    fun log(tag: String?, priority: Int, message: String, throwable: Throwable?)
}
