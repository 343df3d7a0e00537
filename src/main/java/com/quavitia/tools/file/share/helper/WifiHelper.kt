/*
 * Joins a Wi-Fi network through WifiManager's older API and reports the current SSID. connect
 * builds a WifiConfiguration for the cipher type, adds it, drops the current network, enables the
 * new one and reconnects. currentWifiSsid strips WifiManager's quotes, so isConnected can compare
 * it with a plain SSID.
 */
package com.quavitia.tools.file.share.helper

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager

/**
 * Joins and leaves Wi-Fi networks through WifiManager (the path below Android Q) and tells which
 * network the device is on.
 */
class WifiHelper(ctx: Context) {

    enum class WifiCipherType {
        WIFICIPHER_NOPASS,
        WIFICIPHER_WEP,
        WIFICIPHER_WPA
    }

    private val wifiManager =
        ctx.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /** The SSID of the current network without the quotes WifiManager puts around it. */
    fun currentWifiSsid(): String? {
        val ssid = wifiManager.connectionInfo?.ssid ?: return null
        return ssid.removeSurrounding("\"")
    }

    fun isConnected(ssid: String): Boolean = currentWifiSsid() == ssid

    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    fun connect(ssid: String, pwd: String, type: WifiCipherType): Boolean {
        if (!wifiManager.isWifiEnabled) {
            wifiManager.isWifiEnabled = true
        }
        val config = WifiConfiguration().apply {
            // WifiConfiguration expects the SSID and passphrases in quotes: "Home" is stored as
            // "\"Home\"".
            SSID = "\"" + ssid + "\""
            when (type) {
                WifiCipherType.WIFICIPHER_NOPASS ->
                    allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                WifiCipherType.WIFICIPHER_WEP -> {
                    wepKeys[0] = "\"" + pwd + "\""
                    wepTxKeyIndex = 0
                    allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                }
                WifiCipherType.WIFICIPHER_WPA -> {
                    preSharedKey = "\"" + pwd + "\""
                    allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
                }
            }
        }
        val netId = wifiManager.addNetwork(config)
        // -1 means addNetwork refused the entry; returning here leaves the current network
        // connected.
        if (netId == -1) return false
        wifiManager.disconnect()
        // true disables the other saved networks; the result is whether enabling worked, not
        // whether the link came up.
        val enabled = wifiManager.enableNetwork(netId, true)
        wifiManager.reconnect()
        return enabled
    }

    @Suppress("DEPRECATION")
    fun disconnect() {
        wifiManager.disconnect()
    }
}
