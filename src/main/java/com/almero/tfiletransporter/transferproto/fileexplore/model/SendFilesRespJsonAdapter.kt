/*
 * Converts SendFilesResp to and from a JSON object with a single bufferSize field, using an Int
 * adapter obtained from the Moshi instance passed in. Reading accepts fields in any order, skips
 * unknown names, and fails if bufferSize is absent or JSON null. Writing always emits exactly that
 * one field.
 */
package com.almero.tfiletransporter.transferproto.fileexplore.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendFilesRespJsonAdapter(
moshi: Moshi
) : JsonAdapter<SendFilesResp>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bufferSize")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bufferSize")

    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(").append("SendFilesResp").append(')')
        }

    override fun fromJson(reader: JsonReader): SendFilesResp {
        var bufferSize: Int? = null

        reader.beginObject();
        while (reader.hasNext()) {
            // selectName returns 0 for bufferSize and -1 for any other name; if the key appears
            // twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    bufferSize = intAdapter.fromJson(reader)
                    if (bufferSize == null) {
                        throw Util.unexpectedNull("bufferSize", "bufferSize", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()

                }
            }
        }
        reader.endObject()

        // If bufferSize is still null here, the key never appeared, because an explicit JSON null
        // would already have thrown above. So this reports a missing property rather than an
        // unexpected null.
        return SendFilesResp(
            bufferSize = bufferSize ?: throw Util.missingProperty("bufferSize", "bufferSize", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SendFilesResp?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("bufferSize")
        intAdapter.toJson(writer, value_.bufferSize)
        writer.endObject()
    }
}
