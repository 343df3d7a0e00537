/*
 * A bound service that runs the receiving side of a Wi-Fi P2P link and passes its events on to
 * registered WlanCallback listeners. The WifiP2PReceive helper is built lazily, and its LiveData
 * is observed with this service as lifecycle owner. Device info goes to onDeviceInfo, each socket
 * pair becomes an attached SocketTransfer followed by connect(), and each status message becomes
 * onDeviceDisconnected. startReceive and destroyIt switch isStarted, so the helper is started and
 * released at most once per cycle. Clients reach the instance through LocalBinder, and a listener
 * added late is replayed the current device info and connection state.
 */
package com.quavitia.tools.file.share.service.wlan

import android.content.Intent
import android.net.wifi.p2p.WifiP2pManager
import android.os.Binder
import android.os.IBinder
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import com.quavitia.tools.file.share.core.scan.P2PInfo
import com.quavitia.tools.file.share.core.scan.hepler.WifiP2PReceive
import com.quavitia.tools.file.share.core.transfer.SocketTransfer
import com.quavitia.tools.file.share.util.log.logInfo
import java.net.Socket

class ReceiveWlanService : AbstractWifiP2PService() {
    @Volatile
    var isStarted = false

    private var listeners: MutableList<WlanCallback> = mutableListOf()
    private val binder = LocalBinder()
    /**
     * The lazy helper is null when no WifiP2pManager is available, and then every helper?. call
     * does nothing, including the registration in addConnectListener.
     */
    val helper by lazy {
        val wifiP2pManager =
            getSystemService(WIFI_P2P_SERVICE) as? WifiP2pManager ?: return@lazy null
        WifiP2PReceive(application, wifiP2pManager).apply {
            // These observers are registered once, because the lazy block runs only on first
            // access.
            p2pInfos.observe(this@ReceiveWlanService) {
                notifyDeviceInfo(it)
            }
            socketPairs.observe(this@ReceiveWlanService) {
                setupTransfer(it, this)
            }
            statusMessage.observe(this@ReceiveWlanService) {
                notifyDisconnect(it)
            }
        }
    }

    private fun setupTransfer(
        it: Pair<Socket, Socket>, receive: WifiP2PReceive
    ) {
        try {
            val msgSocket = it.first
            val fileSocket = it.second
            // The store from obtainViewModelStore decides the SocketTransfer's scope, and the
            // AndroidViewModelFactory supplies the application to it.
            val transfer = ViewModelProvider(
                obtainViewModelStore(),
                ViewModelProvider.AndroidViewModelFactory(application)
            )[SocketTransfer::class.java]
            logInfo(
                "ReceiveWlanService()  local = ${msgSocket.localSocketAddress}, remote = ${msgSocket.remoteSocketAddress} " + ", local = ${fileSocket.localSocketAddress} ,remote = ${fileSocket.remoteSocketAddress}"
            )
            transfer.setSockets(msgSocket, fileSocket)
            attachTransfer(transfer)
            // Listeners are told only after attachTransfer, so transferInterface is already set
            // when connect() runs. Any exception is printed, and then onSocketCreated is skipped.
            listeners.forEach { l -> l.connect() }

            receive.onSocketCreated()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun notifyDeviceInfo(it: P2PInfo?) {
        logInfo("ReceiveWlanService mDeviceLiveData $it")
        if (it != null) {
            listeners.forEach { l -> l.onDeviceInfo(it) }
        }
    }

    private fun notifyDisconnect(it: String?) {
        if (it != null) {
            listeners.forEach { l -> l.onDeviceDisconnected(it) }
            Log.d("jdoe", "ReceiveWlanSer disConnectDevice:$it")
        }
    }

    fun addConnectListener(listener: WlanCallback) {
        helper?.run {
            logInfo("ReceiveWlanService addConnectListener $p2pInfo")
            // Device info is replayed only when an address is known and receiving has started, so
            // a listener added before startReceive gets no stale info.
            if (p2pInfo.deviceAddress.isNotEmpty() && isStarted) {
                listener.onDeviceInfo(p2pInfo)
            }
            // A non-null transferInterface means a socket pair was already attached, so the new
            // listener gets connect() at once.
            if (this@ReceiveWlanService.transferInterface != null) {
                listener.connect()
            }
            listeners.add(listener)
        }
    }

    fun startReceive() {
        // Repeated calls do nothing. isStarted becomes true even when the helper is null.
        if (!isStarted) {
            helper?.start()
            isStarted = true
        }
    }

    fun removeConnectListener(listener: WlanCallback) {
        listeners.remove(listener)
    }

    override fun destroyIt() {
        super.destroyIt()
        // Releasing only when started, then resetting the flag, lets a later startReceive start
        // the helper again. Listeners are kept.
        if (isStarted) {
            logInfo("ReceiveWlanService destroyIt")
            helper?.release()
            isStarted = false
        }
    }

    override fun onBind(intent: Intent): IBinder {
        // super.onBind is still called, but its result is replaced by the in-process LocalBinder.
        super.onBind(intent)
        return binder
    }

    inner class LocalBinder : Binder() {
        val service : ReceiveWlanService
            get() = this@ReceiveWlanService
    }

    override fun onDestroy() {
        super.onDestroy()
        logInfo("ReceiveWlanService onDestroy")
    }
}
