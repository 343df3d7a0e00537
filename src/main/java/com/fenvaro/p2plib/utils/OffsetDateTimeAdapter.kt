/*
 * Converts OffsetDateTime to and from ISO date-time JSON strings for Moshi, and passes JSON null
 * through as Kotlin null in both directions.
 */
package com.fenvaro.p2plib.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

public class OffsetDateTimeAdapter : JsonAdapter<OffsetDateTime?>() {
    override fun fromJson(reader: JsonReader): OffsetDateTime? {
        // Consumes the null token so the reader moves past it.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        return reader.nextString()?.let { OffsetDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME) }
    }

    override fun toJson(writer: JsonWriter, time: OffsetDateTime?) {
        writer.value(time?.let { DateTimeFormatter.ISO_DATE_TIME.format(it) })
    }
}
