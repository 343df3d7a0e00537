/*
 * Bound service on the sending side that joins a peer's Wi-Fi hotspot and hands the resulting
 * socket pair to a transfer. A caller binds through LocalBinder, sets connectListener, starts a
 * Bluetooth search with startScan, then passes the chosen WifiShareInfo to tryConnect. On Android
 * Q and later tryConnect joins through a network request and connects hotClientConnect directly.
 * Below Q it joins through WifiHelper and stores ipInfo, and netChangeReceiver does the socket
 * connect once Wi-Fi broadcasts show the SSID joined. When hotClientConnect posts sockets, each
 * HotspotConnector is told, the Bluetooth command stops and a SocketTransfer is bound.
 */
package com.quavitia.tools.file.share.service.hot

import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Binder
import android.os.IBinder
import androidx.lifecycle.ViewModelProvider
import app.share.transfer.BluetoothPeer
import app.share.transfer.WifiShareInfo
import com.quavitia.tools.file.share.core.cmd.BtClientCommand
import com.quavitia.tools.file.share.core.connect.hot.HotClientConnect
import com.quavitia.tools.file.share.core.transfer.SocketTransfer
import com.quavitia.tools.file.share.helper.CoroutineScopeHolder
import com.quavitia.tools.file.share.helper.isQOrLater
import com.quavitia.tools.file.share.service.BaseTransferService
import com.quavitia.tools.file.share.util.log.logInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SendService : BaseTransferService() {

    /**
     * Single receiver for peer info and MAC reports from btClientCommand and for Wi-Fi change
     * notices from tryConnect; assigning it replaces the previous one.
     */
    var connectListener: ConnectCallback2? = null

    /**
     * Assigned only in tryConnect's pre-Q success path; netChangeReceiver reads it to decide which
     * SSID to check and rejoin.
     */
    var ipInfo: WifiShareInfo? = null

    private val binder = LocalBinder()

    val wifiConnector by lazy {
        WifiConnector(application)
    }

    /**
     * The observers are attached on first access, so no peer or MAC reports reach connectListener
     * until something such as startScan or tryConnect touches this property.
     */
    val btClientCommand by lazy {
        val viewModelProvider =
            ViewModelProvider(this.viewModelStore, ViewModelProvider.AndroidViewModelFactory(application))
        viewModelProvider.get(BtClientCommand::class.java).apply {
            // Null emissions are dropped; only a non-null pair reaches the listener.
            infoFlow.observe(this@SendService) {
                it?.let {
                    connectListener?.onConnected(it)
                }
            }
            getDisconnectedMacs().observe(this@SendService) {
                it?.let {
                    connectListener?.onMacDetected(it)
                }
            }
        }
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the others; onDestroy closes it and
     * sets it to null, so later Wi-Fi callbacks skip their launch through the safe call.
     */
    private var scope: CoroutineScopeHolder? = CoroutineScopeHolder(SupervisorJob() + Dispatchers.Main)

    /**
     * Told connect() when a socket pair arrives and disconnect() on any message from
     * hotClientConnect.
     */
    private var connectListeners = mutableListOf<HotspotConnector>()
    fun addConnectListener(listener: HotspotConnector) {
        logInfo("addConnectListener ${listener.javaClass.name}")
        connectListeners.add(listener)
    }

    fun removeConnectListener(listener: HotspotConnector) {
        logInfo("removeConnectListener ${listener.javaClass.name}")
        connectListeners.remove(listener)
    }

    val hotClientConnect by lazy {
        val viewModelProvider =
            ViewModelProvider(this.viewModelStore, ViewModelProvider.AndroidViewModelFactory(application))
        viewModelProvider.get(HotClientConnect::class.java).apply {
            // Order matters: listeners are told first, Bluetooth scanning stops, then a
            // SocketTransfer from this service's ViewModelStore receives the sockets and is bound
            // as the transfer interface.
            resultLiveData.observe(this@SendService) { (s, c) ->
                logInfo("transferLiveData SendService")
                logInfo("transferLiveData SendService ${connectListeners.size}")
                connectListeners.forEach { it.connect() }
                btClientCommand.stop()
                val socketTransfer = ViewModelProvider(
                    this@SendService.viewModelStore,
                    ViewModelProvider.AndroidViewModelFactory(application)
                ).get(SocketTransfer::class.java).apply {
                    setSockets(s, c)
                }
                bindTransferInterface(socketTransfer)
            }
            // The message value is not inspected; any emission tells every HotspotConnector to
            // disconnect.
            messageLiveData.observe(this@SendService) {
                connectListeners.forEach { it.disconnect() }
            }
        }
    }

    /**
     * Acts only while no transfer is bound and ipInfo is set, and only below Q; it either rejoins
     * the saved SSID or, once it is joined, starts the socket connect.
     */
    val netChangeReceiver by lazy {
        NetworkConnectChangedReceiver(application) {
            if (transferInterface == null)
                ipInfo?.let {
                    logInfo("tryConnect ipInfo.ssid = ${it.ssid}, getCurrentWifiSSID = ${wifiConnector.helper.currentWifiSsid()},isGivenWifiConnect = ${wifiConnector.helper.isConnected(it.ssid)}")
                    // Reconnect to the saved hotspot only below Android Q
                    if (!isQOrLater()) {
                        if (!wifiConnector.helper.isConnected(it.ssid)) {
                            logInfo("senService tryConnect error ${it.ssid}")
                            // The callback only logs; the socket connect waits for a later
                            // broadcast that finds the SSID joined and takes the else branch.
                            wifiConnector.connectWifi(it.ssid, it.prePwd) { network, success ->
                                logInfo("senService tryConnect reConnect ${it.ssid}, connect status = $success")
                            }
                        } else {
                            hotClientConnect.tryConnect()
                        }
                    }
                }
        }
    }

    /**
     * Returns LocalBinder so an in-process client can call getService for this instance.
     */
    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        logInfo("SendService onBind")
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // Paired with the unregisterReceiver in onDestroy.
        registerReceiver(netChangeReceiver, IntentFilter().apply {
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        logInfo("SendService onDestroy")
        btClientCommand.stop()
        scope?.close()
        scope = null
        unregisterReceiver(netChangeReceiver)
    }

    fun startScan() {
        logInfo("SendService startScan 1")
        btClientCommand.search()
    }

    fun clearState() {

    }

    fun resetNetwork() {

    }

    fun releaseResources() {

    }

    /**
     * Ends the transfer before stopping Bluetooth and the service itself.
     */
    fun shutdown() {
        disconnectTransfer()
        btClientCommand.stop()
        stopSelf()
    }

    fun tryConnect(ipInfo: WifiShareInfo, pb: BluetoothPeer?) {
        logInfo("SendService tryConnect ${ipInfo.toJson()}")
        // Drops the current Wi-Fi network first so the join below starts from a disconnected
        // state.
        wifiConnector.disconnect()

        if (isQOrLater()) {
            wifiConnector.connectWifi(ipInfo.ssid, ipInfo.prePwd) { network, success ->
                scope?.launch(Dispatchers.Main) {
                    logInfo("tryConnect ipInfo.ssid = ${ipInfo.ssid}, getCurrentWifiSSID = ${wifiConnector.helper.currentWifiSsid()},isGivenWifiConnect = ${wifiConnector.helper.isConnected(ipInfo.ssid)}")
                    if (success) {
                        connectListener?.onWifiChanged()
                        btClientCommand.resetScan()
                        // The granted Network is passed on, then the peer, if given, is told over
                        // Bluetooth to start connecting.
                        hotClientConnect.tryConnect(network)
                        pb?.let {
                            btClientCommand.sendStartConnect(it)
                        }
                    } else {
                        logInfo("buildQ connectWifi error")
                    }
                }
            }
        } else {
            logInfo("senService tryConnect ${ipInfo.ssid}")
            if (wifiConnector.helper.isConnected(ipInfo.ssid)) {
                // Already on the SSID: connects at once with no Network, and neither notifies the
                // peer nor calls onWifiChanged.
                hotClientConnect.tryConnect(null)
            } else {
                // Below Q this callback runs before connectWifi returns; the peer is notified and
                // the scan reset whether or not the join succeeded, and the socket connect is left
                // to netChangeReceiver.
                wifiConnector.connectWifi(ipInfo.ssid, ipInfo.prePwd) { network, success ->
                    logInfo("isGivenWifiConnect = ${wifiConnector.helper.isConnected(ipInfo.ssid)}")
                    if (success) {
                        this@SendService.ipInfo = ipInfo
                    } else {
                        logInfo("connectWifi error")
                    }
                    pb?.let {
                        btClientCommand.sendStartConnect(it)
                    }
                    connectListener?.onWifiChanged()
                    btClientCommand.resetScan()
                }
            }
        }
    }

    /**
     * In-process binder; it exposes the service object itself rather than an IPC interface.
     */
    inner class LocalBinder : Binder() {
        fun getService(): SendService = this@SendService
    }

}
