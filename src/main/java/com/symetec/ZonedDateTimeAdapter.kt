package com.symetec

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Reads and writes ISO-8601 date-times with an offset or zone ("2024-05-14T10:15:30Z",
 * "2024-05-14T12:15:30+02:00"); a JSON null is a null time.
 */
class ZonedDateTimeAdapter : TypeAdapter<ZonedDateTime?>() {

    override fun read(reader: JsonReader): ZonedDateTime? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return ZonedDateTime.parse(reader.nextString(), DateTimeFormatter.ISO_ZONED_DATE_TIME)
    }

    override fun write(writer: JsonWriter, value: ZonedDateTime?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.value(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value))
    }
}
