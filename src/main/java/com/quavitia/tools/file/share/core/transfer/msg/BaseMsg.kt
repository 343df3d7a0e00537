/*
 * Base for transfer messages: each carries a sign used for ordering, an int type code, and
 * optional input and output streams. Streams are attached fluently with withInput or withOutput
 * and dropped by release(). Subclasses override the onSend, onReceive and execute hooks.
 */
package com.quavitia.tools.file.share.core.transfer.msg

import java.io.InputStream
import java.io.OutputStream
import java.util.Comparator

open class BaseMsg internal constructor(val sign: Long,
                                        var type: Int = 0,
                                        var output: OutputStream? = null,
                                        var input: InputStream? = null) {

    /**
     * Orders by sign in ascending order: signs 5 and 9 give -1, and equal signs give 0.
     */
    companion object : Comparator<BaseMsg> {
        override fun compare(o1: BaseMsg, o2: BaseMsg): Int = when {
            o1.sign == o2.sign -> 0
            o1.sign > o2.sign -> 1
            else -> -1
        }
    }

    open fun onReceive() {
        logAction(" $this receive, sign =  $sign ,type = $type")
    }

    open fun release() {
        output = null
        input = null
    }

    open fun onSend() {
        logAction(" $this send, sign =  $sign ,type = $type")
    }

    open fun execute() {

    }

    fun withInput(input: InputStream): BaseMsg {
        this.input = input
        return this
    }

    fun withOutput(out: OutputStream): BaseMsg {
        this.output = out
        return this
    }
}
