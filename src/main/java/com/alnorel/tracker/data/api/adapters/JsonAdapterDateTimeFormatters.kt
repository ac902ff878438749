/*
 * Holds the 24-hour, zone-less date-time pattern that ApiDateTimeJsonAdapter uses for reading and
 * writing.
 */
package com.alnorel.tracker.data.api.adapters

import java.time.format.DateTimeFormatter

object JsonAdapterDateTimeFormatters {
    val API_DATE_TIME_FORMATTER: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
}
