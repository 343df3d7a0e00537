/*
 * Id message that passes 32 to SequencedMsg and holds an optional Long value.
 */
package com.quavitia.tools.file.share.core.transfer.msg

class IdMsg internal constructor(var value: Long? = null): SequencedMsg(32) {

    override fun onReceive() {
        super.onReceive()
    }

    override fun onSend() {
        super.onSend()
    }
}
