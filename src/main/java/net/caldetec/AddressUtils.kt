/*
 * Finds this device's IPv4 addresses, and the broadcast address and prefix length for one of them.
 * Int and InetAddress are converted with net.util's toBytes and toInt. getLocalAddresses scans
 * every interface and keeps 4-byte addresses that are neither loopback nor link-local.
 */
package net.caldetec

import net.util.toBytes
import net.util.toInt
import java.net.InetAddress
import java.net.NetworkInterface

fun getLocalAddresses(): List<InetAddress> {
    val nets = NetworkInterface.getNetworkInterfaces()
    val result = mutableListOf<InetAddress>()
    while (nets.hasMoreElements()) {
        val net = nets.nextElement()
        val addresses = net.inetAddresses
        while (addresses.hasMoreElements()) {
            val address = addresses.nextElement()
            if (address.address.size == 4 && !address.isLinkLocalAddress && !address.isLoopbackAddress) {
                result.add(address)
            }
        }
    }
    return result
}

fun InetAddress.getBroadcastPrefix(): Pair<InetAddress, Short> {
    val net = NetworkInterface.getByInetAddress(this)
    val addresses = net.interfaceAddresses
    val candidates = addresses.filter { it.address == this }.mapNotNull { addr ->
        val broadcast = addr.broadcast ?: return@mapNotNull null
        val broadcastAddr = broadcast.address ?: return@mapNotNull null
        if (broadcastAddr.size == 4) addr else null
    }
    // Uses the first interface entry for this address that has an IPv4 broadcast. If none exists,
    // it falls back to the address built from (-1).toBytes(), with prefix length 24.
    val (broadcast, prefixLength) = candidates.firstOrNull()?.let { it.broadcast to it.networkPrefixLength }
        ?: (InetAddress.getByAddress((-1).toBytes()) to 24.toShort())
    return broadcast to prefixLength
}

fun Int.intToAddress(): InetAddress = InetAddress.getByAddress(this.toBytes())

fun InetAddress.toInt() = address.toInt()
