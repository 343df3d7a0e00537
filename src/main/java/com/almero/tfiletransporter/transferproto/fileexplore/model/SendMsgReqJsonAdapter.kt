/*
 * Converts SendMsgReq to and from a JSON object holding sendTime and msg, using a Long adapter and
 * a String adapter obtained from the Moshi instance passed in. Reading walks the object once,
 * matching names by index and skipping unknown ones. Both fields must be present and non-null
 * before the request is built. Writing emits sendTime, then msg.
 */
package com.almero.tfiletransporter.transferproto.fileexplore.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendMsgReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendMsgReq>() {

    /**
     * The index of each name drives the when below: 0 is sendTime and 1 is msg. Reordering these
     * strings means swapping those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sendTime", "msg")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "sendTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "msg")

    override fun toString(): String =
        buildString(32) {
            append("GeneratedJsonAdapter(").append("SendMsgReq").append(')')
        }

    override fun fromJson(reader: JsonReader): SendMsgReq {
        var sendTime: Long? = null
        var msg: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For input like {"msg":"hi","x":1,"sendTime":5}, the loop stores msg, skips x, then
            // stores sendTime, so key order does not matter.
            when (reader.selectName(options)) {
                0 -> {
                    sendTime = longAdapter.fromJson(reader)
                    if (sendTime == null) {
                        throw Util.unexpectedNull("sendTime", "sendTime", reader)
                    }
                }
                1 -> {
                    msg = stringAdapter.fromJson(reader)
                    if (msg == null) {
                        throw Util.unexpectedNull("msg", "msg", reader)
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

        // A field that is still null here was never present in the input, and missingProperty
        // turns that into a JsonDataException.
        return SendMsgReq(
            sendTime = sendTime ?: throw Util.missingProperty("sendTime", "sendTime", reader),
            msg = msg ?: throw Util.missingProperty("msg", "msg", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SendMsgReq?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("sendTime")
        longAdapter.toJson(writer, value_.sendTime)
        writer.name("msg")
        stringAdapter.toJson(writer, value_.msg)
        writer.endObject()
    }
}
