/*
 * Wraps one WifiP2pManager channel and one broadcast receiver, and relays every Wi-Fi Direct event
 * through an internal listener to an optional outside listener. The channel is opened at
 * construction on the main looper. start() registers the receiver. release() unregisters it, stops
 * peer discovery, swaps in a fresh coroutine scope and closes the channel. The LiveData fields are
 * only declared here and are never posted to in this class.
 */
package com.quavitia.tools.file.share.core.scan.hepler

import android.annotation.SuppressLint
import android.app.Application
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.fenvaro.wifip2plib.broadcast.DirectBroadcastReceiver
import com.quavitia.tools.file.share.core.scan.P2PInfo
import com.quavitia.tools.file.share.helper.CoroutineScopeHolder
import com.quavitia.tools.file.share.helper.closeQuietly
import com.quavitia.tools.file.share.util.log.logInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import listener.WifiP2pEventListener
import java.net.Socket

@SuppressLint("MissingPermission")
abstract class AbstractWifiP2pHelper(
    ctx: Application,
    val p2pManager: WifiP2pManager
) {
    /**
     * Stays null until setListener is called, so events that arrive earlier are dropped by the
     * safe calls below.
     */
    private var externalListener: WifiP2pEventListener? = null
    val socketPairs = MutableLiveData<Pair<Socket, Socket>>()
    val p2pInfos = MutableLiveData<P2PInfo?>()

    // 将 P2P 回调转发给外部监听器
    private val directListener = object : WifiP2pEventListener {

        override fun onPeersAvailable(wifiP2pDeviceList: Collection<WifiP2pDevice>) {
            externalListener?.onPeersAvailable(wifiP2pDeviceList)
        }

        override fun onSelfDeviceAvailable(wifiP2pDevice: WifiP2pDevice) {
            externalListener?.onSelfDeviceAvailable(wifiP2pDevice)
        }

        override fun onDisconnection(group: WifiP2pGroup?) {
            externalListener?.onDisconnection(group)
        }

        override fun onChannelDisconnected() {
            externalListener?.onChannelDisconnected()
        }

        override fun onConnectionInfoAvailable(wifiP2pInfo: WifiP2pInfo) {
            externalListener?.onConnectionInfoAvailable(wifiP2pInfo)
        }

        override fun onWifiP2pEnabled(enabled: Boolean) {
            externalListener?.onWifiP2pEnabled(enabled)
        }

    }
    val statusMessage = MutableLiveData<String?>()
    val errorMessage = MutableLiveData<String?>()
    /**
     * Reassigned in release, so coroutines can be launched again after a release.
     */
    var coroutineScope = CoroutineScopeHolder(SupervisorJob() + Dispatchers.Main)
    var channel: WifiP2pManager.Channel
    val p2pInfo: P2PInfo = P2PInfo()
    val app: Application = ctx
    private var broadcastReceiver: DirectBroadcastReceiver? = null

    init {
        // Passing directListener as the channel listener routes onChannelDisconnected through the
        // same forwarding path, with callbacks on the main thread.
        channel = p2pManager.initialize(app, Looper.getMainLooper(), directListener);
    }

    @SuppressLint("MissingPermission")
    open fun start() {
        registerBroadcastReceiver()
    }

    fun registerBroadcastReceiver() {
        val channel = this.channel
        // The receiver is built once and reused on later registrations.
        if (broadcastReceiver == null) {
            broadcastReceiver = DirectBroadcastReceiver(p2pManager, channel, directListener)
        }
        app.registerReceiver(
            broadcastReceiver, DirectBroadcastReceiver.getIntentFilter()
        )
        // 获取设备信息
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // On API 29 and above this asks for the local device info; the empty lambda ignores
            // the device it is handed.
            p2pManager.requestDeviceInfo(channel) { }
        }
    }

    open fun release() {
        logInfo("AbstractWifiP2PHelper release")
        // Runs before the channel is closed, so the stop request still has an open channel.
        stopDiscovery()
        coroutineScope.closeQuietly()
        coroutineScope = CoroutineScopeHolder(SupervisorJob() + Dispatchers.Main)
        // Any Exception or Error from closing the channel is printed and not rethrown.
        try {
            channel?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
    }

    open fun closeChannel() {
        channel?.close()
    }

    open fun stopDiscovery() {
        try {
            // unregisterReceiver throws if the receiver is not registered. Because the throw lands
            // in the catch below, stopPeerDiscovery is then skipped.
            if (broadcastReceiver != null) {
                app.unregisterReceiver(broadcastReceiver!!)
            }
            channel?.let {
                p2pManager.stopPeerDiscovery(
                    it,
                    LoggingActionListener("AbstractWifiP2PHelper stopPeerDiscovery")
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("zhangsan", "发生异常:" + e.message)
        }
    }

    /**
     * Holds a single listener, and a new call replaces the previous one.
     */
    fun setListener(listener: WifiP2pEventListener) {
        externalListener = listener
    }
}
