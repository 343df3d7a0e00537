/*
 * Resume message that passes 49 to SequencedMsg and holds an optional Long position.
 */
package com.quavitia.tools.file.share.core.transfer.msg

class ResumeMsg(var position: Long? = null) : SequencedMsg(49) {

    override fun onReceive() {
        super.onReceive()
    }

    override fun onSend() {
        super.onSend()
    }
}
