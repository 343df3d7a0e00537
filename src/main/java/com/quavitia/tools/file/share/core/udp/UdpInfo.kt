/*
 * Carries the fields decoded from one received UDP message: sender name, ip and port, status code,
 * msg and an optional verifyIp. Two instances count as the same when their sender name and ip
 * match.
 */
package com.quavitia.tools.file.share.core.udp

@Deprecated("if use it need refactoring,otherwise modify WifiP2pSCmd")
class UdpInfo(
    val name: String,
    val ip: String,
    val port: Int,
    val status: Int,
    val msg: String,
) {
    var verifyIp: String? =
        null // 第一次请求不需要验证，请求中的软件ip为空，被连接后，udpInfo中会携带自己的ip，对方需要验证这个ip是不是自己
    /**
     * port, status, msg and verifyIp are ignored, so a heartbeat and an ack from the same name and
     * ip compare equal; hashCode uses the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as UdpInfo

        if (name != other.name) return false
        if (ip != other.ip) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + ip.hashCode()
        return result
    }

    override fun toString(): String {
        // verifyIp is left out of this text.
        return "UdpInfo(name='$name', ip='$ip', port=$port, status=$status, msg='$msg')"
    }
}
