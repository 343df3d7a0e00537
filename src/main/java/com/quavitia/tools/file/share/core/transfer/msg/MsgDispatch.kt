/*
 * Sends queued messages on a background coroutine in the order the BaseMsg comparator ranks them,
 * polling every 32 ms while the queue is empty. Each message is bound to the current output
 * stream, sent, then released.
 */
package com.quavitia.tools.file.share.core.transfer.msg

import java.io.OutputStream
import java.util.concurrent.PriorityBlockingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MsgDispatch(private val out: () -> OutputStream?) {
    private val queue =
        PriorityBlockingQueue(
            11,
            BaseMsg,
        )

    var running = false

    fun enqueue(msgData: BaseMsg) {
        logAction("dispatch it $msgData")
        queue.offer(msgData)
    }

    fun isQueueEmpty(): Boolean = queue.isEmpty()

    fun sendMsg(scope: CoroutineScope) = scope.launch(Dispatchers.IO) {
        if (!isActive) {
            return@launch
        }
        do {
            if (queue.isEmpty()) {
                delay(32)
            } else {
                // With no stream yet the message stays queued and the loop tries again.
                val os = out.invoke()
                if (os != null) {
                    val msgData = queue.poll()?.withOutput(os)
                    val nextMsg = queue.peek()
                    // The next message's execute runs before the current one is sent.
                    nextMsg?.execute()
                    try {
                        msgData?.onSend()
                    } catch (e: Exception) {
                        // 发送失败时忽略，继续处理后续消息
                    } finally {
                        // Release runs even when sending fails, and a failed message is not
                        // retried.
                        msgData?.release()
                    }
                }
            }
        } while (isActive)
    }
}
