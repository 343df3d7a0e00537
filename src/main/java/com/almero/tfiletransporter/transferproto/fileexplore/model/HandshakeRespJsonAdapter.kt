/*
 * Converts HandshakeResp to and from a JSON object whose only recognised key is fileSeparator.
 * fromJson skips every other key, and it throws if fileSeparator is null or never appears. toJson
 * writes just that one key.
 */
package com.almero.tfiletransporter.transferproto.fileexplore.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class HandshakeRespJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HandshakeResp>() {

    private val options: JsonReader.Options = JsonReader.Options.of("fileSeparator")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "fileSeparator")

    override fun fromJson(reader: JsonReader): HandshakeResp {
        var fileSeparator: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields 0 for fileSeparator and -1 for any other key, whose value is then
            // skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    fileSeparator = stringAdapter.fromJson(reader)
                    if (fileSeparator == null) {
                        throw Util.unexpectedNull("fileSeparator", "fileSeparator",
                            reader)
                    }
                }
            }
        }
        reader.endObject()
        // Example: {"x":1} leaves fileSeparator null after the loop, so missingProperty throws
        // here.
        return HandshakeResp(
            fileSeparator = fileSeparator ?: throw Util.missingProperty("fileSeparator",
                "fileSeparator", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HandshakeResp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fileSeparator")
        stringAdapter.toJson(writer, value_.fileSeparator)
        writer.endObject()
    }

    /**
     * The capacity 35 is the length of "GeneratedJsonAdapter(HandshakeResp)": 21 + 13 + 1
     * characters.
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("HandshakeResp").append(')') }
}
