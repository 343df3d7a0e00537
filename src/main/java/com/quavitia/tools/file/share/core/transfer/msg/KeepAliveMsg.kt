/*
 * Keep-alive message with a fixed sign of 1 and type 1; its companion pool takes each instance
 * back after release() clears its streams.
 */
package com.quavitia.tools.file.share.core.transfer.msg

class KeepAliveMsg internal constructor() : BaseMsg(1 , 1) {

    companion object : MsgPool<KeepAliveMsg> (){

        const val keepTag = "keep"

    }

    override fun onReceive() {
        super.onReceive()
    }

    override fun release() {
        super.release()
        recycle(this)
    }

    override fun onSend() {
        super.onSend()
    }
}
