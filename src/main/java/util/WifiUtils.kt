package util

import android.content.Context
import android.net.wifi.WifiManager

object WifiUtils {
    /**
     * The SSID of the connected Wi-Fi without its quotes; empty when unknown.
     */
    @JvmStatic
    fun getWifiName(context: Context): String {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        val ssid = wifiManager?.connectionInfo?.ssid ?: return ""
        if (ssid == WifiManager.UNKNOWN_SSID) return ""
        return ssid.removeSurrounding("\"")
    }
}
