/*
 * JSON message that passes 34 to SequencedMsg; each default instance gets its own empty
 * JSONObject.
 */
package com.quavitia.tools.file.share.core.transfer.msg

import org.json.JSONObject

class JsonMsg(var json: JSONObject = JSONObject()) : SequencedMsg(34)  {

    override fun onReceive() {
        super.onReceive()
    }

    override fun onSend() {
        super.onSend()
    }
}
