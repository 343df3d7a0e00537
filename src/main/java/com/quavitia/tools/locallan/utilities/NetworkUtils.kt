/*
 * Network checks exposed through the named companion NetworkChecker: VPN detection by interface
 * name, and Wi-Fi connection by combining WifiManager state with ConnectivityManager info.
 */
package com.quavitia.tools.locallan.utilities

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.util.Log
import java.net.NetworkInterface
import java.util.Collections

class NetworkUtils {

    companion object NetworkChecker {

        /**
         * Reports a VPN only if an interface is named exactly tun0 or ppp0; any failure while
         * listing interfaces yields false.
         */
        fun isDeviceInVpn(): Boolean {
            try {
                val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
                interfaces.forEach {
                    if (it.name.equals("tun0") || it.name.equals("ppp0")) {
                        Log.d("devuser", "isDeviceInVPN  current device is in VPN.")
                        return true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        fun isWifiConnected(context: Context): Boolean {
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            return when {
                wifiManager.wifiState == WifiManager.WIFI_STATE_ENABLED -> {
                        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        // Reached only once Wi-Fi is enabled; the !! turns a null NetworkInfo into
                        // a NullPointerException instead of false.
                        cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)!!.isConnected
                }
                else ->
                    false
            }
        }
    }
}
