/*
 * Disconnect message that passes 16 to SequencedMsg; disconnectBytes is the UTF-8 encoding of its
 * marker string.
 */
package com.quavitia.tools.file.share.core.transfer.msg

class DisconnectMsg internal constructor() : SequencedMsg(16) {

    companion object {
        val disconnectBytes = "MSG_DISCONNECT".toByteArray()
    }

    override fun onReceive() {
        super.onReceive()
    }

    override fun onSend() {
        super.onSend()
    }
}
