/*
 * Blocking stream helpers for a length-prefixed protocol. They provide exact-length reads and
 * skips and big-endian conversion between numbers and byte arrays. readJsonPacket combines these
 * to read a 4-byte length followed by a UTF-8 JSON body.
 */
package com.quavitia.tools.file.share.helper

import com.quavitia.tools.file.share.core.transfer.TransferInterface
import com.quavitia.tools.file.share.util.log.logInfo
import java.io.IOException
import java.io.InputStream
import org.json.JSONException
import org.json.JSONObject

@Throws(IOException::class)
fun InputStream.skipFully(size: Long): Long {
    var totalIndex = 0L
    do {
        // skip may return 0 before the end of the stream. A one-byte read then tells EOF, which
        // throws, apart from a stalled skip, and advances by one.
        val skip = this.skip(size - totalIndex)
        if (skip <= 0 && totalIndex < size) {
            if (read() == -1) throw IOException("skipFully read return -1")
            totalIndex++
        } else {
            totalIndex += skip
        }
    } while (totalIndex < size)
    return totalIndex
}

/**
 * Lengths come from the peer. A negative one would fail in ByteArray, and an oversized one
 * would allocate whatever the peer asks for, so both end as IOException instead.
 */
fun checkLength(size: Int, maxLength: Int) {
    if (size < 0 || size > maxLength) {
        throw IOException("Invalid length $size")
    }
}

@Throws(IOException::class)
fun InputStream.readFully(byteArray: ByteArray, maxLen: Int = byteArray.size): ByteArray {
    // Fills indexes 0 until maxLen only, and a read of 0 just loops again.
    var totalIndex = 0
    while (true) {
        val length = read(byteArray, totalIndex, (maxLen - totalIndex))
        if (length == -1) {
            val ioRead = IOException("readByteArray read return -1")
            ioRead.printStackTrace()
            logInfo("readByteArray read return -1 ${totalIndex} ${bytesToString(byteArray)}")
            // EOF after maxLen bytes is tolerated. An earlier EOF is logged with the partial
            // buffer and then thrown.
            if (totalIndex < maxLen)
                throw IOException("readByteArray read return -1")
        } else {
            totalIndex += length
        }
        if (totalIndex >= maxLen) break
    }
    return byteArray
}

/**
 * 只调用一次 read，不保证读满
 */
@Throws(IOException::class)
fun InputStream.readOnce(
    byteArray: ByteArray, maxLen: Int = byteArray.size
): ByteArray {
    read(byteArray, 0, maxLen)
    return byteArray
}

// 按大端序写出
fun intToBytes(value: Int): ByteArray {
    val arr = ByteArray(4)
    for (i in 0..3) {
        // Byte i takes bits from shift 24 down to 0, so 0x01020304 gives [1, 2, 3, 4].
        val offset = (arr.size - 1 - i) * 8
        arr[i] = (value shr offset and 0xFF).toByte()
    }
    return arr
}

// 按大端序写出
fun longToBytes(value: Long): ByteArray {
    val arr = ByteArray(8)
    for (i in 0..7) {
        val offset = (arr.size - 1 - i) * 8
        arr[i] = (value shr offset and 0xFFL).toByte()
    }
    return arr
}

fun ByteArray.bytesToUInt(): Int {
    var result = 0
    val byteLen = 4
    for (i in 0 until byteLen) {
        result = result shl 8
        // Each byte is masked to 0..255 before being shifted in, so [0, 0, 1, 0] gives 256. The
        // result is a signed Int, so a first byte of 0x80 or more makes it negative.
        result = result or (this[i].toInt() and 0xFF)
    }
    return result
}

fun ByteArray.bytesToULong(): Long {
    var result = 0L
    val byteLen = 8
    for (i in 0 until byteLen) {
        result = result shl 8
        result = result or (this[i].toLong() and 0xFF)
    }
    return result
}

fun bytesToString(byteArray: ByteArray): String {
    return try {
        // Arrays of 4 or 8 bytes appear as big-endian numbers and other sizes as UTF-8 text. Any
        // exception yields "error".
        when (byteArray.size) {
            4 -> byteArray.bytesToUInt().toString()
            8 -> byteArray.bytesToULong().toString()
            else -> {
                byteArray.toString(Charsets.UTF_8)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    } ?: "error"
}

/**
 * 先读取长度前缀，再读取对应长度的 UTF-8 JSON 正文
 */
@Throws(IOException::class, JSONException::class)
fun InputStream.readJsonPacket(): JSONObject {
    // Each call overwrites TransferInterface.buffer4, so the length bytes stay there only until
    // the next read into it.
    val lengthBytes = readFully(TransferInterface.buffer4)
    val length = lengthBytes.bytesToUInt()
    val packetBytes = readFully(ByteArray(length))
    val bodyJson = packetBytes.toString(Charsets.UTF_8)
    return JSONObject(bodyJson)
}
