/*
 * Starts a local-only Wi-Fi hotspot and passes its SSID, pre-shared key, BSSID and the device's IP
 * to a HotspotInfoCallback. openWifiAp stores the callback, closes any earlier reservation and
 * asks for a new hotspot, but only when both the fine-location and change-Wi-Fi-state permissions
 * are granted. close() clears the callback and releases the reservation, so a start that finishes
 * afterwards is closed at once in onStarted. getIp prefers an address from NetworkUtils and falls
 * back to the DHCP address.
 */
package com.quavitia.tools.file.share.service.hot

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import androidx.core.content.ContextCompat
import common.NetworkUtils
import com.quavitia.tools.file.share.util.log.logInfo

@Suppress("DEPRECATION")
class WifiApOpenHelper(val ctx: Application) {
    var callback: HotspotInfoCallback? = null
    /**
     * Holds the running hotspot open until close() releases it or the next openWifiAp call closes
     * it.
     */
    private var reservation: WifiManager.LocalOnlyHotspotReservation? = null

    // Takes the last local IP found, otherwise falls back to the Wi-Fi DHCP address
    fun getIp(): String? {
        var ipAddress: String? = null
        // A null or empty result leaves ipAddress null, which sends the lookup to the DHCP
        // fallback below.
        NetworkUtils.getLocalAllIP()?.forEach {
            ipAddress = it
        }
        logInfo("getIp r getLocalAllIP = $ipAddress")
        val wifiManager = ctx.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val dhcpInfo = wifiManager.dhcpInfo
        // The DHCP integer is only formatted when no local address was found, although dhcpInfo is
        // always read.
        val ipapapapa = ipAddress ?: com.quavitia.tools.file.share.helper.formatIpAddress(dhcpInfo.ipAddress)
        logInfo("getIp ipAddress = $dhcpInfo")
        return ipapapapa
    }

    fun close(){
        callback = null
        reservation?.close()
        reservation = null
    }

    fun openWifiAp(open: HotspotInfoCallback) {
        callback = open
        reservation?.close()
        logInfo("openWifiAp build8")
        val wifiManager = ctx.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // If either permission is missing, nothing is requested and the callback is never called.
        if (ContextCompat.checkSelfPermission(
                ctx, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                ctx, Manifest.permission.CHANGE_WIFI_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // A null Handler is passed as the second argument, so the platform delivers these
            // callbacks on the main thread.
            wifiManager.startLocalOnlyHotspot(object : WifiManager.LocalOnlyHotspotCallback() {
                override fun onStarted(reservation: WifiManager.LocalOnlyHotspotReservation) {
                    super.onStarted(reservation)
                    // The request was cancelled before the hotspot came up
                    if (callback == null) {
                        reservation.close()
                        return
                    }

                    // Stored only after the cancellation check, so close() can later release
                    // exactly this reservation.
                    this@WifiApOpenHelper.reservation = reservation

                    val ssid = reservation.wifiConfiguration?.SSID
                    val password = reservation.wifiConfiguration?.preSharedKey
                    val bssid = reservation.wifiConfiguration?.BSSID ?: ""
                    // If getIp returns null, the hotspot stays up and the reservation is kept, but
                    // the callback is never told.
                    val ip = getIp()
                    if (ip != null) {
                        callback?.onHotspotInfo(ip, ssid, password, bssid)
                    }
                }

                override fun onStopped() {
                    super.onStopped()
                    logInfo("app开启热点：热点已关闭")
                }

                // Failure is only logged and the callback is not notified, so a caller waiting on
                // onHotspotInfo gets nothing.
                override fun onFailed(reason: Int) {
                    super.onFailed(reason)
                    logInfo("app开启热点：热点开启失败reason:$reason")
                }
            }, kotlin.run { null })
        }
    }


}
