/*
 * Reads and writes JSON messages framed as a 4-byte length followed by the UTF-8 JSON text; the
 * reader rejects lengths above the cap and returns the message's integer "type" field alongside
 * the parsed object.
 */
package com.quavitia.tools.file.share.core.transfer.msg

import com.quavitia.tools.file.share.core.transfer.TransferInterface
import com.quavitia.tools.file.share.helper.bytesToUInt
import com.quavitia.tools.file.share.helper.checkLength
import com.quavitia.tools.file.share.helper.intToBytes
import com.quavitia.tools.file.share.helper.readFully
import com.quavitia.tools.file.share.util.log.logInfo
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import org.json.JSONObject

val zeroBytes: ByteArray = "0".toByteArray()

/** Largest JSON message read from a peer, the same 1 MB cap the protocol puts on thumbnails. */
private const val MAX_JSON_MSG_SIZE = 1048576

fun logAction(msg: String) {
    logInfo("ActionMsg $msg")
}

@Throws(IOException::class)
fun InputStream.readJsonMsg(): Pair<Int, JSONObject> {
    val bs = this.readFully(TransferInterface.buffer4)
    val jsonLen = bs.bytesToUInt()
    // Fails before allocating, so a corrupt length cannot force a huge buffer.
    checkLength(jsonLen, MAX_JSON_MSG_SIZE)
    val jsBs = ByteArray(jsonLen)
    this.readFully(jsBs)
    val js = JSONObject(String(jsBs))
    val jsType = js.getInt("type")
    return Pair(jsType, js)
}

@Throws(IOException::class)
fun OutputStream.writeJsonMsg(json: JSONObject) {
    val jsContent = json.toString()
    val jsBuffer = jsContent.toByteArray()
    // The prefix counts encoded bytes, not characters, which is what the reader expects.
    write(intToBytes(jsBuffer.size))
    write(jsBuffer)
}
