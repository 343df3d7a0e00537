/*
 * Runs the sending side of a Wi-Fi P2P share as a bound Android service. It lazily builds a
 * WifiP2PSend helper from the system Wi-Fi P2P manager. It then observes the helper's LiveData
 * streams, with the service as lifecycle owner, and passes found peers, list changes, disconnect
 * messages and removed peers to the registered WlanCallback listeners. When a socket pair arrives,
 * it wires a SocketTransfer view model to the sockets, attaches it and stops peer polling. Clients
 * bind, call start before the other calls, and destroy releases the helper only if start ran.
 */
package com.quavitia.tools.file.share.service.wlan

import android.content.Intent
import android.net.wifi.p2p.WifiP2pManager
import android.os.Binder
import android.os.IBinder
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quavitia.tools.file.share.core.scan.P2PInfo
import com.quavitia.tools.file.share.core.scan.hepler.WifiP2PSend
import com.quavitia.tools.file.share.core.transfer.SocketTransfer
import com.quavitia.tools.file.share.util.log.logInfo

class SendWlanService : AbstractWifiP2PService() {

    /**
     * Holds a copy of the latest peer list. It is cleared and refilled on each change, and this
     * same collection is handed to listeners.
     */
    private val devices: MutableCollection<P2PInfo> = ArrayList()
    private val listeners: MutableList<WlanCallback> = ArrayList()
    private var isFormedListener: ((Boolean) -> Unit)? = null

    /**
     * Stays null when the system service is not a WifiP2pManager, so every public method below
     * then does nothing. The observers are registered once, on first access.
     */
    val helper:WifiP2PSend? by lazy {
       val manager: Any? = getSystemService(WIFI_P2P_SERVICE)
       if(manager is WifiP2pManager) {
            WifiP2PSend(application, manager).also { send ->
                send.setOnConnectListener { isFormed ->
                    Log.d("chenmo", "SendWlanService isFormed: $isFormed")
                    isFormedListener?.invoke(isFormed)
                }

                send.socketPairs.observe(this@SendWlanService) { pair ->
                    if (pair != null) {
                        // The provider uses this service's viewModelStore, so repeated socket
                        // pairs get the same SocketTransfer instance while the store lives.
                        val transfer: SocketTransfer = ViewModelProvider(
                            viewModelStore,
                            ViewModelProvider.AndroidViewModelFactory(application)
                        )[SocketTransfer::class.java]
                        logInfo(
                            "SendWlanService()  local = " +
                                    pair.first.localSocketAddress + ", remote = " + pair.first.remoteSocketAddress
                                    + " , local = " +
                                    pair.second.localSocketAddress + " ,remote = " + pair.second.remoteSocketAddress
                        )

                        transfer.setSockets(pair.first, pair.second)
                        attachTransfer(transfer)

                        // launchWhenCreated holds the connect callbacks until the service's
                        // lifecycle is at least CREATED.
                        lifecycleScope.launchWhenCreated {
                            listeners.forEach(WlanCallback::connect)
                        }

                        // Peer polling stops once sockets exist; close restarts it.
                        send.stopPollJob()

                    }
                }

                //发现设备
                send.p2pInfos.observe(this@SendWlanService) { info ->
                    if (info == null) return@observe
                    listeners.forEach { it.onPeerAdded(info) }
                }

                //列表变化
                send.peersLiveData.observe(this@SendWlanService) { list ->
                    Log.d("chenmo", "观察到变化:$list")
                    if (list == null) return@observe
                    // The collection is replaced in full, not merged, so peers missing from the
                    // new list drop out.
                    this.devices.clear()
                    this.devices.addAll(list)
                    listeners.forEach { it.onDevicesChanged(devices) }
                }

                send.statusMessage.observe(this@SendWlanService) { msg ->
                    Log.d("chenmo", "SendWlanService disConnectDevice:$msg")
                    if (msg == null) return@observe
                    listeners.forEach { it.onDisconnected(msg) }
                }



                send.infoLiveData.observe(this@SendWlanService) { info ->
                    if (info == null) return@observe
                    listeners.forEach { callback -> callback.onPeerRemoved(info) }
                }
            }
        }else{
           null.also { _ ->
               Exception().printStackTrace()
           }
        }
    }
    private var started: Boolean = false

    /**
     * Callers cast the result to LocalBinder and call getService to reach this instance.
     */
    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return this.binder
    }

    val binder: LocalBinder by lazy { LocalBinder() }
    /**
     * The started flag makes repeated start calls do nothing until destroy resets it.
     */
    fun start() {
        if (!started) {
            helper?.start()
            started = true
        }
    }

    override fun destroy() {
        super.destroy()
        if (started) {
            logInfo("SendWlanService destroyIt")
            helper?.release()
            started = false
        }
    }

    fun disconnect() {
        helper?.cancelPollJob()
    }

    fun discover() {
        helper?.registerDnsSdListeners()
    }

    fun connectDevice(p2PInfo: P2PInfo?) {
        helper?.resetConnection(p2PInfo)
    }

    fun close() {
        helper?.startPollRequestPeers()
    }

    fun connectPeer(p2PInfo: P2PInfo) {
        helper?.tryConnect(p2PInfo)
    }

    fun addListener(callback: WlanCallback) {
        // A listener added while transfer is non-null gets connect at once, before it joins the
        // list, so late binders still learn of an existing link.
        if(transfer != null)
            callback.connect()
        listeners.add(callback)
    }
    fun removeListener(callback: WlanCallback){
        listeners.remove(callback)
    }

    /**
     * Only one formed listener is kept; a later call replaces the earlier one.
     */
    fun setFormedListener(formedListener: (Boolean) -> Unit) {
        isFormedListener = formedListener
    }

    inner class LocalBinder : Binder() {
        fun getService(): SendWlanService {
            return this@SendWlanService
        }
    }
}
