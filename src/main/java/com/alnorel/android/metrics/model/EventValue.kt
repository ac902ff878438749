/*
 * Stamps each value at creation with one Date, stored both as epoch milliseconds and as a UTC ISO
 * 8601 string, so the two always agree.
 */
package com.alnorel.android.metrics.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.jvm.Transient

open class EventValue {
    val ts: Long
    val ts_iso8601: String
    var rts: Long? = null
    /**
     * Transient keeps the Date out of serialized output, so only the two derived timestamps are
     * written.
     */
    @Transient
    private val date: Date = Date()

    init {
        ts = date.time
        ts_iso8601 = tsISO8601(date)
    }

    /**
     * The base version returns the same instance and keeps its original timestamps.
     */
    open fun copyWithUpdatedTime(): EventValue {
        return this
    }

    companion object {
        fun tsISO8601(date: Date): String {
            // With the zone set to UTC, the Z pattern letter ends the string in +0000.
            val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
            dateFormatter.timeZone = TimeZone.getTimeZone("UTC")
            return dateFormatter.format(date)
        }
    }
}
