/*
 * Sends and reads typed JSON messages over a byte stream as an int type, an int byte length, then
 * the UTF-8 text. write holds the stream's lock so frames from concurrent writers never
 * interleave.
 */
package com.almero.tfiletransporter.transferproto

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException

/**
 * One frame on the wire: type (int), length (int), then length bytes of UTF-8 JSON.
 */
internal object Frames {
    const val MAX_FRAME = 4 * 1024 * 1024

    fun write(out: DataOutputStream, type: Int, json: String) {
        val bytes = json.toByteArray(Charsets.UTF_8)
        synchronized(out) {
            out.writeInt(type)
            out.writeInt(bytes.size)
            out.write(bytes)
            out.flush()
        }
    }

    fun read(input: DataInputStream): Pair<Int, String> {
        val type = input.readInt()
        val length = input.readInt()
        // A negative or over-4-MiB length fails before any buffer is allocated.
        if (length < 0 || length > MAX_FRAME) throw IOException("Bad frame length: $length")
        val bytes = ByteArray(length)
        input.readFully(bytes)
        return type to String(bytes, Charsets.UTF_8)
    }
}
