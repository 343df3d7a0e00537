/*
 * User message that passes 2 to SequencedMsg and holds an optional User, which is null by default.
 */
package com.quavitia.tools.file.share.core.transfer.msg

import com.quavitia.tools.file.share.data.User

class UserMsg(var user: User? = null) : SequencedMsg(2) {

    override fun onReceive() {
        super.onReceive()
    }

    override fun onSend() {
        super.onSend()
    }
}
