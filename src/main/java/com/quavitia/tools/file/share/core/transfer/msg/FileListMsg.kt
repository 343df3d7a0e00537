/*
 * Message of type 17 that carries a list of TransferData and an optional callback mapping a Long
 * and an entry to a replacement entry. release() drops the streams and the callback.
 */
package com.quavitia.tools.file.share.core.transfer.msg

import android.app.Application
import com.quavitia.tools.file.share.data.TransferData
import net.fenvaro.android.xmlparser.application.AbstractApplication
import java.util.concurrent.atomic.AtomicLong

class FileListMsg(
    val fileList: List<TransferData> = mutableListOf(),
    var callback: ((Long, TransferData) -> TransferData)? = null) : BaseMsg(nextSequence(), 17) {

    var sequence = sign

    var app: Application = AbstractApplication.getApplication()

    companion object {
        // Uses its own counter seeded from the current milliseconds, separate from FileDataMsg's
        // counter, which starts ten times higher.
        private val counter = AtomicLong(System.currentTimeMillis())

        fun nextSequence() = counter.getAndIncrement()
    }

    override fun onReceive() {
        super.onReceive()
    }

    override fun release() {
        super.release()
        callback = null
    }

    override fun onSend() {
        super.onSend()
    }
}
