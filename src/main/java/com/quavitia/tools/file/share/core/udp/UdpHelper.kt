/*
 * Builds and reads the JSON messages that peers exchange over UDP to find each other, answer and
 * agree to connect, and works out the local and broadcast IPv4 addresses these messages involve.
 * Each create method turns a JSON object with status, msg and name into UTF-8 bytes and wraps it
 * in a DatagramPacket. Heartbeats go to one of the two heartbeat ports; every other message goes
 * to the control port. parseUdpInfo reverses this for received packets and drops those sent from
 * this device's own addresses. Those addresses are listed once and cached.
 */
package com.quavitia.tools.file.share.core.udp

import android.net.wifi.WifiManager
import android.content.Context
import com.quavitia.tools.file.share.helper.formatIpAddress
import com.quavitia.tools.file.share.util.log.logInfo
import org.json.JSONObject
import java.net.DatagramPacket
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException

@Deprecated("if use it need refactoring,otherwise modify WifiP2pSCmd")
object UdpHelper {

    const val PORT_HEARTBEAT_BROADCAST = 10001 // 用于心跳的端口，推荐设置为较高的未被占用端口
    const val PORT_HEARTBEAT_UNICAST = 10002 // 用于心跳的端口，推荐设置为较高的未被占用端口
    const val PORT_CONTROL = 10003 // 用于控制消息的端口

    const val STATUS_UNKNOWN = -1 // 未知状态
    const val STATUS_HEARTBEAT = 101 // 发送心跳
    const val STATUS_BACK = 102 // 发送返回信息
    const val STATUS_CONNECT_REQUEST = 103 // 请求连接
    const val STATUS_CONNECT_ACCEPT = 104 // 同意连接


    const val STATUS_ACK = 202 // 连接成功，返回ack
    const val STATUS_NACK = 203 // 连接失败，返回nack

    /**
     * Shared template: createHeartbeatPacket writes the name into this same object on every call,
     * so it holds the most recent name passed in.
     */
    private val heartbeatPacket =
        JSONObject().apply {
            put("status", STATUS_HEARTBEAT)
            put("msg", "")
        }

    private val backPacket =
        JSONObject().apply {
            put("status", STATUS_BACK)
            put("msg", "")
        }

    /**
     * Public shared template: createConnectRequestPacket overwrites its name on each call, so
     * other readers see whichever name was set last.
     */
    val connectRequestPacket =
        JSONObject().apply {
            put("status", STATUS_CONNECT_REQUEST)
            put("msg", "")
        }

    /**
     * 创建返回数据包
     *   {
     *    "status": 102,
     *    "msg": "",
     *    "name": "name"
     *    }
     */
    fun createBackPacket(name: String, address: InetAddress): DatagramPacket {
        // put replaces the name key rather than adding one, so repeated calls never pile up fields
        // and the JSON carries only this call's name.
        backPacket.put("name", name)
        // toByteArray encodes as UTF-8, so message.size is a byte count that can exceed the
        // character count for non-ASCII names.
        val message = backPacket.toString().toByteArray()
        return DatagramPacket(message, message.size, address, PORT_CONTROL)
    }

    /**
     * 连接请求包
     */
    fun createConnectRequestPacket(name: String, address: InetAddress): DatagramPacket {
        connectRequestPacket.put("name", name)
        val message = connectRequestPacket.toString().toByteArray()
        return DatagramPacket(message, message.size, address, PORT_CONTROL)
    }

    /**
     * 连接接受包，发送给源设备，告诉对方被连接
     */
    fun createConnectAcceptPacket(ip: String, name: String, address: InetAddress): DatagramPacket {
        val jsonObject =
            JSONObject().apply {
                put("status", STATUS_CONNECT_ACCEPT)
                put("msg", ip)
                put("name", name)
            }
        val message = jsonObject.toString().toByteArray()

        return DatagramPacket(message, message.size, address, PORT_CONTROL)
    }

    /**
     * 创建心跳包
     * {
     *   "status": 101,
     *   "msg": "",
     *   "name": "name"
     *  }
     *  unicast 为 true 时发往单播心跳端口，否则发往广播心跳端口
     */
    fun createHeartbeatPacket(name: String, address: InetAddress, unicast: Boolean): DatagramPacket {
        // JSONObject.put returns the same object, which lets the name update and serialisation
        // chain in one expression.
        val message = heartbeatPacket.put("name", name).toString().toByteArray()
        // Lets receivers listen separately for heartbeats sent to one peer and heartbeats sent to
        // the broadcast address.
        return if (unicast) {
            DatagramPacket(message, message.size, address, PORT_HEARTBEAT_UNICAST)
        } else {
            DatagramPacket(message, message.size, address, PORT_HEARTBEAT_BROADCAST)
        }
    }

    /**
     * 创建ack包
     *  {
     *   "status": 202,
     *   "msg": "ip",
     *   "name": "name"
     *  }
     */
    fun createAckPacket(ip: String, name: String, address: InetAddress): DatagramPacket {
        val jsonObject =
            JSONObject().apply {
                put("status", STATUS_ACK)
                put("msg", ip) // 自己的ip，通过ack验证ip是否自己
                put("name", name)
            }
        val message = jsonObject.toString().toByteArray()
        return DatagramPacket(message, message.size, address, PORT_CONTROL)
    }

    /**
     * Same layout as the ack packet, but with STATUS_NACK so the peer learns the connection
     * failed; msg carries the given ip.
     */
    fun createNackPacket(ip: String, name: String, address: InetAddress): DatagramPacket {
        val jsonObject =
            JSONObject().apply {
                put("status", STATUS_NACK) // 告知对方
                put("msg", ip)
                put("name", name)
            }
        val message = jsonObject.toString().toByteArray()
        return DatagramPacket(message, message.size, address, PORT_CONTROL)
    }

    /**
     * A malformed string throws JSONException, which, unlike in parseUdpInfo, is not caught here.
     */
    fun parseJson(json: String): JSONObject {
        return JSONObject(json)
    }

    /**
     * Returns null in three cases: the packet has no source address, it came from one of this
     * device's own IPv4 addresses (for example its own broadcast received back), or its payload
     * fails to parse. Otherwise UdpInfo takes the sender's address and port plus the JSON fields.
     */
    fun parseUdpInfo(receivePacket: DatagramPacket): UdpInfo? {
        return try {
            if (receivePacket.address == null || getLocalIps().contains(receivePacket.address.hostAddress)) {
                null
            } else {
                val json = JSONObject(String(receivePacket.data))
                // Missing fields fall back to defaults: name "Unknown", status STATUS_UNKNOWN, and
                // msg and verifyIp empty.
                val deviceName = json.optString("name", "Unknown")

                UdpInfo(
                    deviceName,
                    receivePacket.address.hostAddress,
                    receivePacket.port,
                    json.optInt("status", STATUS_UNKNOWN),
                    json.optString("msg", ""),
                ).apply {
                    this.verifyIp = json.optString("verifyIp", "")
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Filled on first use and then reused, so addresses gained or lost later are not seen by the
     * own-packet filter in parseUdpInfo or by isVerifyIpLocal.
     */
    private val localIp: Lazy<ArrayList<String>> = lazy {
        getLocalIpAddresses()
    }

    fun getLocalIps(): ArrayList<String> {
        return localIp.value
    }

    /**
     * 校验其他的设备已经连接到本设备，通过验证ip
     */
    fun isVerifyIpLocal(info: UdpInfo): Boolean {
        // True only when verifyIp equals one of this device's IPv4 addresses; a null verifyIp
        // never matches.
        return getLocalIps().find { it == info.verifyIp } != null
    }

    // 获取本地所有非回环的IPv4地址
    fun getLocalIpAddresses(): ArrayList<String> {
        val ips = ArrayList<String>()
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            // Walks every address on every interface, so a device on several networks yields
            // several entries.
            while (interfaces.hasMoreElements()) {
                val networkInterface = interfaces.nextElement()
                val inetAddresses = networkInterface.inetAddresses
                while (inetAddresses.hasMoreElements()) {
                    val inetAddress = inetAddresses.nextElement()
                    if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                        ips.add(inetAddress.hostAddress)
                    }
                }
            }
        } catch (e: SocketException) {
            // On a SocketException the list gathered so far is returned, and it may be empty.
            e.printStackTrace()
        }
        return ips
    }

    /**
     * Derives the subnet's directed broadcast address from the Wi-Fi DHCP lease, or returns the
     * limited broadcast address when dhcpInfo is null.
     */
    fun getBroadcastAddress(context: Context): InetAddress {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        wifi.dhcpInfo?.let { dhc ->
            logInfo("getBroadcastAddress  dhc.ipAddress = ${formatIpAddress(dhc.ipAddress)}")
            logInfo("getBroadcastAddress  netmask = ${formatIpAddress(dhc.netmask)}")


            var broadcast = dhc.ipAddress and dhc.netmask
            broadcast = broadcast or dhc.netmask.inv()

            logInfo("getBroadcastAddress  broadcast = ${formatIpAddress(broadcast)}")

            val quads = ByteArray(4)
            // Byte k of the int, counted from the low end, becomes octet k, so the lowest byte is
            // taken as the first octet of the address.
            for (k in 0..3) {
                quads[k] = (broadcast shr k * 8 and 0xFF).toByte()
            }
            return InetAddress.getByAddress(quads)
        }
        // The limited broadcast address reaches only the directly attached link.
        return InetAddress.getByName("255.255.255.255")
    }
}
