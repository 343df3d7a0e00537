/*
 * Wraps WifiP2pManager connect and createGroup behind a fine-location permission check and reports
 * each outcome to a (success, code) callback. The callback gets (false, -1) when the permission is
 * missing, (false, reason) on a framework failure, and (true, -1) on success. The caller owns the
 * manager and channel, and the helper keeps no state, so one shared instance serves all calls.
 * Results arrive later through ActionListener, not on return. statusText turns a peer's status
 * constant into a display label.
 */
package wifip2p

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WpsInfo
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pManager
import android.util.Log
import androidx.core.content.ContextCompat
import logging.LogHelper

/**
 * Wi-Fi P2P 单例：用于连接设备和创建群组。
 */
class WifiP2pHelper {

    companion object {
        @JvmField
        val instance: WifiP2pHelper = WifiP2pHelper()
    }

    fun connect(
        context: Context,
        wifiP2pDevice: WifiP2pDevice,
        wifiP2pManager: WifiP2pManager,
        channel: WifiP2pManager.Channel,
        callback: (Boolean, Int) -> Unit
    ) {
        // Without the permission the framework is never called. The -1 code keeps this case apart
        // from framework reason codes, which are not negative.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            callback.invoke(false, -1)
            return
        }
        val config = WifiP2pConfig()
        if (config.deviceAddress != null) {
            // Targets the chosen peer's address and uses push-button WPS setup.
            config.deviceAddress = wifiP2pDevice.deviceAddress
            config.wps.setup = WpsInfo.PBC
        }
        wifiP2pManager.connect(channel, config, object : WifiP2pManager.ActionListener {
            override fun onFailure(reason: Int) {
                LogHelper.logWithCode("连接 failure:", reason,"devuser")
                callback.invoke(false, reason)
            }

            override fun onSuccess() {
                Log.d("devuser", "连接 onSuccess")
                callback.invoke(true, -1)
            }
        })
    }

    fun createGroup(
        context: Context,
        wifiP2pManager: WifiP2pManager,
        channel: WifiP2pManager.Channel,
        callback: (Boolean, Int) -> Unit
    ) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            Log.d("devuser", "没有权限")
            callback.invoke(false, -1)
            return
        }
        wifiP2pManager.createGroup(channel, object : WifiP2pManager.ActionListener {
            override fun onFailure(reason: Int) {
                LogHelper.logWithCode("createGroup failure:", reason,"devuser")
                callback.invoke(false, reason)
            }

            override fun onSuccess() {
                Log.d("devuser", "createGroup onSuccess")
                callback.invoke(true, -1)
            }
        })
    }

    /**
     * The labels are Chinese for available, connected, failed, invited and unavailable; any other
     * value maps to the label for unknown.
     */
    fun statusText(status: Int): String = when (status) {
        WifiP2pDevice.AVAILABLE -> "可用的"
        WifiP2pDevice.CONNECTED -> "已连接"
        WifiP2pDevice.FAILED -> "失败的"
        WifiP2pDevice.INVITED -> "邀请中"
        WifiP2pDevice.UNAVAILABLE -> "不可用的"
        else -> "未知"
    }
}
