/*
 * Accepts connections on two fixed ports and pairs a message connection with a file connection
 * from the same remote host, then publishes the pair through `transferLiveData`. Each port has its
 * own IO coroutine that accepts in a loop. An accepted socket either claims a waiting partner from
 * the other port's map or is parked in its own map, keyed by host name. Both coroutines share the
 * two maps, and every check-and-store on them goes through `takePartner` under one lock. `close`
 * cancels the jobs, closes the listeners and all parked sockets, and resets the fields so
 * `initServer` can launch again.
 */
package com.quavitia.tools.file.share.core.scan.socket

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.quavitia.tools.file.share.helper.CoroutineScopeHolder
import com.quavitia.tools.file.share.util.log.logInfo
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.quavitia.tools.file.share.helper.closeQuietly

class ServerSocketHelper(
    private val scope: CoroutineScopeHolder,
    private val transferLiveData: MutableLiveData<Pair<Socket, Socket>>
) {

    private var msgServerSocket: ServerSocket? = null
    private var fileServerSocket: ServerSocket? = null

    private var msgJob: Job? = null
    private var fileJob: Job? = null

    /**
     * Parked message sockets keyed by host name; the map's monitor also serves as the single lock
     * for both maps.
     */
    private val msgSockets = ConcurrentHashMap<String, Socket>()
    private val fileSockets = ConcurrentHashMap<String, Socket>()


    /**
     * Each loop starts only while its job is null, so calls made while running add nothing. The
     * callback is invoked only with -1: when the message listener is found closed, or when bind or
     * accept fails.
     */
    fun initServer(callback: (port: Int) -> Unit) {
        if (msgJob == null) {
            msgJob = scope.launch(Dispatchers.IO) {
                logInfo("startWait msgJob while,")
                while (isActive) {
                    var socket: Socket? = null
                    try {
                        // bind only once; the port stays taken while the first socket listens
                        if (msgServerSocket == null) {
                            msgServerSocket = ServerSocket().apply {
                                reuseAddress = true
                                bind(InetSocketAddress(15811))
                            }
                        }
                        // A closed message listener ends this loop instead of spinning on
                        // `accept`.
                        if (msgServerSocket?.isClosed == true) {
                            Log.d("jdoe", "msgServerSocket关闭了。。。")
                            callback.invoke(-1)
                            return@launch
                        } else {
                            socket = msgServerSocket?.accept()
                        }
                    } catch (e: Exception) {
                        logInfo("starWait msg error " + e.message)
                        callback.invoke(-1)
                        return@launch
                    }
                    if (socket?.isConnected == true) {
                        logInfo(
                            "starWait msg ${socket.remoteSocketAddress} ${socket.localSocketAddress} ${System.currentTimeMillis() / 1000}"
                        )
                        // Both connections from the same peer yield the same key, which is how
                        // they meet in the maps.
                        val hostName = socket.inetAddress.hostName
                        if (hostName != null) {
                            val fs = takePartner(hostName, socket, msgSockets, fileSockets)
                            if (fs != null) {
                                transferLiveData.postValue(Pair(socket, fs))
                                // The message loop stops after one successful pairing.
                                break
                            }
                        } else {
                            logInfo("startWait msg Error host is null")
                        }
                    }
                }
            }
        }

        if (fileJob == null) {
            fileJob = scope.launch(Dispatchers.IO) {
                // The file listener is bound once at job start, outside the loop.
                fileServerSocket = ServerSocket().apply {
                    reuseAddress = true
                    bind(InetSocketAddress(15710))
                }
                while (isActive) {
                    logInfo("startWait fileJob while,")

                    var socket: Socket? = null
                    try {
                        if (fileServerSocket?.isClosed == true) {
                            Log.d("jdoe", "fileServerSocket关闭了。。。")
                        }
                        socket = fileServerSocket?.accept()
                    } catch (e: Exception) {
                        logInfo("starWait file error " + e.message)
                    }
                    if (socket?.isConnected == true) {
                        logInfo(
                            "starWait file ${socket.remoteSocketAddress} ${socket.localSocketAddress} ${System.currentTimeMillis() / 1000}"
                        )
                        val hostName = socket.inetAddress.hostName
                        if (hostName != null) {
                            val msg = takePartner(hostName, socket, fileSockets, msgSockets)
                            if (msg != null) {
                                // The pair keeps the (message, file) order whichever side
                                // completes it.
                                transferLiveData.postValue(Pair(msg, socket))
                                return@launch
                            }
                        } else {
                            logInfo("startWait file happen Error, socket host is null")
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the connected socket [host] left in [partners], or else keeps [socket] in [own] to wait
     * for it. The lock makes the check and the store one step, so two sockets arriving at once
     * cannot both miss each other.
     */
    private fun takePartner(host: String, socket: Socket, own: MutableMap<String, Socket>, partners: MutableMap<String, Socket>): Socket? =
        synchronized(msgSockets) {
            val other = partners.remove(host)
            // A partner that has already disconnected is closed and dropped, and the new socket
            // waits instead.
            if (other == null || !other.isConnected) {
                other?.closeQuietly()
                // A second socket from the same host replaces the parked one, which is closed.
                own.put(host, socket)?.closeQuietly()
                null
            } else other
        }

    /**
     * The jobs are cancelled first. Cancelling alone does not interrupt a blocking `accept`, so
     * closing the listeners is what unblocks the loops.
     */
    fun close() {
        msgJob?.cancel()
        fileJob?.cancel()
        msgServerSocket?.closeQuietly()
        msgServerSocket = null
        fileServerSocket?.closeQuietly()
        fileServerSocket = null
        synchronized(msgSockets) {
            msgSockets.values.forEach { it.closeQuietly() }
            msgSockets.clear()
            fileSockets.values.forEach { it.closeQuietly() }
            fileSockets.clear()
        }
        // Clearing the jobs lets a later `initServer` launch fresh loops.
        msgJob = null
        fileJob = null
    }
}
