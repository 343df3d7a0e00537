/*
 * Tracks Wi-Fi Direct as one immutable State held by a Stateable: the peers found, the current
 * group connection and a handshake slot. init obtains the WifiP2pManager and a main-looper channel
 * and registers a receiver. On peer or connection broadcasts, the receiver queries the manager in
 * a main-thread coroutine and copies the answer into the state. discover reports its outcome to
 * listeners added by observeResult, observePeers forwards only changed peer lists, and stop undoes
 * the registration.
 */
package com.fenvaro.p2plib.wifi

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.p2p.WifiP2pManager
import android.os.Looper
import com.almero.tfiletransporter.transferproto.p2pconn.P2pConnection
import com.fenvaro.p2plib.core.Stateable
import com.fenvaro.p2plib.core.createStateable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.net.InetAddress
import java.util.Optional
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Wi-Fi Direct: the manager and channel, the peers found, the group connection and the
 * handshake over it, as one state.
 */
class PeersRequest : Stateable<PeersRequest.Models.State> by createStateable(Models.State()) {
    object Models {
        data class Peer(val deviceName: String, val deviceAddress: String)
        data class WifiConnection(val isGroupOwner: Boolean, val groupOwnerAddress: InetAddress)
        data class Handshake(
            val connection: P2pConnection,
            val localAddress: InetAddress,
            val remoteAddress: InetAddress,
            val remoteDeviceName: String
        )
        /**
         * Optional.empty means no group connection or no handshake yet. Each update copies the
         * state rather than changing it.
         */
        data class State(
            val peers: List<Peer> = emptyList(),
            val wifiConnection: Optional<WifiConnection> = Optional.empty(),
            val handshakeState: Optional<Handshake> = Optional.empty()
        )
    }

    /**
     * Set by init. Calling discover before init throws UninitializedPropertyAccessException.
     */
    lateinit var p2pManager: WifiP2pManager
    lateinit var channel: WifiP2pManager.Channel
    private var context: Context? = null
    /**
     * A CopyOnWriteArrayList lets observers be added while discover's coroutine iterates over
     * them.
     */
    private val resultObservers = CopyOnWriteArrayList<(WifiActionResult) -> Unit>()
    private val disposables = CompositeDisposable()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION -> CoroutineScope(Dispatchers.Main).launch {
                    // An empty answer or a missing device list becomes an empty peer list, which
                    // clears the stored peers.
                    val list = p2pManager.requestPeers(channel).orElse(null)?.deviceList ?: emptyList()
                    updateState { it.copy(peers = list.map { d -> Models.Peer(d.deviceName, d.deviceAddress) }) }
                        .subscribe({}, {})
                }
                WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION -> CoroutineScope(Dispatchers.Main).launch {
                    val info = p2pManager.requestConnectionInfo(channel).orElse(null)
                    updateState {
                        // A null connection info resets wifiConnection to empty.
                        it.copy(wifiConnection = Optional.ofNullable(info?.let { i -> Models.WifiConnection(i.isGroupOwner, i.groupOwnerAddress) }))
                    }.subscribe({}, {})
                }
            }
        }
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    fun init(context: Context) {
        this.context = context.applicationContext
        p2pManager = context.getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager
        // The main looper makes the channel's callbacks arrive on the main thread.
        channel = p2pManager.initialize(context, Looper.getMainLooper(), null)
        // Registered on the application context, which is the context stored above and later used
        // by stop to unregister.
        context.applicationContext.registerReceiver(receiver, IntentFilter().apply {
            addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
        })
    }

    /** Looks for peers; the outcome goes to observeResult's observers. */
    fun discover() {
        CoroutineScope(Dispatchers.Main).launch {
            val result = p2pManager.discoverPeers(channel)
            resultObservers.forEach { it(result) }
        }
    }

    fun stop() {
        // Unregistering a receiver that is not registered, such as when stop runs before init or
        // twice, throws IllegalArgumentException. runCatching ignores it.
        runCatching { context?.unregisterReceiver(receiver) }
        // clear() disposes the observePeers subscriptions but keeps the container usable for later
        // observers.
        disposables.clear()
        // Guarded because stop can run before init.
        if (::p2pManager.isInitialized) p2pManager.stopPeerDiscovery(channel, null)
    }

    fun updateState(newState: (Models.State) -> Models.State): Single<Models.State> = updateStateSingle(newState)

    fun observePeers(observer: (List<Models.Peer>) -> Unit) {
        // distinctUntilChanged passes a list only when it differs by equals. Peer is a data class,
        // so it compares by name and address.
        disposables.add(observeState().map { it.peers }.distinctUntilChanged().subscribe({ observer(it) }, {}))
    }

    fun observeResult(result: (WifiActionResult) -> Unit) {
        resultObservers.add(result)
    }
}
