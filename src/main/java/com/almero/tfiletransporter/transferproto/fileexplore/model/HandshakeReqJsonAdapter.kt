/*
 * Converts HandshakeReq to and from a JSON object with the keys version and fileSeparator.
 * fromJson collects both values in any order and skips unknown keys. It throws when either value
 * is null or absent, then calls the constructor directly, since neither field has a default.
 * toJson writes both keys, version first.
 */
package com.almero.tfiletransporter.transferproto.fileexplore.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class HandshakeReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HandshakeReq>() {

    /**
     * selectName maps version to index 0 and fileSeparator to index 1, matching the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version", "fileSeparator")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "version")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "fileSeparator")

    override fun fromJson(reader: JsonReader): HandshakeReq {
        var version: Int? = null
        var fileSeparator: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for version throws at once; a missing key is only detected after
                    // endObject.
                    version = intAdapter.fromJson(reader)
                    if (version == null) {
                        throw Util.unexpectedNull("version", "version", reader)
                    }
                }
                1 -> {
                    fileSeparator = stringAdapter.fromJson(reader)
                    if (fileSeparator == null) {
                        throw Util.unexpectedNull("fileSeparator", "fileSeparator",
                            reader)
                    }
                }
            }
        }
        reader.endObject()
        // A duplicate key is not rejected: the last value read for it is the one passed here.
        return HandshakeReq(
            version = version ?: throw Util.missingProperty("version", "version", reader),
            fileSeparator = fileSeparator ?: throw Util.missingProperty("fileSeparator",
                "fileSeparator", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HandshakeReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.name("fileSeparator")
        stringAdapter.toJson(writer, value_.fileSeparator)
        writer.endObject()
    }

    /**
     * The capacity 34 matches "GeneratedJsonAdapter(HandshakeReq)": 21 + 12 + 1 characters.
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("HandshakeReq").append(')') }
}
