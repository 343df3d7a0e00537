/*
 * Scans for nearby devices over Wi-Fi through a bound SendWlanService, and turns a scanned QR code
 * into a device to send to. onCreate starts and binds the service, then registers a receiver whose
 * Wi-Fi and connectivity broadcasts drive refreshScan. refreshScan either asks the service to
 * discover or clears the device list. Discovery results arrive through the WlanInterfaceImpl
 * listener, which keeps the shared devices map in step. handleScanResult reads that map and
 * prefers a discovered entry with the same device name before opening SendWaitPPActivity. timedOut
 * records the last refresh outcome, so disconnect and close are called only when that outcome
 * changes.
 */
package com.quavitia.tools.file.share.ui.qr

import common.NetworkUtils
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.IBinder
import com.quavitia.tools.file.share.core.scan.P2PInfo
import com.quavitia.tools.file.share.dialog.PermissionDialogs
import com.quavitia.tools.file.share.helper.isContextValid
import com.quavitia.tools.file.share.service.wlan.SendWlanService
import com.quavitia.tools.file.share.service.wlan.WlanCallback
import filemanager.tools.fenvaro.net.filemanager.FTP.FTPServerService
import com.quavitia.tools.file.share.ui.p2p.SendWaitPPActivity
import com.quavitia.tools.file.share.ui.p2p.WlanPermissionActivity

open class QrScanFindActivity: WlanPermissionActivity() {
    companion object {
        var TAG = "QrScanFindActivity"
    }

    var service: SendWlanService?=null
    private var serviceConnection: ServiceConnection? = null
    /**
     * Set to the current time on every discovery request and on every device-list update.
     */
    var lastScanTime = 0L
    /**
     * True after a refresh found Wi-Fi not connected; handleTimeout uses it to act only on
     * transitions.
     */
    var timedOut = false
    /**
     * Keys are small reusable indices: a new device takes the lowest index that no stored device
     * holds.
     */
    private val devices = HashMap<Int, P2PInfo>()
    /**
     * Lazy, so one instance is shared; removeListener must receive the same object that
     * addListener was given.
     */
    val wlanInterface: WlanCallback by lazy {
        WlanInterfaceImpl(this)
    }
    var receiver: BroadcastReceiver = object : BroadcastReceiver(){
        override fun onReceive(ctx: Context, intent: Intent) {
            refreshScan()
        }
    }

    /**
     * With Wi-Fi connected and enabled, a new discovery starts and any timed-out state is cleared.
     * Without a connection, the list is emptied and the timed-out state is entered. A connected
     * but not enabled state changes nothing.
     */
    private fun refreshScan() {
        if (FTPServerService.isWifiConnected()) {
           if(NetworkUtils.isWifiEnabled(this)){
               lastScanTime = System.currentTimeMillis()
               service?.discover()
               handleTimeout(false)

           }else if(NetworkUtils.isWifiEnabled(this)){
               lastScanTime = System.currentTimeMillis()
               service?.discover()
               handleTimeout(false)
           }
        } else {
            devices.clear()
            handleTimeout(true);
        }

    }


    fun openSendWait(context: Context, p2PInfo: P2PInfo) {
        SendWaitPPActivity.start(context, p2PInfo)
    }

    /**
     * The null check keeps repeated calls from binding twice. Once connected, the listener is
     * attached at once, but the service is started only when Wi-Fi is enabled, the activity
     * context is still valid and PermissionDialogs.checkWifiEnabled passes.
     */
    fun connectService() {
        if (serviceConnection == null) {
            serviceConnection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                    // Binders from any other service are ignored, which leaves service null.
                    if (binder !is SendWlanService.LocalBinder) return
                    service = binder.getService()
                    service?.addListener(wlanInterface)
                    if (NetworkUtils.isWifiEnabled(this@QrScanFindActivity))
                    {
                        if (!this@QrScanFindActivity.isContextValid() || !PermissionDialogs.checkWifiEnabled(this@QrScanFindActivity)) return
                        service?.start()
                    }
                }

                override fun onServiceDisconnected(name: ComponentName?) {
                    service?.removeListener(wlanInterface)
                    service = null
                }
            }
            bindService(
                Intent(this, SendWlanService::class.java),
                serviceConnection!!,
                Context.BIND_AUTO_CREATE
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The service is started as well as bound, so under Android rules unbinding in onDestroy
        // does not by itself stop it.
        startService(Intent(this, SendWlanService::class.java))
        connectService()
        registerScanReceiver()
    }

    private fun registerScanReceiver() {
        val filter = IntentFilter()
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(receiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // One try covers listener removal, unbinding and unregistering; an exception in an earlier
        // step skips the later ones and is only printed.
        try {
            service?.removeListener(wlanInterface)
            if (serviceConnection != null) {
                unbindService(serviceConnection!!)
            }
            serviceConnection = null
            unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun handleScanResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            val result = QrHelper.getScanResult(requestCode, resultCode, data)
            // fromJson runs in P2PInfo's companion scope on the scanned text; when it yields null,
            // the name compared below is the empty string.
            val p2pInfo = with(P2PInfo) { result.fromJson() }
            // Elvis binds tighter than ==, so each stored device name is compared with the scanned
            // name. A match returns the stored entry that came from discovery; otherwise the
            // scanned info itself is opened.
            val p2pInfo2 = devices.toList().firstOrNull {
                it.second.deviceName == p2pInfo?.deviceName ?: ""
            }?.second ?: p2pInfo
            if (p2pInfo2 == null) return
            openSendWait(context, p2pInfo2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private class WlanInterfaceImpl(
        private val activity:QrScanFindActivity
    ) :
        WlanCallback {
        override fun connect() {
        }

        // Drops stored devices that were not found again and stores up to five new ones under the lowest free index
        override fun onDevicesChanged(devices: MutableCollection<P2PInfo>) {
            super.onDevicesChanged(devices)

            // Matched incoming entries are removed from the caller's collection, so only unseen
            // devices remain afterwards. Example: stored {0:A, 1:B, 2:C}, incoming [B, D]. A and C
            // are dropped, B is removed from the input, and D is stored at index 0.
            activity.devices.toList().forEach { old ->
                val hit = devices.firstOrNull { new ->
                    old.second.deviceAddress == new.deviceAddress && old.second.instanceName == new.instanceName
                }
                if (hit != null) {
                    devices.remove(hit)
                } else {
                    activity.devices.remove(old.first)
                }
            }
            activity.lastScanTime = System.currentTimeMillis()
            devices.take(5).forEach {
                if (!activity.devices.containsValue(it)) {
                    var index = 0;
                    while (activity.devices.contains(index)) {
                        index++
                    }
                    activity.devices[index] = it
                }
            }
        }
    }

    /**
     * Calls disconnect only when entering the timed-out state and close only when leaving it;
     * repeated calls with the same value just reset the flag. Example: true, true, false calls
     * disconnect once, then close once.
     */
    private  fun handleTimeout(isTimeOut: Boolean) {
        if (isTimeOut) {
            if(!timedOut){
                service?.disconnect()
            }
            timedOut = true;
        } else {
            if(timedOut){
                service?.close()
            }
            timedOut = false;
        }
    }
}
