/*
 * Turns Wi-Fi Direct system broadcasts into calls on a WifiP2pEventListener. A receiver registered
 * with getIntentFilter gets exactly the four actions that onReceive handles. State and own-device
 * changes are forwarded straight from the intent extras. Peer and connection changes are handled
 * differently: the broadcast only signals the change, so onReceive asks WifiP2pManager on the
 * given channel for current data, and the listener gets the answer later in the manager's
 * callback.
 */
package com.fenvaro.wifip2plib.broadcast

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.NetworkInfo
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pManager
import android.util.Log
import androidx.core.content.ContextCompat
import listener.WifiP2pEventListener

class DirectBroadcastReceiver(
    private val wifiP2pManager: WifiP2pManager,
    private val channel: WifiP2pManager.Channel,
    private val directionListener: WifiP2pEventListener
) : BroadcastReceiver() {

    companion object {
        /**
         * Any action added here without a matching branch in onReceive would be delivered but
         * ignored.
         */
        fun getIntentFilter(): IntentFilter {
            return IntentFilter().let {
                it.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
                it.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
                it.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
                it.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
                it
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Broadcasts with a null context or intent are dropped silently, since the permission
        // check needs the context.
        if (context == null || intent == null) {
            return
        }
        when (intent.action) {
            WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION -> {
                // check wifiP2pEnabled
                val state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1)
                // A missing extra yields -1, which is not the enabled value, so it is reported as
                // false, as is every other state.
                if (state == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
                    directionListener.onWifiP2pEnabled(true)
                } else {
                    directionListener.onWifiP2pEnabled(false)
                }
            }
            WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION -> {
                val device = intent.getParcelableExtra<WifiP2pDevice>(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE)
                // The device extra may be absent, and the listener is notified only when it is
                // present.
                device?.run {
                    directionListener.onSelfDeviceAvailable(this)
                }
            }
            WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION -> {
                // Without fine location permission, no peer request is made and the listener hears
                // nothing about this change.
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                // This broadcast carries no device list, so the current peers are fetched and
                // handed to the listener in the callback.
                wifiP2pManager.requestPeers(channel) { peers ->
                    directionListener.onPeersAvailable(peers.deviceList)
                }
            }
            WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION -> {
                val networkInfo = intent.getParcelableExtra<NetworkInfo>(WifiP2pManager.EXTRA_NETWORK_INFO)
                // A null NetworkInfo counts as disconnected and takes the else branch.
                if (networkInfo != null && networkInfo.isConnected) {
                    // Connection details such as the group owner are requested and passed to the
                    // listener in the callback.
                    wifiP2pManager.requestConnectionInfo(channel) { info ->
                        directionListener.onConnectionInfoAvailable(info)
                    }
                    Log.d("zhangsan", "已可以连接P2p设备")
                } else {
                    // The group extra is passed on unchecked, so the listener may receive null.
                    val p2pGroup = intent.getParcelableExtra<WifiP2pGroup>(WifiP2pManager.EXTRA_WIFI_P2P_GROUP)
                    directionListener.onDisconnection(p2pGroup)
                    //可以在这里弹窗提示断开连接
                    Log.d("zhangsan","与p2p设备断开连接")
                }
            }
        }
    }

}
