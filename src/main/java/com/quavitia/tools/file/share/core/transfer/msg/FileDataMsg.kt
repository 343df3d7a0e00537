/*
 * Message of type 20 for one transferred file. wrapFiles builds one message per TransferData, and
 * each instance takes its sign from a shared atomic counter while it is being constructed. The
 * companion also holds shared byte and JSON constants. Each instance carries its own cache keyed
 * by Long and an optional Job.
 */
package com.quavitia.tools.file.share.core.transfer.msg

import android.app.Application
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.helper.intToBytes
import com.quavitia.tools.file.share.helper.longToBytes
import kotlinx.coroutines.Job
import net.fenvaro.android.xmlparser.application.AbstractApplication
import org.json.JSONObject
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicLong

class FileDataMsg internal constructor(val extra: Job? = null) : BaseMsg(nextSequence(), 20) {

    val self: FileDataMsg  get() = this

    var label: String? = null

    var timestamp: Long? = null

    var app: Application = AbstractApplication.getApplication()

    var fileInfo: TransferData? = null

    companion object {
        /**
         * Starts at the current milliseconds times 10, so at 1,000 ms the first sign is 10,000 and
         * the next ones are 10,001, 10,002 and so on.
         */
        val sequence = AtomicLong(System.currentTimeMillis() * 10)

        val oneIntBytes: ByteArray = intToBytes(1)

        val oneLongBytes: ByteArray = longToBytes(1L)

        val defaultHeader: JSONObject = JSONObject().apply {
            put("mimeType", "*")
            put("hash", 1L)
        }

        /**
         * Built when the companion initializes, so it runs the instance initializers and consumes
         * one sequence value.
         */
        val emptyMsg = FileDataMsg()

        // Pooled instances are not handed out; a new message is always created.
        fun obtain(): FileDataMsg {
            return if (pool.isEmpty()) {
                FileDataMsg()
            } else {
                FileDataMsg()
            }
        }

        /**
         * Keeps the collection's iteration order; an empty collection yields an empty list.
         */
        fun wrapFiles(dataList: Collection<TransferData>): List<FileDataMsg> = dataList.map { file ->
            val msg = FileDataMsg()
            msg.fileInfo = file
            msg
        }

        fun nextSequence() = sequence.getAndIncrement()

        /**
         * Adds a message only while fewer than 10 are held, so an eleventh message is not kept.
         */
        fun recycle(msg: FileDataMsg) {
            if (pool.size < 10) {
                pool.add(msg)
            }
        }

        val pool = LinkedList<FileDataMsg>()
    }

    val cache = mutableMapOf<Long, TransferData>()

    override fun execute() {
    }

    override fun onReceive() {
        super.onReceive()
    }

    override fun release() {

    }

    override fun onSend() {
        super.onSend()
    }
}
