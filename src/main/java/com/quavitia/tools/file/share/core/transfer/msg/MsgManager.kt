/*
 * Ties a MsgReader and a MsgDispatch to one connection: incoming messages pass through a built-in
 * handler and then the listener, and outgoing ones go to the dispatch queue. Keepalives raise a
 * counter that a timer lowers; startReceiving and startSending start the two loops, and startKeep
 * starts the timers.
 */
package com.quavitia.tools.file.share.core.transfer.msg

import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MsgManager(
    private val scope: CoroutineScope,
    private val out: () -> OutputStream?,
    input: () -> InputStream?,
    private var listener: ((BaseMsg, MsgManager) -> Unit)? = null,
    protected val dispatch: MsgDispatch = MsgDispatch(out),
) {
    private val reader = MsgReader(input) { msg ->
        // 接收消息之后， 该方法被同步、优先调用
        if (msg is FileListMsg) {
            // Answers each file list with a TimeMsg carrying the same sequence.
            enqueue(TimeMsg(msg.sequence))
        } else if (msg is KeepAliveMsg) {
            var current = pendingCount.get()
            // Retries until the increment lands; once the value is 1000007 it stays there.
            while (!pendingCount.compareAndSet(current, minOf(1000007, current + 1))) {
                current = pendingCount.get()
            }
        }
        // 交由业务层处理该消息
        (listener?.invoke(msg, this@MsgManager) ?: Unit)
    }

    // 心跳计数：收到心跳时加一（上限 1000007），每 400ms 减一
    private val pendingCount = AtomicInteger(10)

    fun isDispatchEmpty(): Boolean {
        return dispatch.isQueueEmpty()
    }

    fun enqueue(msgData: BaseMsg) {
        dispatch.enqueue(msgData)
    }

    /**
     * Sends one keepalive every 300 ms, while the counter drops by one every 400 ms.
     */
    fun startKeep(scope: CoroutineScope) {
        scope.launch(scope.coroutineContext) {
            while (isActive) {
                delay(300)
                enqueue(KeepAliveMsg.acquire { KeepAliveMsg() })
            }
        }
        scope.launch(scope.coroutineContext) {
            while (isActive) {
                delay(400)
                pendingCount.decrementAndGet()
            }
        }
    }

    fun startReceiving() = reader.receive(scope)

    fun startSending() = dispatch.sendMsg(scope)
}
