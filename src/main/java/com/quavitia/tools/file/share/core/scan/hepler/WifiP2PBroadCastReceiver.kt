/*
 * Turns system Wi-Fi P2P broadcasts into calls on a single WifiP2pEventListener and on the shared
 * WifiP2pManagerHelper. The listener is set afterwards through a setter; until then, or when it is
 * cleared, events are dropped, while peer and connection requests to the helper still go out. Each
 * of the four handled actions maps to one listener callback, and any other action is ignored.
 */
package com.quavitia.tools.file.share.core.scan.hepler

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.NetworkInfo
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pManager
import android.text.TextUtils
import androidx.core.content.ContextCompat

/**
 * BroadcastReceiver to get P2P related broadcast.
 */
class WifiP2PBroadCastReceiver(
    private val manager: WifiP2pManager?,
    private val channel: WifiP2pManager.Channel
) : BroadcastReceiver() {
    /**
     * Replaced rather than added to, so only the most recently set listener gets events.
     */
    private var listener: WifiP2pEventListener? = null
    fun setWifiP2PListener(wifiP2PListener: WifiP2pEventListener?) {
        listener = wifiP2PListener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null || TextUtils.isEmpty(intent.action)) {
            return
        }
        val action = intent.action
        if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION == action) {
            // Check to see if Wi-Fi is enabled and notify appropriate activity
            val state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1)
            // p2p state is enabled
            val isGroupFormed = state == WifiP2pManager.WIFI_P2P_STATE_ENABLED
            listener?.setGroupFormed(isGroupFormed)
        } else if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION == action) {
            // Call WifiP2pManager.requestPeers() to get a list of current peers
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Without fine location permission the change is dropped, and neither the listener
                // nor the helper is told.
                return
            }
            val deviceList: WifiP2pDeviceList? =
                intent.getParcelableExtra(WifiP2pManager.EXTRA_P2P_DEVICE_LIST)
            if (deviceList != null) {
                // The list from the broadcast is passed on first, then a fresh peer request
                // follows whether or not the extra was present.
                listener?.onPeersChanged(deviceList.deviceList)
            }
            WifiP2pManagerHelper.getInstance(context).requestPeers()
        } else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION == action) {
            // Respond to new connection or disconnections
            val networkInfo = intent.getParcelableExtra<NetworkInfo>(WifiP2pManager.EXTRA_NETWORK_INFO)
            // Connection info is requested only when connected and when both manager and listener
            // are present; otherwise the null branch runs.
            if (networkInfo != null && networkInfo.isConnected && manager != null && listener != null) {
                // Request P2P connection information
                WifiP2pManagerHelper.getInstance(context).requestConnectionInfo()
            } else {
                // Called both on disconnection and when connected without a manager, so a null
                // here does not always mean the link dropped.
                listener?.onConnectionInfoAvailable(null)
            }
        } else if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION == action) {
            // Respond to this device's wifi state changing
            val device: WifiP2pDevice? = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE)
            // The device may be null if the broadcast carries no extra, and it is passed on
            // unchanged.
            listener?.onThisDeviceChanged(device)
        }
    }
}
