/*
 * Wraps WifiP2pManager's callback-style calls as suspend extension functions, each suspending in
 * suspendCancellableCoroutine until the framework's listener fires. Action calls resume with a
 * WifiActionResult: Success, or the entry whose code matches the failure reason. Query calls
 * resume with an Optional that is empty when the framework hands back null. The caller supplies
 * the Channel it got from the manager, and nothing is stored here. A plain Context check for Wi-Fi
 * connectivity sits alongside.
 */
package com.fenvaro.p2plib.wifi

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import androidx.annotation.RequiresApi
import java.util.Optional
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

@SuppressLint("MissingPermission")
suspend fun WifiP2pManager.connect(
    channel: WifiP2pManager.Channel, config: WifiP2pConfig
) = suspendCancellableCoroutine<WifiActionResult> {
    // Resumes only while the coroutine is still active, so a listener that fires after
    // cancellation is ignored instead of resuming a cancelled continuation.
    connect(channel, config, object : WifiP2pManager.ActionListener {
        override fun onSuccess() {
            if (it.isActive) {
                it.resume(WifiActionResult.Success)
            }
        }

        override fun onFailure(code: Int) {
            if (it.isActive) {
                // Maps the framework's reason code to the enum entry with the same code; first
                // throws NoSuchElementException if no entry has that code.
                it.resume(WifiActionResult.values().first { it.code == code })
            }
        }
    })
}

suspend fun WifiP2pManager.cancelConnect(
    channel: WifiP2pManager.Channel
) = suspendCancellableCoroutine<WifiActionResult> {
    cancelConnect(channel, object : WifiP2pManager.ActionListener {
        override fun onSuccess() {
            if (it.isActive) {
                it.resume(WifiActionResult.Success)
            }
        }

        override fun onFailure(code: Int) {
            if (it.isActive) {
                it.resume(WifiActionResult.values().first { it.code == code })
            }
        }
    })
}

@SuppressLint("MissingPermission")
suspend fun WifiP2pManager.discoverPeers(
    channel: WifiP2pManager.Channel
) = suspendCancellableCoroutine<WifiActionResult> {
    discoverPeers(channel, object : WifiP2pManager.ActionListener {
        override fun onSuccess() {
            if (it.isActive) {
                it.resume(WifiActionResult.Success)
            }
        }

        override fun onFailure(code: Int) {
            if (it.isActive) {
                it.resume(WifiActionResult.values().first { it.code == code })
            }
        }
    })
}

@SuppressLint("MissingPermission")
@RequiresApi(29)
suspend fun WifiP2pManager.requestDeviceInfo(
    channel: WifiP2pManager.Channel
) = suspendCancellableCoroutine<Optional<WifiP2pDevice>> {
    // Needs API 29; a null device from the framework becomes Optional.empty().
    requestDeviceInfo(channel) { device ->
        if (it.isActive) {
            it.resume(Optional.ofNullable(device))
        }
    }
}

@SuppressLint("MissingPermission")
suspend fun WifiP2pManager.requestPeers(
    channel: WifiP2pManager.Channel
) = suspendCancellableCoroutine<Optional<WifiP2pDeviceList>> {
    requestPeers(channel) { peers ->
        it.resume(Optional.ofNullable(peers))
    }
}

suspend fun WifiP2pManager.requestConnectionInfo(
    channel: WifiP2pManager.Channel
) = suspendCancellableCoroutine<Optional<WifiP2pInfo>> {
    requestConnectionInfo(channel) { info ->
        if (it.isActive) {
            // Yields empty both when info is null and when it has no groupOwnerAddress, so a
            // present result always carries an owner address.
            it.resume(Optional.ofNullable(info?.groupOwnerAddress?.let { info }))
        }
    }
}

suspend fun WifiP2pManager.removeGroup(
    channel: WifiP2pManager.Channel
) = suspendCancellableCoroutine<WifiActionResult> {
    removeGroup(channel, object : WifiP2pManager.ActionListener {
        override fun onSuccess() {
            if (it.isActive) it.resume(WifiActionResult.Success)
        }

        override fun onFailure(code: Int) {
            if (it.isActive)
                it.resume(WifiActionResult.values().first { it.code == code })
        }
    })
}


/**
 * Returns true only if the Wi-Fi radio reports the enabled state and the connectivity service also
 * reports the Wi-Fi network as connected.
 */
fun Context.isWifiConnected(): Boolean {
    val wm = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    // 3 is WifiManager.WIFI_STATE_ENABLED
    if (wm.wifiState !=3) return false
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
    // A null NetworkInfo, when no Wi-Fi network is known, compares unequal to true and gives
    // false.
    return wifiNetwork?.isConnected == true
}
