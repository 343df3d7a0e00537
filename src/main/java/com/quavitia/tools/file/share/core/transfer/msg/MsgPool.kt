package com.quavitia.tools.file.share.core.transfer.msg

import java.util.LinkedList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

open class MsgPool<T : BaseMsg> {

    private val lock = ReentrantLock()

    val pool = LinkedList<T>()

    /**
     * create() runs while the lock is held. The most recently recycled message is handed out
     * first.
     */
    fun acquire(create: () -> T): T =
        lock.withLock {
            if (pool.isEmpty()) {
                create()
            } else {
                pool.pollLast() ?: create()
            }
        }

    /**
     * Called from the message's own release(), which has already dropped its streams, so a reused
     * message holds no stale streams. Once 10 are pooled, further messages are dropped.
     */
    fun recycle(msg: T) {
        lock.withLock {
            if (pool.size < 10) {
                pool.add(msg)
            }
        }
    }
}
