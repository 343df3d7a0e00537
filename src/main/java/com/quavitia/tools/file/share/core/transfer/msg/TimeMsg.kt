/*
 * Time message that passes 18 to SequencedMsg; its timestamp defaults to 0.
 */
package com.quavitia.tools.file.share.core.transfer.msg

class TimeMsg(var timestamp: Long =0L) : SequencedMsg(18) {

    override fun onReceive() {
        super.onReceive()
    }

    override fun onSend() {
        super.onSend()
    }
}
