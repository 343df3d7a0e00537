/*
 * Tracks Wi-Fi Direct peers and reports whether any peer is in the CONNECTED state, through
 * connectionState (1 when one is found, 0 when none is) and deviceName. It relies on lifecycle
 * order: onCreate gets the manager and channel, onStart registers the DirectBroadcastReceiver,
 * onStop unregisters it, and onCleared closes the channel. Peer lists arrive in two ways: from the
 * receiver's onPeersAvailable, or from the requestPeers call in discoverDevice. Both paths refill
 * the shared devices list and reset failedCount before calling findAvailableDevice. If the view
 * model is never observed by a lifecycle, the manager stays null and discovery only runs its
 * callback.
 */
package com.fenvaro.cast.screenmirroring.ui.activity.screenmorring

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fenvaro.cast.screenmirroring.boradcast.DirectBroadcastReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScreenMirrorViewModel(application: Application) : AndroidViewModel(application),
    DefaultLifecycleObserver, WifiP2pManager.ChannelListener,
    DirectBroadcastReceiver.PeerEventListener {
    /**
     * The receiver is non-null only between registerReceiver and unregisterReceiver; the manager
     * and channel are set in onCreate.
     */
    private var receiver: DirectBroadcastReceiver? = null
    private var p2pManager: WifiP2pManager? = null
    private var channel: WifiP2pManager.Channel? = null


    /**
     * 发现设备广播
     */
    val discovering = MutableLiveData(false)


    /**
     * 最终成功连接后的设备名称
     */
    var deviceName: String? = null

    /**
     * 未处于已连接状态的设备数量
     */
    private var failedCount = 0

    /**
     * 周边发现的设备
     */
    private val devices = mutableListOf<WifiP2pDevice>()


    /**
     * 连接状态广播
     */
    val connectionState = MutableLiveData(0)


    /**
     * 发现设备
     */
    private fun discoverDevice(
        manager: WifiP2pManager?,
        channel: WifiP2pManager.Channel?,
        callback: (() -> Unit)? = null
    ) {
        // Without fine location permission the peer query is skipped, but the callback still runs
        // so callers are not left waiting.
        if (ContextCompat.checkSelfPermission(
                getApplication<Application>(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            callback?.invoke()
            return
        }
        // The channel was created on the main looper, so the requestPeers result and this block
        // both touch devices and failedCount on the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            devices.clear()
            // requestPeers returns Unit, so the elvis branch runs only when manager is null, and
            // then the callback is invoked directly.
            manager?.requestPeers(channel) { peers ->
                devices.addAll(peers.deviceList)
                // failedCount is reset before each count. For example, with 3 peers and none
                // connected it reaches 3, which equals devices.size, so state 0 is posted. With no
                // peers, findAvailableDevice returns early and 0 == 0 also posts 0.
                failedCount = 0
                //遍历全部设备查找已连接设备
                findAvailableDevice()
                //如果没有已连接的设备
                if (failedCount == devices.size) {
                    deviceName = null
                    connectionState.postValue(0)
                }
                callback?.invoke()
            } ?: callback?.invoke()
        }
    }


    /**
     * 获取周边设备
     */
    fun startDiscovery(callback: (() -> Unit)? = null) {
        // Uses the manager and channel captured in onCreate; both are null if onCreate has not
        // run.
        discoverDevice(p2pManager, channel, callback)
    }

    /**
     * 筛选已连接的设备
     */
    fun findAvailableDevice() {
        // On an empty list failedCount is left untouched, so callers that reset it see 0 == 0 and
        // treat the result as not connected.
        if (devices.size == 0) {
            return
        }
        try {
            // Every peer that is not connected adds one to failedCount. If several peers are
            // connected, the last one in the list sets deviceName, and 1 is posted once per
            // connected peer.
            for (i in 0 until devices.size) {
                if (devices[i].status == WifiP2pDevice.CONNECTED) {
                    deviceName = devices[i].deviceName
                    connectionState.postValue(1)
                } else {
                    failedCount++
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    fun cancelDiscovery() {

    }

    /**
     * The null check stops a repeated onStart from registering a second receiver. On API 33 and
     * above the receiver must be registered with an export flag, and here it is not exported.
     */
    fun registerReceiver() {
        if (receiver == null) {
            receiver = DirectBroadcastReceiver(p2pManager, channel, this)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getApplication<Application>().registerReceiver(
                    receiver,
                    DirectBroadcastReceiver.createIntentFilter(),
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                getApplication<Application>().registerReceiver(
                    receiver,
                    DirectBroadcastReceiver.createIntentFilter()
                )
            }
        }
    }


    /**
     * clearListener drops the receiver's reference to this view model before the field is cleared.
     */
    fun unregisterReceiver() {
        receiver?.let {
            getApplication<Application>().unregisterReceiver(it)
            receiver?.clearListener()
            receiver = null
        }
    }

    override fun onChannelDisconnected() {
    }

    override fun onCleared() {
        super.onCleared()
        // Channel.close is only available from API 27, so on older versions the reference is
        // simply dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            channel?.close()
        }
        channel = null
    }

    /**
     * Any change in connection info triggers a fresh peer query to recompute the connection state.
     */
    override fun onConnectionInfoAvailable(info: WifiP2pInfo?) {
        startDiscovery()
    }




    override fun onPeersAvailable(peers: MutableCollection<WifiP2pDevice>?) {
        // A null or empty peer list is ignored, so the previous state is kept. The discoverDevice
        // path behaves differently and posts 0 for an empty list.
        if (peers.isNullOrEmpty())
            return
        failedCount = 0
        devices.clear()
        devices.addAll(peers)
        findAvailableDevice()
        //如果没有已连接的设备
        if (failedCount == devices.size) {
            devices.clear()
            deviceName = null
            connectionState.postValue(0)
        }
    }


    override fun onThisDeviceChanged(device: WifiP2pDevice?) {

    }

    override fun onWifiStateChanged(enabled: Boolean) {

    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        try {
            p2pManager =
                getApplication<Application>().getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager
            // An existing channel is kept if onCreate runs again. A NullPointerException here
            // leaves the manager or channel null, so discovery then only calls back.
            channel = channel ?: p2pManager?.initialize(
                getApplication<Application>(),
                Looper.getMainLooper(),
                this
            )
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        registerReceiver()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        unregisterReceiver()
    }

    /**
     * Clears the cached peers and name; connectionState is left for the next peer query to update.
     */
    override fun onDisconnected() {
        devices.clear()
        deviceName = null
    }
}
