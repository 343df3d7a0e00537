/*
 * Moshi adapter that reads and writes QRCodeShare as a JSON object. fromJson accepts the three
 * fields in any order and skips unknown keys. It throws on a JSON null or a missing field. toJson
 * writes version, deviceName and address in that fixed order.
 */
package com.almero.tfiletransporter.transferproto.qrscanconn.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QRCodeShareJsonAdapter(moshi: Moshi) : JsonAdapter<QRCodeShare>() {
    /**
     * The index of each name here is the branch number in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version", "deviceName", "address")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "version")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceName")

    override fun fromJson(reader: JsonReader): QRCodeShare {
        var version: Int? = null
        var deviceName: String? = null
        var address: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index, or -1 for an unknown name, which is then
            // skipped. For example, {"address":5,"x":true,"version":1,"deviceName":"a"} gives
            // QRCodeShare(1, "a", 5).
            when (reader.selectName(options)) {
                0 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                1 -> deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName", "deviceName", reader)
                2 -> address = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field absent from the object stays null here and raises a missing-property error
        // naming it.
        return QRCodeShare(
            version = version ?: throw Util.missingProperty("version", "version", reader),
            deviceName = deviceName ?: throw Util.missingProperty("deviceName", "deviceName", reader),
            address = address ?: throw Util.missingProperty("address", "address", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: QRCodeShare?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.name("deviceName")
        stringAdapter.toJson(writer, value_.deviceName)
        writer.name("address")
        intAdapter.toJson(writer, value_.address)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(QRCodeShare)"
}
