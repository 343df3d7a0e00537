/*
 * Runs a loop that reads a 4-byte type tag, builds the matching message, lets it read its own
 * body, hands it to the callback and then releases it. An unknown tag or any IOException stops the
 * loop.
 */
package com.quavitia.tools.file.share.core.transfer.msg

import com.quavitia.tools.file.share.core.transfer.TransferInterface
import com.quavitia.tools.file.share.helper.bytesToUInt
import com.quavitia.tools.file.share.helper.readFully
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MsgReader(
    private val input: () -> InputStream?,
    private val onMessage: (BaseMsg) -> Unit
) {
    /**
     * 长连接接收
     */
    fun receive(scope: CoroutineScope) = scope.launch(Dispatchers.IO) {
        while (isActive) {
            // A null stream is simply asked for again on the next pass.
            val ins = input.invoke()
            if (ins != null) {
                try {
                    val bs = ins.readFully(TransferInterface.buffer4)
                    val type = bs.bytesToUInt()
                    logAction("MsgReader receive type = $type")
                    val msgData = when (type) {
                        // Keepalives come from acquire; the other types are built fresh.
                        1 -> KeepAliveMsg.acquire{ KeepAliveMsg() }
                        2 -> UserMsg()
                        16 -> DisconnectMsg()
                        17 -> FileListMsg()
                        18 -> TimeMsg()
                        32 -> IdMsg()
                        33 -> SizeMsg()
                        34 -> JsonMsg()
                        49 -> ResumeMsg()
                        80 -> HeartbeatMessage()
                        81 -> DisconnectMessage()
                        else -> throw IOException("read type exception,Cannot match the corresponding MsgData")
                    }
                    logAction("MsgReader receive type = $msgData")
                    // Messages are built without their tag, so it is set here before the body is
                    // read.
                    msgData.type = type
                    msgData.withInput(ins).onReceive()
                    onMessage.invoke(msgData)
                    // Release follows the callback at once, so the callback should not keep the
                    // message.
                    msgData.release()
                } catch (e: IOException) {
                    e.printStackTrace()
                    break
                }
            }
        }
    }
}
