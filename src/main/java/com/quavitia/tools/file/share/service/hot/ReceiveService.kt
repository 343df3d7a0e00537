/*
 * Bound service that receives over a hotspot. openWifiAp opens the access point, and onWifiApOpen
 * stores its details and starts the HotServerConnect server. When that start completes,
 * onWifiApOpen tells the listeners and wifiApCallback and calls btCmd.openListen. When the connect
 * publishes a socket pair, the listeners are told and btCmd stops listening. A SocketTransfer
 * ViewModel then gets the sockets and is bound with bindTransferInterface. Every ViewModel here
 * comes from the inherited viewModelStore. stopReceiving and onDestroy stop btCmd and close the
 * hotspot.
 */
package com.quavitia.tools.file.share.service.hot

import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import com.quavitia.tools.file.share.core.cmd.BtServerCommand
import com.quavitia.tools.file.share.core.connect.hot.HotServerConnect
import com.quavitia.tools.file.share.core.transfer.SocketTransfer
import com.quavitia.tools.file.share.service.BaseTransferService
import com.quavitia.tools.file.share.util.log.logInfo
import app.share.transfer.WifiShareInfo

class ReceiveService : BaseTransferService() {

    /**
     * Added and removed through addListener and removeListener; each listener hears when the
     * hotspot is ready and when a socket pair arrives.
     */
    private var listeners = mutableListOf<ConnectCallback>()
    var wifiApCallback: HotspotInfoCallback? = null
    var wifiApConfig: WifiShareInfo? = null
    var receiveCallback : HotspotCallback? = null

    private val temp: LocalBinder by lazy { LocalBinder() }
    /**
     * Returned from onBind so clients in the same process can reach the service instance directly.
     */
    inner class LocalBinder : Binder() {
        val service: ReceiveService
            get() = this@ReceiveService
    }

    /**
     * Created on first access, with observers tied to this service's lifecycle. Each state update
     * calls onStarted, and each non-null disconnected-MACs value is passed to onError.
     */
    private val btCmd: BtServerCommand by lazy {
        ViewModelProvider(viewModelStore, ViewModelProvider.AndroidViewModelFactory(application)).get(
            BtServerCommand::class.java
        ).apply {
            state.observe(this@ReceiveService) {
                receiveCallback?.onStarted()
            }
            getDisconnectedMacs().observe(this@ReceiveService) {
                if (it != null) {
                    receiveCallback?.onError(it)
                }
            }
        }
    }


    fun openWifiAp() {
        wifiApOpenHelper.openWifiAp(::onWifiApOpen)
    }

    private val wifiApOpenHelper: WifiApOpenHelper by lazy { WifiApOpenHelper(application) }

    private fun onWifiApOpen(
        ip: String,
        ssid: String,
        pwd: String,
        port: String?
    ) {
        // port and timeout are stored as 0; the port reported by the helper reaches only
        // wifiApCallback.
        val info = WifiShareInfo(
            ip = ip, port = 0, timeout = 0,
            ssid = ssid, prePwd = pwd
        )
        wifiApConfig = info
        try {
            // Reading connect here creates the ViewModel and its resultLiveData observer first.
            // Listeners, wifiApCallback and openListen run inside the block passed to
            // startAndComplete.
            connect.startAndComplete {
                listeners.forEach {
                    it.onWifiApReady(info)
                }
                wifiApCallback?.onHotspotInfo(info.ip, info.ssid, info.prePwd, port)
                btCmd.openListen(info)
            }
            logInfo("onWifiApOpen ip = $ip，ssid = $ssid")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("jdoe", "socket出错")
        }
    }

    fun closeWifiAp() {
        wifiApOpenHelper.close()
    }

    private val connect: HotServerConnect by lazy {
        ViewModelProvider(viewModelStore, ViewModelProvider.AndroidViewModelFactory(application))
            .get(HotServerConnect::class.java).apply {
                resultLiveData.observe(this@ReceiveService) { sockets ->
                    logInfo("transferLiveData ReceiveService")
                    listeners.forEach {
                        it.connect()
                    }
                    // A connection has arrived, so btCmd no longer listens.
                    btCmd.stopListening()
                    val transfer = ViewModelProvider(viewModelStore, ViewModelProvider.AndroidViewModelFactory(application)).get(
                        SocketTransfer::class.java)
                    // The pair's first and second sockets are passed in that order.
                    transfer.setSockets(sockets.first, sockets.second)
                    bindTransferInterface(transfer)
                }
            }
    }

    fun pauseReceiving() {}

    fun prepareReceiving() {}

    fun refreshState() {}


    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        // super.onBind still runs, so showForeground is triggered, but clients receive the
        // LocalBinder.
        return temp
    }


    override fun onDestroy() {
        super.onDestroy()
        logInfo("ReceiveService onDestroy")
        // If btCmd was never used, this access creates it.
        btCmd.stopListening()
        closeWifiAp()
    }

    fun stopReceiving() {
        // stopSelf only requests the stop. destroyIt runs right away, so the notification and
        // store are dealt with before btCmd, connect and the hotspot are closed.
        stopSelf()
        destroyIt()
        btCmd.stopListening()
        connect.closeSockets()
        closeWifiAp()
    }

    fun addListener(listener: ConnectCallback) {
        listeners.add(listener)
    }

    fun removeListener(listener: ConnectCallback) {
        listeners.remove(listener)
    }
}
