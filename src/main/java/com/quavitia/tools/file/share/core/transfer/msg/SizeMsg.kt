/*
 * Size message that passes 33 to SequencedMsg and holds an optional Long count.
 */
package com.quavitia.tools.file.share.core.transfer.msg

class SizeMsg internal constructor(var count: Long? = null) : SequencedMsg(33) {

    override fun onReceive() {
        super.onReceive()
    }

    override fun onSend() {
        super.onSend()
    }
}
