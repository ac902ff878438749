/*
 * Maps JSON epoch-second numbers to ZonedDateTime values in the device's default zone and writes
 * them back as epoch seconds; JSON null and values below 1 read as null, and null writes JSON
 * null.
 */
package com.alnorel.tracker.data.api.adapters

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.google.gson.TypeAdapter
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime

class ApiTimeJsonAdapter : TypeAdapter<ZonedDateTime?>() {
    override fun read(jr: JsonReader): ZonedDateTime? =
        if (jr.peek() == JsonToken.NULL) {
            jr.nextNull()
            null
        } else {
            val time = jr.nextLong()
            // Epoch seconds below 1 mean "no time".
            if (time < 1L) null
            else OffsetDateTime.ofInstant(Instant.ofEpochSecond(time), ZoneOffset.UTC)
                .atZoneSameInstant(ZoneId.systemDefault())
        }

    override fun write(writer: JsonWriter, time: ZonedDateTime?) {
        if (time == null) {
            writer.nullValue()
        } else {
            // toEpochSecond counts from the instant, so the zone held by the value does not change
            // the number written.
            writer.value(time.toEpochSecond())
        }
    }
}
