/*
 * Server side of a hotspot link. startWait launches two IO coroutines, one binding a ServerSocket
 * on MSG_PORT and one on FILE_PORT, and each accepts connections in a loop. Each accepted socket
 * is keyed by its peer's host name, and takePartner either pairs it with a socket from the same
 * host parked by the other loop or parks it. A completed pair is posted as (message, file), and
 * closeSockets then tears down both listeners, both jobs and any sockets still parked.
 */
package com.quavitia.tools.file.share.core.connect.hot

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.quavitia.tools.file.share.core.connect.SocketConnectViewModel
import com.quavitia.tools.file.share.util.log.logInfo
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** 创建热点
 */
class HotServerConnect(ctx: Application) : SocketConnectViewModel<Socket, Socket>(ctx) {
    private var msgServerSocket: ServerSocket? = null
    private var fileServerSocket: ServerSocket? = null
    private var msgJob: Job? = null
    private var fileJob: Job? = null
    private val msgSockets = ConcurrentHashMap<String, Socket>()
    private val fileSockets = ConcurrentHashMap<String, Socket>()

    /**
     * startWait only launches coroutines, so completeInit runs before either port is bound.
     */
    fun startAndComplete(completeInit: () -> Unit) {
        startWait()
        completeInit()
    }

    /**
     * Closing a listener makes its blocked accept throw, and the nulled field makes that loop
     * break on its next pass.
     */
    fun closeSockets() {
        msgJob?.cancel()
        fileJob?.cancel()
        msgServerSocket?.close()
        msgServerSocket = null
        fileServerSocket?.close()
        fileServerSocket = null
        msgJob = null
        fileJob = null
        msgSockets.values.forEach { runCatching { it.close() } }
        msgSockets.clear()
        fileSockets.values.forEach { runCatching { it.close() } }
        fileSockets.clear()
    }

    /**
     * Takes the connected socket [host] left in [partners], or else keeps [socket] in [own] (closing
     * one it replaces). Checking and storing happen under one lock, so two sockets arriving at once
     * cannot both miss each other.
     */
    private fun takePartner(host: String, socket: Socket, own: MutableMap<String, Socket>, partners: MutableMap<String, Socket>): Socket? =
        synchronized(msgSockets) {
            // A parked partner that is no longer connected is dropped, and the new socket is
            // parked in its place.
            partners.remove(host)?.takeIf { it.isConnected }
                ?: run { own.put(host, socket)?.let { old -> runCatching { old.close() } }; null }
        }

    fun startWait() {
        // A job is launched only while its field is null, so after closeSockets a later call
        // starts both listeners again.
        if (msgJob != null && fileJob != null) return
        if (msgJob == null) {
            /**
             * 发送/接收 msg
             */
            try {
                msgJob = viewModelScope.launch(Dispatchers.IO) {
                    val socket = ServerSocket().also {
                        try {
                            it.reuseAddress = true
                            // Setting reuseAddress before bind lets the port be bound again while
                            // earlier connections on it are still in TIME_WAIT.
                            it.bind(InetSocketAddress(MSG_PORT))
                            logInfo("startWait msgServerSocket port = ${it.localPort} $MSG_PORT ")
                        } catch (e: Exception) {
                            runCatching { it.close() }
                            logInfo("startWait msg bind error ${e.message}")
                            // This ends the coroutine but leaves msgJob set, so startWait will not
                            // relaunch it until closeSockets runs.
                            return@launch
                        }
                    }
                    msgServerSocket = socket
                    logInfo("startWait msgJob while,")
                    while (isActive) {
                        val it = msgServerSocket ?: break
                        val s = try { it.accept() } catch (e: Exception) { logInfo("starWait msg error ${e.message}"); null }
                        if (s?.isConnected == true) {
                            // For example, if a file socket from the same host is already parked,
                            // this socket completes the pair as its message half; otherwise it
                            // waits in msgSockets.
                            s.inetAddress.hostName?.also { host ->
                                takePartner(host, s, msgSockets, fileSockets)?.also { socket ->
                                    resultLiveData.postValue(Pair(s, socket))
                                    // closeSockets cancels this very job, so the loop stops at its
                                    // next isActive check.
                                    closeSockets()
                                }
                            } ?: logInfo("startWait msg Error host is null")
                        }
                    }
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }

        if (fileJob == null) {
            /**
             * 发送/接收 file
             */
            fileJob = viewModelScope.launch(Dispatchers.IO) {
                val socket = ServerSocket().also {
                    try {
                        it.reuseAddress = true
                        it.bind(InetSocketAddress(FILE_PORT))
                    } catch (e: Exception) {
                        runCatching { it.close() }
                        logInfo("startWait file bind error ${e.message}")
                        return@launch
                    }
                }
                fileServerSocket = socket
                while (isActive) {
                    val it = fileServerSocket ?: break
                    logInfo("startWait fileJob while,")
                    val s = try { it.accept() } catch (e: Exception) { logInfo("starWait file error ${e.message}"); null }
                    if (s?.isConnected == true) {
                        // The pair is built in the opposite order here, so the result is still
                        // (message, file).
                        s.inetAddress.hostName?.also { host ->
                            takePartner(host, s, fileSockets, msgSockets)?.also { socket ->
                                resultLiveData.postValue(Pair(socket, s))
                                closeSockets()
                            }
                            // 继续等待
                        } ?: logInfo("startWait file happen Error, socket host is null")
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        closeSockets()
    }
}
