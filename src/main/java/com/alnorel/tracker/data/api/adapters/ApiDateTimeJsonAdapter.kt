/*
 * Maps JSON strings in the shared zone-less pattern, read as UTC, to ZonedDateTime values in the
 * device's default zone, and writes them back converted to UTC; JSON null maps to null both ways.
 */
package com.alnorel.tracker.data.api.adapters

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.google.gson.TypeAdapter
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime

class ApiDateTimeJsonAdapter : TypeAdapter<ZonedDateTime?>() {
    // The API sends UTC date-times; they are shown in the device's time zone.
    override fun read(reader: JsonReader): ZonedDateTime? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // For example, 12:00:00 in the string becomes 14:00:00 on a device at UTC+2, which is the
        // same instant; a string not matching the pattern makes parse throw.
        return LocalDateTime.from(JsonAdapterDateTimeFormatters.API_DATE_TIME_FORMATTER
            .parse(reader.nextString())).atOffset(ZoneOffset.UTC)
            .atZoneSameInstant(ZoneId.systemDefault())
    }

    override fun write(writer: JsonWriter, time: ZonedDateTime?) {
        if (time == null) {
            writer.nullValue()
            return
        }
        // Shifting to UTC first matters because the pattern writes no zone.
        writer.value(
            JsonAdapterDateTimeFormatters.API_DATE_TIME_FORMATTER.format(time.withZoneSameInstant(ZoneOffset.UTC)))
    }
}
