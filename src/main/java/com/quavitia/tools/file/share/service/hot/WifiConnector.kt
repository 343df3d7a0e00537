/*
 * Joins a Wi-Fi network by SSID and WPA2 passphrase and reports the outcome through a (Network?,
 * Boolean) callback. On Android Q and later it files a ConnectivityManager network request and
 * returns the WifiNetworkCallback, which unregisterCallback accepts to release the request. Below
 * Q it calls WifiHelper.connect synchronously, hands the callback a null Network with that result,
 * and returns null.
 */
package com.quavitia.tools.file.share.service.hot

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiNetworkSpecifier
import com.quavitia.tools.file.share.helper.WifiHelper
import com.quavitia.tools.file.share.helper.isQOrLater
import com.quavitia.tools.file.share.util.log.logInfo
import net.fenvaro.android.xmlparser.application.AbstractApplication

class WifiConnector(
    val ctx: Context,
    val helper: WifiHelper = WifiHelper(ctx)
) {

    /**
     * Suppressed because the Q-only builder calls sit behind isQOrLater.
     */
    @SuppressLint("NewApi")
    fun connectWifi(
        ssid: String,
        pwd: String,
        call: (Network?, Boolean) -> Unit,
    ): NetworkCallback? {
        logInfo("connectWifi")
        if (isQOrLater()) {
            logInfo("connectWifi buildQ")
            val wifiNetworkSpecifier = WifiNetworkSpecifier.Builder()
                .setSsid(ssid)
                .setWpa2Passphrase(pwd)
                .build()

            // Dropping NET_CAPABILITY_INTERNET lets a hotspot without internet access satisfy the
            // request.
            val request =
                NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(wifiNetworkSpecifier)
                    .build()

            return WifiNetworkCallback(call).also {
                (AbstractApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).requestNetwork(
                    request,
                    it
                )
            }
        } else {
            // Runs the callback before returning, with a null Network and the boolean from
            // helper.connect.
            call.invoke(
                null,
                helper.connect(ssid, pwd, WifiHelper.WifiCipherType.WIFICIPHER_WPA)
            )
        }
        return null
    }

    /**
     * Maps onAvailable to (network, true) and onUnavailable to (null, false) for the caller's
     * lambda.
     */
    class WifiNetworkCallback(private val callback: (Network?, Boolean) -> Unit) :
        ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            logInfo("connectWifi onAvailable")
            callback.invoke(network, true)
        }

        override fun onUnavailable() {
            logInfo("connectWifi onUnavailable")
            callback.invoke(null, false)
        }
    }

    /**
     * Delegates to WifiHelper; it does not release requests made through connectWifi on Q and
     * later.
     */
    fun disconnect() {
        helper.disconnect()
    }

    fun unregisterCallback(networkCallback: NetworkCallback) {
        (AbstractApplication.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(
            networkCallback
        )
    }
}
