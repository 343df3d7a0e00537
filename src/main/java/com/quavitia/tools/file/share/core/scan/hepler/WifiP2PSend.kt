/*
 * Drives the sending side of a Wi-Fi Direct share: it finds nearby receivers through peer
 * discovery plus DNS-SD service responses, keeps them in buddies, publishes them on peersLiveData
 * and connects to a chosen one. start registers the broadcast receiver, channelListener and the
 * DNS-SD listeners, then starts a poll loop held in pollJob; startPollRequestPeers and
 * discoverPeers each launch a loop only when pollJob is null or inactive. tryConnect stops
 * polling, then either reuses a reachable cached group-owner address or runs removeGroup,
 * cancelConnect, CancelConnectCallback and connectWithFallback. When the group forms with this
 * device as client, channelListener opens the socket through ClientSocketHelper for the pending
 * target.
 */
package com.quavitia.tools.file.share.core.scan.hepler

import android.annotation.SuppressLint
import android.app.Application
import android.net.wifi.WpsInfo
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.net.wifi.p2p.nsd.WifiP2pDnsSdServiceRequest
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.quavitia.tools.action.kt.log.logTrace
import com.quavitia.tools.file.share.core.scan.P2PInfo
import com.quavitia.tools.file.share.core.scan.socket.ClientSocketHelper
import com.quavitia.tools.file.share.helper.isLocationGranted
import com.quavitia.tools.file.share.helper.isQOrLater
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.WifiP2pEventListener
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap

@SuppressLint("MissingPermission")
class WifiP2PSend(ctx: Application, mP2pManager: WifiP2pManager) :
    AbstractWifiP2pHelper(ctx, mP2pManager) {

    /**
     * Invoked with true once a group forms with this device as client; set through
     * setOnConnectListener, and nothing here invokes it with false.
     */
    private var connectListener: ((Boolean) -> Unit)? = null
    private var pollJob: Job? = null
    /**
     * Target the user asked to connect to: set by tryConnect, consumed when the group forms or a
     * cached host answers, and cleared by resetConnection and release. The DNS-SD response
     * listener also reads it to resume a connect once the target's address is known.
     */
    private var pendingInfo: P2PInfo? = null
    /**
     * Latest peer list, written by onPeersAvailable and PollPeersListener; tryConnect searches it
     * by device name to recover an address.
     */
    internal var peerDevices: Collection<WifiP2pDevice>? = null
    var sendEnabled: Boolean = false


    /**
     * Created on first use, so start does not build a ClientSocketHelper; socket failures show a
     * toast through SocketFailureAction.
     */
    private val clientSocketHelperLazy = lazy {
        ClientSocketHelper(coroutineScope, socketPairs, SocketFailureAction(ctx))
    }

    private val clientSocketHelper: ClientSocketHelper
        get() = clientSocketHelperLazy.value

    /**
     * Group-owner IP cache: requestConnectionInfo keys it by the owner's device address, and
     * tryConnect reads it by the target's device address to skip a new P2P negotiation. It is
     * written from callbacks while a coroutine in tryConnect reads it.
     */
    private val groupOwnerAddresses = ConcurrentHashMap<String, InetAddress>()


    private val channelListener = object : WifiP2pEventListener {

        override fun onSelfDeviceAvailable(wifiP2pDevice: WifiP2pDevice) {
            Log.d("zhangsan", "onSelfDeviceAvailable:" + wifiP2pDevice)
            // Reports without an address are skipped, so p2pInfo never gets a null address.
            if (wifiP2pDevice.deviceAddress == null) return
            p2pInfo.deviceName = wifiP2pDevice.deviceName
            p2pInfo.deviceAddress = wifiP2pDevice.deviceAddress
            p2pInfos.postValue(p2pInfo)
        }

        override fun onWifiP2pEnabled(enabled: Boolean) {
            Log.d("zhangsan", "wifiP2pEnable: " + enabled)
        }

        override fun onConnectionInfoAvailable(wifiP2pInfo: WifiP2pInfo) {
            Log.d("zhangsan", "Scan 管道奇效！")
            Log.d("zhangsan", "Scan isGroupOwner: " + wifiP2pInfo.isGroupOwner)
            Log.d("zhangsan", "Scan groupFormed: " + wifiP2pInfo.groupFormed)
            Log.d(
                "zhangsan",
                "Scan onConnectionInfoAvailable getHostAddress:" + wifiP2pInfo.groupOwnerAddress?.hostAddress
            )

            // Acts only when a group exists and this device is the client; as group owner nothing
            // happens here.
            if (wifiP2pInfo.groupFormed && !wifiP2pInfo.isGroupOwner) {
                connectAttempts = 0
                Log.d("zhangsan", "对方接受")
                connectListener?.invoke(true)
                // With a pending target, the owner address is used at once for the socket. let
                // returns Unit in that case, so the elvis branch runs only when pendingInfo is
                // null, and then the address is cached under its host address string.
                pendingInfo?.let { pending ->
                    infoLiveData.postValue(pending)
                    // Cleared before the socket starts, so a later connection-info broadcast for
                    // the same group only caches the address instead of reconnecting.
                    pendingInfo = null
                    connectSocket(wifiP2pInfo.groupOwnerAddress)
                } ?:

                wifiP2pInfo.groupOwnerAddress?.hostAddress?.let {
                    groupOwnerAddresses[it] = wifiP2pInfo.groupOwnerAddress
                }
            }
        }


        override fun onDisconnection(group: WifiP2pGroup?) {
            Log.d("zhangsan", "发送端onDisconnection")
            Log.d("zhangsan", "发送端断开连接啦")
            // Posts the former owner's device address on statusMessage, the same LiveData
            // connectWithFallback uses after a final failure; nothing is posted when the group or
            // its owner is null.
            group?.owner?.let { statusMessage.postValue(it.deviceAddress) }
        }

        override fun onChannelDisconnected() {
            Log.d("zhangsan", "onChannelDisconnected")
        }

        override fun onPeersAvailable(wifiP2pDeviceList: Collection<WifiP2pDevice>) {
            peerDevices = wifiP2pDeviceList
        }

    }

    /**
     * Cancels any ongoing P2P connect. With no channel, the listener is told success at once, so a
     * chain such as CancelConnectCallback still moves on to connect.
     */
    fun cancelConnect(listener: WifiP2pManager.ActionListener) {
        val p2pChannel = channel
        if (p2pChannel != null) {
            p2pManager.cancelConnect(p2pChannel, listener)
        } else {
            listener.onSuccess()
        }
    }

    /**
     * Drops the pending target and clears retrying, which makes a delayed retry in
     * connectWithFallback skip its tryConnect. It then cancels the P2P connect and the socket job
     * and restarts polling.
     */
    fun resetConnection(@Suppress("UNUSED_PARAMETER") info: P2PInfo?) {
        pendingInfo = null
        retrying = false

        channel?.let { c ->
            p2pManager.cancelConnect(c, LoggingActionListener("tryConnect removeGroup"))
        }
        clientSocketHelper.cancelJob()
        startPollRequestPeers()
    }

    /**
     * Unlike stopPollJob this keeps the reference, but a cancelled job reports isActive false, so
     * startPollRequestPeers and discoverPeers can still launch a new loop.
     */
    fun cancelPollJob() {
        pollJob?.cancel()
    }

    fun setOnConnectListener(listener: (Boolean) -> Unit) {
        connectListener = listener
    }

    /**
     * Called from PollPeersListener with each fresh peer list; drops buddies whose device address
     * is empty or missing from that list. Example: buddies {k1→AA, k2→BB} with peers {AA} removes
     * k2 and posts only AA's info. buddyAddresses is a separate list built by map, so removing
     * from buddies inside the loop does not disturb its iteration.
     */
    internal fun onPeersChanged(collection: Collection<WifiP2pDevice>) {
        Log.d("zhangsan", "设备数量:" + collection.size)
        val peers = collection.mapNotNull { it.deviceAddress }.toHashSet()
        Log.d("zhangsan", "startPollRequestPeers peers = " + peers)
        val buddyAddresses = buddies.values.map { it.deviceAddress }
        Log.d("zhangsan", "startPollRequestPeers buddiesTest now = " + buddyAddresses)
        // With no buddies, the empty collection is still posted so observers clear their list.
        if (buddyAddresses.isEmpty()) {
            Log.d("zhangsan", "buddiesTest为空")
            peersLiveData.postValue(buddies.values)
        }
        var changed = false
        buddyAddresses.forEach { buddyAddress ->
            Log.d("zhangsan", "触发forEach:" + buddyAddress)
            if (buddyAddress.isEmpty() || buddyAddress !in peers) {
                var key: String? = null
                // Finds the key of the buddy with this address; when several match, the last one
                // visited wins and only that entry is removed in this pass.
                buddies.forEach { (k, v) ->
                    if (v.deviceAddress == buddyAddress) {
                        key = k
                    }
                }
                key?.let {
                    buddies.remove(it)
                    changed = true
                }
            }
        }
        if (changed) {
            Log.d("zhangsan", "buddiesTest改变")
            peersLiveData.postValue(buddies.values)
        }
    }

    /**
     * Stops current peer discovery. Once that succeeds and location permission is granted, it
     * starts a loop that re-runs peer and service discovery every 3 seconds, and PollPeersListener
     * feeds each result into onPeersChanged. If stopPeerDiscovery fails, no loop is started.
     */
    fun discoverPeers() {
        p2pManager.stopPeerDiscovery(channel, object : LoggingActionListener("WifiP2PSend stopPollRequestPeers") {
            override fun onSuccess() {
                super.onSuccess()
                if (!app.isLocationGranted()) return
                // Shares pollJob with startPollRequestPeers, so no new loop is launched while
                // either loop is still active.
                if (pollJob == null || pollJob?.isActive == false) {
                    pollJob = coroutineScope.launch {
                        while (isActive) {
                            try {
                                p2pManager.discoverPeers(channel, PollPeersListener(this@WifiP2PSend))
                                p2pManager.discoverServices(channel,
                                    LoggingActionListener("WifiP2PReceive DNS discoverServices on Poll"))
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Log.d("zhangsan", "发现设备发生错误:" + e.message)
                                // Rethrown so that cancelling pollJob ends the loop instead of
                                // being caught along with other errors.
                                if (e is CancellationException) throw e
                            }
                            // This wait is outside the try, so cancellation during it ends the
                            // loop directly.
                            delay(3000)
                        }
                    }
                }
            }
        })
    }


    var connectAttempts = 0

    /**
     * On Android Q and later, chains requestNetworkInfo, requestConnectionInfo and
     * requestGroupInfo to learn at start whether this device is already a client of a group. If
     * so, it caches the owner's IP under the owner's device address for tryConnect. Below Q it
     * does nothing.
     */
    private fun requestConnectionInfo() {
        if (isQOrLater()) {

            val p2pChannel = channel
            if (p2pChannel != null) {
                coroutineScope.launch {
                    p2pManager.requestNetworkInfo(p2pChannel) { info ->
                        logTrace("buildQ requestNetworkInfo $info")
                        if (info.isConnected) {
                            Log.d("zhangsan", "isConnected")
                            p2pManager.requestConnectionInfo(p2pChannel) { connectionInfo ->
                                p2pManager.requestGroupInfo(p2pChannel) { group ->
                                    if (connectionInfo.groupFormed && !connectionInfo.isGroupOwner) {
                                        logTrace(
                                            "buildQ create send ${group.owner.deviceAddress} " + "" +
                                                    "${connectionInfo.groupOwnerAddress}"
                                        )

                                        // Keyed by the owner's device address, which is the key
                                        // tryConnect looks up.
                                        groupOwnerAddresses[group.owner.deviceAddress] =
                                            connectionInfo.groupOwnerAddress
                                        group.owner?.let {
                                            P2PInfo(
                                                it.deviceAddress,
                                                it.deviceName,
                                                it.deviceName,
                                                "default"
                                            ).apply {
                                                device = it
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            //发送端断开连接
                            Log.d("zhangsan", "Disconnection")
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers the broadcast receiver, removes any existing group, attaches channelListener,
     * registers the DNS-SD listeners, checks for an existing connection and starts polling.
     * setListener is in the same try as removeGroup, so it runs only if removeGroup did not throw.
     */
    override fun start() {

        registerBroadcastReceiver()
        try {
            p2pManager.removeGroup(channel, LoggingActionListener("WifiP2PSend removeGroup"))
            setListener(channelListener)
        } catch (e: Exception) {
            Log.d("zhangsan", "WifiP2pSend removeGroup发生错误:" + e.message)
            e.printStackTrace()
        }
        registerDnsSdListeners()
        requestConnectionInfo()
        startPollRequestPeers()
    }

    /**
     * Launches the poll loop in its own CoroutineScope on Dispatchers.Default, so only cancelling
     * pollJob stops it, not cancelling coroutineScope. The first cycle begins after 4 seconds
     * (1000 + 3000 ms). Each cycle then takes about 6 seconds: stop discovery
     * (StopDiscoveryCallback restarts peer and service discovery), wait 3 s, request peers, wait 3
     * s. Nothing happens if a loop is already active.
     */
    fun startPollRequestPeers() {
        try {
            if (pollJob == null || pollJob?.isActive == false) {
                pollJob = CoroutineScope(Dispatchers.Default).launch {

                    // Prunes buddies whose address is missing from the returned peers and posts
                    // the rest when any were removed; a null peer list leaves buddies untouched.
                    // Unlike onPeersChanged, it posts nothing when there are no buddies.
                    val peerListener = WifiP2pManager.PeerListListener { peers ->
                        val deviceList = peers?.deviceList ?: return@PeerListListener
                        val peersStatus = deviceList.mapNotNull { it?.deviceAddress }.toHashSet()
                        var changed = false
                        buddies.run {
                            this.values.map { it.deviceAddress }.forEach { buddyAddress ->
                                if (buddyAddress !in peersStatus) {
                                    // Picks the last entry with this address; if none is left,
                                    // that address is skipped.
                                    val key = this.entries.lastOrNull { it.value.deviceAddress == buddyAddress }?.key ?: return@forEach
                                    remove(key)
                                    changed = true
                                }
                            }
                        }

                        if (changed) {
                            peersLiveData.postValue(buddies.values)
                        }
                    }

                    delay(1000)
                    if (!this.isActive) return@launch

                    delay(3000)
                    if (!this.isActive) return@launch

                    while (isActive) {
                        p2pManager.stopPeerDiscovery(channel,
                            StopDiscoveryCallback(this@WifiP2PSend))
                        delay(3000)
                        if (!this.isActive) break
                        p2pManager.requestPeers(channel, peerListener)
                        if (!this.isActive) break
                        delay(3000)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Has no effect while the current poll loop is still active.
     */
    fun restartPolling() {
        startPollRequestPeers()
    }

    /**
     * Used by tryConnect and release; nulling pollJob lets a later startPollRequestPeers launch a
     * fresh loop.
     */
    fun stopPollJob() {
        pollJob?.cancel()
        pollJob = null
    }

    /**
     * Set when a connect failed and a retry is scheduled; the delayed retry runs only if this is
     * still true, so resetConnection can cancel it by clearing it.
     */
    var retrying: Boolean = false

    /**
     * An empty address returns at once; otherwise the target becomes pendingInfo and polling
     * stops. A reachable cached owner IP leads straight to the socket. Otherwise a P2P connect
     * with push-button WPS starts via removeGroup and cancelConnect, whose callback calls
     * connectWithFallback. With retry true, one further attempt follows a failure.
     */
    fun tryConnect(p2PInfo: P2PInfo, retry: Boolean = true) {
        if (p2PInfo.deviceAddress.isEmpty()) return
        pendingInfo = p2PInfo

        // 系统屏蔽了真实地址时，按设备名从已发现的设备里找回地址
        val address = if (p2PInfo.deviceAddress == "02:00:00:00:00:00") {
            // If peerDevices is null or empty, the whole call returns, leaving pendingInfo set but
            // starting nothing. Otherwise every peer whose name matches writes its address into
            // the target, so with duplicate names the last match wins; with no match the address
            // stays as it was.
            peerDevices?.takeIf { it.isNotEmpty() }?.forEach {
                if (it.deviceName == p2PInfo.deviceName) {
                    p2PInfo.deviceAddress = it.deviceAddress
                    pendingInfo?.deviceAddress = it.deviceAddress
                    return@forEach
                }
            } ?: return
            p2PInfo.deviceAddress
        } else {
            p2PInfo.deviceAddress
        }

        // Polling stays stopped while connecting; resetConnection restarts it.
        stopPollJob()

        coroutineScope.launch {
            val cachedHost = groupOwnerAddresses[address]

            if (cachedHost != null) {
                // isReachable blocks for up to 500 ms, hence Dispatchers.Default. When the cached
                // owner answers, the P2P negotiation is skipped and the socket opens directly.
                val reachable = withContext(Dispatchers.Default) {
                    val canConnect = cachedHost.isReachable(500)
                    if (canConnect) {
                        pendingInfo = null
                        infoLiveData.postValue(p2PInfo)
                        connectSocket(cachedHost)
                        true
                    } else false
                }
                if (reachable) return@launch
            }

            val config = WifiP2pConfig().apply {
                deviceAddress = address
                wps.setup = WpsInfo.PBC
            }



            // removeGroup and cancelConnect are issued back to back without waiting for
            // removeGroup's result. The connect itself starts only from CancelConnectCallback,
            // which proceeds whether the cancel succeeds or fails.
            p2pManager.removeGroup(channel, LoggingActionListener("tryConnect removeGroup"))
            p2pManager.cancelConnect(channel, CancelConnectCallback(this@WifiP2PSend, config, retry, p2PInfo))

        }
    }


    /**
     * onSuccess only means the request was accepted; the outcome arrives through
     * onConnectionInfoAvailable. On failure with retry true, tryConnect runs again after 2 seconds
     * with retry false, so such a call is retried once. A failure with retry false posts the
     * device address on statusMessage.
     */
    internal fun connectWithFallback(
        config: WifiP2pConfig,
        retry: Boolean,
        info: P2PInfo,
    ) {
        p2pManager.connect(channel, config, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {}

            override fun onFailure(reason: Int) {
                if (retry) {
                    retrying = true
                    coroutineScope.launch(Dispatchers.Main) {
                        delay(2000)
                        // Skipped if resetConnection cleared retrying during the 2-second wait.
                        if (isActive && retrying) {
                            retrying = false
                            tryConnect(info, false)
                        }
                    }
                } else {
                    statusMessage.postValue(info.deviceAddress)
                }
            }
        })
    }

    /**
     * Hands the owner IP to ClientSocketHelper, creating the helper on first use.
     */
    private fun connectSocket(address: InetAddress) {
        clientSocketHelper.tryConnect(address)
    }

    /**
     * Receivers found by DNS-SD, keyed by the TXT record's full domain. txtListener fills it,
     * servListener gives entries their addresses, and onPeersChanged and the poll listener prune
     * it.
     */
    private val buddies = HashMap<String, P2PInfo>()
    var peersLiveData = MutableLiveData<Collection<P2PInfo>>()
    var infoLiveData = MutableLiveData<P2PInfo>()
    var serviceRequest: WifiP2pDnsSdServiceRequest? = null

    /**
     * Registers the DNS-SD listeners, then adds a request for all Bonjour services and starts
     * service discovery; the poll loops re-run discoverServices later.
     */
    fun registerDnsSdListeners() {
        Log.d("zhangsan", "registerDiscoverDNSService")
        // Each TXT record stores a fresh P2PInfo under its full domain, replacing any earlier
        // object for that domain.
        val txtListener = WifiP2pManager.DnsSdTxtRecordListener { fullDomain, record, device ->
            val info = P2PInfo.fromHashMap(record)
            Log.d("zhangsan", "DnsSdTxtRecordListener 监听搜索到的服务record：" + record)
            Log.d("zhangsan",
                "DnsSdTxtRecord fullDomain = " + fullDomain + ", " + device.deviceAddress + "， " + info)
            info.device = device
            buddies[fullDomain] = info
            Log.d("zhangsan", "buddiesTest刚赋值完")
        }


        val servListener = WifiP2pManager.DnsSdServiceResponseListener { instanceName,
                                                                         registrationType,
                                                                         device ->
            val key = "$instanceName.$registrationType"
            val info = buddies[key]
            Log.d("zhangsan",
                "DnsSdServiceResponse $key, ${device.deviceAddress} $info")
            if (info != null) {
                info.deviceAddress = device.deviceAddress
                info.device = device
                // 如果pendingInfo实例和即将发送出去的一致(名字一致就被觉得是一致),就去连出去哦
                pendingInfo?.let { pending ->
                    if (pending.instanceName == instanceName) {
                        pending.deviceAddress = device.deviceAddress
                        tryConnect(pending)
                        return@DnsSdServiceResponseListener
                    }
                }
                Log.d("zhangsan", "buddiesTest监听到：postValue")
                peersLiveData.postValue(buddies.values)
            }
        }

        p2pManager.setDnsSdResponseListeners(channel, servListener, txtListener)
        serviceRequest = WifiP2pDnsSdServiceRequest.newInstance()
        serviceRequest?.let {
            Log.d("zhangsan", "serviceRequest不为空")
            p2pManager.addServiceRequest(channel, it,
                LoggingActionListener("WifiP2PReceive DNS addServiceRequest"))
            p2pManager.discoverServices(channel,
                LoggingActionListener("WifiP2PReceive DNS discoverServices"))
        }
    }


    /**
     * Tears down in this order: base release, removeGroup, drop the pending target, stop polling.
     * It then cancels the connect, stops peer discovery and clears service requests with null
     * listeners, so those three report nothing back.
     */
    override fun release() {
        super.release()
        try {
            p2pManager.removeGroup(channel, LoggingActionListener("WifiP2PReceive removeGroup"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        pendingInfo = null
        stopPollJob()
        p2pManager.cancelConnect(channel, null)
        p2pManager.stopPeerDiscovery(channel, null)
        p2pManager.clearServiceRequests(channel, null)
    }

    override fun stopDiscovery() {
        super.stopDiscovery()

    }
}
