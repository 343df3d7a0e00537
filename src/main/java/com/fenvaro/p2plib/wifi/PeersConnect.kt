/*
 * Drives a Wi-Fi P2P session through the state held by WifiP2PApi. connectPeers asks the platform
 * P2P manager to join a peer. handShakeJob watches the state's wifiConnection; for each new value
 * it opens a P2pConnection, binds or connects by group role, waits for the handshake and keeps it
 * in handshakeState until the connection closes. closeConnectPeers closes that connection and
 * leaves the group, and requestTransfer sends a file request over it. The latest addresses, device
 * name and completion flag are also copied into this object's own fields.
 */
package com.fenvaro.p2plib.wifi

import android.content.Context
import android.net.wifi.p2p.WifiP2pConfig
import android.util.Log
import com.fenvaro.p2plib.core.DisposableBinder
import com.fenvaro.p2plib.core.ScopeImpl
import com.fenvaro.p2plib.utils.getDeviceName
import com.almero.tfiletransporter.transferproto.p2pconn.P2pConnection
import com.almero.tfiletransporter.transferproto.p2pconn.P2pConnectionListener
import com.almero.tfiletransporter.transferproto.p2pconn.P2pPeer
import com.almero.tfiletransporter.transferproto.p2pconn.bind
import com.almero.tfiletransporter.transferproto.p2pconn.closeSuspend
import com.almero.tfiletransporter.transferproto.p2pconn.connectAddress
import com.almero.tfiletransporter.transferproto.p2pconn.requestTransferFile
import com.almero.tfiletransporter.transferproto.p2pconn.waitClose
import com.almero.tfiletransporter.transferproto.p2pconn.waitHandshaking
import java.net.InetAddress
import java.util.Optional
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxSingle
import app.log.LogPrinter

/**
 * A single shared instance; bindSingle and bindObservable come from DisposableBinder, delegated
 * here to one ScopeImpl, so their jobs share the set that release clears.
 */
object PeersConnect : DisposableBinder by ScopeImpl() {
    val TAG: String = WifiP2PApi.TAG
    /**
     * Guards connectPeers: a call made while another connect holds this lock returns at once
     * without calling result.
     */
    private val connectMutex = Mutex()
    // 保存连接状态
    lateinit var localAddress: InetAddress
    /**
     * These lateinit fields, together with localAddress, are set only after a handshake succeeds
     * or the peer state changes; reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var remoteAddress: InetAddress
    lateinit var remoteDeviceName: String
    /**
     * Mirrors the complete flag from the last onPeerStateChanged call and starts as false.
     */
    var connected = false

    /** Drops every job this object runs. */
    fun release() {
        getDisposables().clear()
    }

    /**
     * 关闭当前连接
     */
    private suspend fun closeCurrentWifiConnection() {
        // wifiConnection is cleared first, so a running handShakeJob sees the change and closes
        // any stored handshake connection.
        WifiP2PApi.peersRequest
            .updateState { oldState -> oldState.copy(wifiConnection = Optional.empty()) }
            .await()
        // cancelConnect drops a pending connect attempt, and removeGroup below leaves a group that
        // has already formed.
        WifiP2PApi.getP2pManager()
            .let { m ->
                m.cancelConnect(WifiP2PApi.getChannel())
            }
        WifiP2PApi.getP2pManager().removeGroup(WifiP2PApi.getChannel())
    }


    fun closeConnectPeers() {
        // A fresh scope that is not bound to this object's disposables, so release does not stop
        // this teardown.
        CoroutineScope(Dispatchers.IO).launch {
            // Any failure while reading the state or closing the connection is swallowed, so the
            // Wi-Fi teardown below still runs.
            runCatching {
                withContext(Dispatchers.IO) {
                    val wifiState = WifiP2PApi.getBindSate().firstOrError().await()
                    wifiState.handshakeState.orElse(null)?.connection?.closeSuspend()
                }
            }
            closeCurrentWifiConnection()
        }
    }

    /**
     * 请求设备建立连接。
     */
    fun connectPeers(peers: PeersRequest.Models.Peer, result: (WifiActionResult) -> Unit) {
        rxSingle(Dispatchers.IO) {
            if (connectMutex.isLocked) {
                return@rxSingle
            }
            connectMutex.lock()
            // The finally releases the mutex on every return, throw or cancel, or later calls are
            // ignored.
            try {
                // Reads only the current value of the state stream, not later updates.
                val connectionState = WifiP2PApi.getBindSate().map { it.wifiConnection }.firstOrError().await()
                // If a Wi-Fi connection already exists, nothing is done and result is not called.
                if (connectionState.isPresent) {
                    return@rxSingle
                }
                val config= WifiP2pConfig().apply {
                    deviceAddress=peers.deviceAddress
                }
                // Any result other than Success goes straight to the callback and ends the call.
                val connectResult =
                    WifiP2PApi.getP2pManager().connect(WifiP2PApi.getChannel(), config)
                if (connectResult != WifiActionResult.Success) {
                    result(connectResult)
                    return@rxSingle
                }
                // After a successful connect, the code asks for connection info, waits 3 s, calls
                // stopConnection and then reports Success.
                WifiP2PApi.getP2pManager().requestConnectionInfo(WifiP2PApi.getChannel())
                delay(3000)
                WifiP2PApi.stopConnection()
                result(connectResult)
            } finally {
                // Unlocking here covers every exit path, including a throw or cancellation, so
                // later calls are not blocked.
                connectMutex.unlock()
            }
        }.bindSingle()
    }



    /**
     * 检测当前wifi连接,P2p连接握手,角色划分。
     */
    fun handShakeJob(context: Context) {
        // distinctUntilChanged restarts the work only when wifiConnection really changes.
        // switchMapSingle disposes the previous inner single, which cancels its coroutine,
        // including one suspended in waitClose.
        WifiP2PApi.getBindSate()
            .map { it.wifiConnection }
            .distinctUntilChanged()
            .switchMapSingle { wifiConnection: Optional<PeersRequest.Models.WifiConnection> ->
                rxSingle<Unit>(Dispatchers.IO) {
                    val lastHandshake = WifiP2PApi.getBindSate().firstOrError().await().handshakeState
                    // 当前存在握手状态,关闭旧握手连接
                    if (lastHandshake.isPresent) {
                        // Errors from closeSuspend are ignored, and close is called anyway so the
                        // old connection is released.
                        runCatching { lastHandshake.get().connection.closeSuspend() }
                        lastHandshake.get().connection.close()
                        WifiP2PApi.peersRequest
                            .updateState { it.copy(handshakeState = Optional.empty()) }
                            .await()
                    }

                    // An empty wifiConnection means there is no link, so the job stops after
                    // clearing the old handshake.
                    if (!wifiConnection.isPresent) {
                        return@rxSingle
                    }
                    val isGroupOwner = wifiConnection.get().isGroupOwner
                    val groupOwnerAddress = wifiConnection.get().groupOwnerAddress
                    val connection = P2pConnection(
                        getDeviceName(),
                        LogPrinter
                    )
                    // The group owner binds to its own group address and must finish within 5 s; a
                    // client connects to that address instead.
                    val connectionResult = if (isGroupOwner) {
                        // 作为组长,绑定组长地址
                        val connectionResult = runCatching {
                            withTimeout(5000) {
                                connection.bind(groupOwnerAddress)
                            }
                        }
                        connectionResult
                    } else {
                        // 重试连接
                        var tryTimes = 3
                        var connectionResult: Result<Unit>
                        // tryTimes starts at 3 and drops by one per pass after a 100 ms wait. A
                        // peer that keeps failing gets 3 attempts, and the loop ends once tryTimes
                        // reaches 0.
                        do {
                            delay(100)
                            tryTimes--
                            connectionResult = runCatching {
                                connection.connectAddress(groupOwnerAddress)
                            }
                        } while (connectionResult.isFailure && tryTimes > 0)
                        if (connectionResult.isFailure) {
                            LogPrinter.logError(
                                TAG,
                                "Connect $groupOwnerAddress fail: ${connectionResult.exceptionOrNull()?.message}", null
                            )
                        }
                        connectionResult
                    }
                    // On failure the connection is closed and handshakeState stays empty.
                    if (connectionResult.isFailure) {
                        connection.close()
                        return@rxSingle
                    }
                    // The handshake has 1000 ms; a timeout or error gives null, and the connection
                    // is then closed.
                    val handshakeResult = runCatching {
                        withTimeout(1000) {
                            connection.waitHandshaking()
                        }
                    }
                    val handshake = handshakeResult.getOrNull()
                    if (handshake == null) {
                        connection.close()
                    } else {
                        // 处理各种handshake状态的逻辑
                        WifiP2PApi.peersRequest.updateState { oldState ->
                            localAddress = handshake.localAddress.address
                            remoteAddress = handshake.remoteAddress.address
                            remoteDeviceName = handshake.remoteDeviceName
                            // The stored Handshake holds the live connection, which
                            // closeConnectPeers and requestTransfer read later.
                            oldState.copy(
                                handshakeState = Optional.of(
                                    PeersRequest.Models.Handshake(
                                        connection,
                                        handshake.localAddress.address,
                                        handshake.remoteAddress.address,
                                        handshake.remoteDeviceName
                                    )
                                )
                            )
                        }.await()
                        connection.addListener(object : P2pConnectionListener {
                            override fun onPeerConnected(state: P2pPeer) {
                                // 状态变化无需处理
                            }

                            // Each state change refreshes the address fields, copies complete into
                            // connected and opens the file explorer again, whether or not complete
                            // is true.
                            override fun onPeerStateChanged(handshake: P2pPeer.PeerState, complete: Boolean) {
                                localAddress = handshake.localAddress.address
                                remoteAddress = handshake.remoteAddress.address
                                remoteDeviceName = handshake.remoteDeviceName
                                connected = complete

                                WifiP2PApi.openFileExplorer(context)
                            }
                        })
                        // Suspends until the connection closes, keeping handshakeState set for the
                        // whole session; it is cleared below afterwards.
                        connection.waitClose()
                    }
                    // 处理完成后，清除handshakeState
                    WifiP2PApi.peersRequest
                        .updateState { it.copy(handshakeState = Optional.empty()) }
                        .await()
                }
            }
            .bindObservable()
    }

    /**
     * 主动请求对方弹窗申请发送文件
     */
    fun requestTransfer() {
        rxSingle(Dispatchers.IO) {
            // The connection is taken from a single read of the current state.
            val state = WifiP2PApi.getBindSate().firstOrError().await()

            val connection = state.handshakeState.orElse(null)?.connection
            if (connection == null) {
                return@rxSingle Log.i(TAG, "Request transfer file fail: handshake is null.")
            }
            val requestResult =
                runCatching { connection.requestTransferFile() }
            // Failure is only logged; no result reaches the caller.
            if (requestResult.isFailure) {
                Log.i(TAG, "Request transfer file fail: ${requestResult.exceptionOrNull()?.message}")
            } else {
                Log.i(TAG, "Request transfer file success.")
            }
        }.bindSingle()
    }
}
