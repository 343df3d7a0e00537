/*
 * Carries Wi-Fi share connection details. Only ssid and prePwd are serialized by toJson; the
 * address, port, timeout, status, progress and token stay out of the JSON.
 */
package app.share.transfer

import org.json.JSONObject

class WifiShareInfo(
    var ip: String,
    var port: Int,
    var timeout: Int,
    val ssid: String,
    val prePwd: String
) {
    var status: Int = 0
        private set
    var progress: Int = 0
        private set
    var token: String = ""

    fun toJson(): String {
        val jsonObject = JSONObject()
        jsonObject.put("ssid", ssid)
        jsonObject.put("prePwd", prePwd)
        return jsonObject.toString()
    }
}
