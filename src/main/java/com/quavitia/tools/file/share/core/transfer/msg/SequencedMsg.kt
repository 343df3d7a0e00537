/*
 * Gives each message an id from one shared counter, starting at 1000007 and rising by one per
 * message.
 */
package com.quavitia.tools.file.share.core.transfer.msg

import java.util.concurrent.atomic.AtomicLong

/**
 * 可排序的
 */
open class SequencedMsg(type: Int) : BaseMsg(idCounter.getAndIncrement(), type) {
    companion object {
        private val idCounter = AtomicLong(1000007)

        fun getCounter(): AtomicLong = idCounter
    }
}
