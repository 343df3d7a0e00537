/*
 * Finds nearby peers for sending over the local network and hands the one picked by a QR scan to
 * the send screen. start() launches and binds SendWlanService and registers a Wi-Fi/connectivity
 * receiver. The service reports devices to WlanDeviceCallback, which keeps peers in small numbered
 * slots. Network changes go through refreshState to setActive, which disconnects or closes the
 * service only when the active flag flips. A scan result is matched against peers, then connectTo
 * opens SendWaitPPActivity and drops the binding; release undoes start.
 */
package com.quavitia.tools.file.share.ui.qr

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.IBinder
import common.NetworkUtils
import com.quavitia.tools.file.share.core.scan.P2PInfo
import com.quavitia.tools.file.share.dialog.PermissionDialogs
import com.quavitia.tools.file.share.helper.isContextValid
import com.quavitia.tools.file.share.service.wlan.SendWlanService
import com.quavitia.tools.file.share.service.wlan.WlanCallback
import filemanager.tools.fenvaro.net.filemanager.FTP.FTPServerService
import com.quavitia.tools.file.share.ui.p2p.SendWaitPPActivity

open class ScanFind {
    companion object {
        var TAG = "ScanFind"
    }

    /**
     * Set only when the binding delivers a SendWlanService.LocalBinder and cleared in
     * onServiceDisconnected; every use goes through a null check, since it stays null until then.
     */
    var wlanService: SendWlanService? = null
    /**
     * Non-null means a binding exists; bindWlanService skips binding while it is set, and release
     * and connectTo unbind with it and reset it so a later start binds again.
     */
    private var serviceConnection: ServiceConnection? = null
    /**
     * Set to the current time in milliseconds whenever a device list arrives or refreshState
     * requests a discovery.
     */
    var lastScanTime = 0L

    private fun bindWlanService(activity: Activity) {
        if (serviceConnection == null) {
            serviceConnection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    if (service is SendWlanService.LocalBinder) {
                        // The listener is added first; start() runs only if there is a network
                        // connection, the activity is still valid and checkWifiEnabled passes.
                        wlanService = service.getService().apply {
                            addListener(wlanInterface)
                            if (NetworkUtils.isConnected(activity)) {
                                if (activity.isContextValid()) {
                                    if (PermissionDialogs.checkWifiEnabled(activity)) {
                                        start()
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onServiceDisconnected(name: ComponentName?) {
                    wlanService?.removeListener(wlanInterface)
                    wlanService = null
                }
            }
            activity.bindService(
                Intent(activity, SendWlanService::class.java),
                serviceConnection!!,
                Context.BIND_AUTO_CREATE
            )
        }
    }

    /**
     * Holds the last value given to setActive, so disconnect() runs only on a false-to-true change
     * and close() only on a true-to-false change; repeating a value leaves the service alone.
     */
    var resumed = false
    fun setActive(active: Boolean) {
        if (active) {
            if (!resumed) {
                wlanService?.disconnect()
            }
            resumed = true
        } else {
            if (resumed) {
                wlanService?.close()
            }
            resumed = false
        }
    }

    /**
     * Peers keyed by slot index; new devices take the lowest free index, so an existing peer keeps
     * its key while others come and go.
     */
    private val peers = hashMapOf<Int, P2PInfo>()
    fun onQrResult(context: Context, requestCode: Int, resultCode: Int, res: Intent?) {
        try {
            val scanResult = QrHelper.getScanResult(requestCode, resultCode, res)
            val info = with(P2PInfo) { scanResult.fromJson() }
            // A known peer with the scanned deviceName is used in place of the parsed info; if
            // none matches and parsing gave null, the method returns without connecting.
            val p = peers.toList().find {
                it.second.deviceName == (info?.deviceName ?: "")
            }?.second ?: info ?: return
            connectTo(context, p)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * One lazy instance, so removeListener always gets the same object that addListener was given.
     */
    val wlanInterface: WlanCallback by lazy { WlanDeviceCallback(this) }

    var wifiReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            refreshState(ctx)
        }
    }


    private fun registerWifiReceiver(activity: Activity) {
        val intent = IntentFilter().apply {
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }
        // Both actions are sticky broadcasts, so registering delivers the current state at once
        // and refreshState runs right away.
        activity.registerReceiver(wifiReceiver, intent)
    }

    fun release(activity: Activity) {
        // When there is neither a binding nor a connected service, this returns before unbinding or
        // unregistering the receiver.
        if (serviceConnection == null && wlanService == null) return
        // The try also covers unregisterReceiver, which throws if the receiver is not registered;
        // the exception is only printed.
        try {
            wlanService?.apply {
                disconnect()
                removeListener(wlanInterface)
            }
            if (serviceConnection != null) {
                // Unbinding does not call onServiceDisconnected, so wlanService keeps its
                // reference after this.
                serviceConnection?.let { activity.unbindService(it) }
                serviceConnection = null
            }
            activity.unregisterReceiver(wifiReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun start(activity: Activity) {
        // Starting the service before binding keeps it running after the unbind in connectTo or
        // release.
        activity.startService(Intent(activity, SendWlanService::class.java))
        bindWlanService(activity)
        registerWifiReceiver(activity)
    }

    private fun connectTo(context: Context, info: P2PInfo) {
        // Unbinds but leaves wlanService set, so a later release still disconnects and unregisters
        // the receiver but skips unbinding.
        SendWaitPPActivity.start(context, info, true)
        wlanService?.removeListener(wlanInterface)
        if (wlanService != null) {
            serviceConnection?.let { context.unbindService(it) }
            serviceConnection = null
        }
    }

    class WlanDeviceCallback constructor(private val find: ScanFind) : WlanCallback {
        // Nothing to do once connected
        override fun connect() {
        }

        override fun onDevicesChanged(devices: MutableCollection<P2PInfo>) {
            super.onDevicesChanged(devices)
            // Drop known peers that are gone, skip devices already known
            find.peers.toList().forEach { entry ->
                devices.find {
                    // Peers match on deviceAddress plus instanceName; a matched device is removed
                    // from the caller's collection, so only unknown devices reach the slot loop
                    // below.
                    entry.second.deviceAddress == it.deviceAddress && entry.second.instanceName == it.instanceName
                }?.also {
                    devices.remove(it)
                } ?: run {
                    find.peers.remove(entry.first)
                }
            }
            find.lastScanTime = System.currentTimeMillis()
            // Put up to five new devices into the first free slots
            devices.take(5).forEach {
                // This check uses P2PInfo equality, not the address and instanceName match above.
                if (!find.peers.containsValue(it)) {
                    // Example: with keys 0, 1 and 3 in use, the first new device gets 2 and the
                    // next gets 4.
                    var index: Int = 0
                    while (find.peers.containsKey(index)) {
                        index++
                    }
                    find.peers[index] = it
                }
            }
        }
    }

    private fun refreshState(context: Context) {
        // With Wi-Fi and a network connection, a discovery is requested and setActive(false)
        // closes the service if it was active; with Wi-Fi but no connection nothing changes.
        if (FTPServerService.isWifiConnected()) {
            if (NetworkUtils.isConnected(context)) {
                lastScanTime = System.currentTimeMillis()
                wlanService?.discover()
                setActive(false)
            } else if (NetworkUtils.isConnected(context)) {
                lastScanTime = System.currentTimeMillis()
                wlanService?.discover()
                setActive(false)
            }
        } else {
            // Without Wi-Fi all slots are emptied and setActive(true) disconnects the service on
            // the first such change.
            peers.clear()
            setActive(true)
        }
    }

}
