package com.quavitia.tools.locallan.utilities

import com.quavitia.tools.locallan.data.Device
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * What ScanDeviceKit reports to, and where it learns the address whose /24 it scans.
 */
class ScanListener {

    interface ScanCallbacks {
        /** code 0: [device] answered at host [index]; 1: no answer (device is null). */
        fun onResult(device: Device?, index: Int, code: Int)

        fun onFinished()
    }

    companion object {
        /**
         * The setting "locallan.scan.localIp" (a system property) names the address to scan
         * around instead of the device's own, e.g. 127.0.0.1 for a run on this machine.
         */
        const val LOCAL_IP_SETTING = "locallan.scan.localIp"

        /** This device's site-local IPv4 address, or null when it has none. */
        fun getLocalIp(): String? {
            System.getProperty(LOCAL_IP_SETTING)?.let { return it }
            try {
                for (networkInterface in NetworkInterface.getNetworkInterfaces()) {
                    for (address in networkInterface.inetAddresses) {
                        if (address is Inet4Address && !address.isLoopbackAddress && address.isSiteLocalAddress) {
                            return address.hostAddress
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}
