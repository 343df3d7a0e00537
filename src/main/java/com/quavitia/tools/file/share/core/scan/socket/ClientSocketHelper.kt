/*
 * Opens two client TCP connections to a peer, one on each of two fixed ports, and hands the pair
 * to observers through LiveData. tryConnect runs on the IO dispatcher and calls waitSocket for the
 * first port, then for the second. The pair is posted only when both sockets come back connected;
 * otherwise any socket that was opened is closed and failCallback runs on the Main dispatcher. The
 * job field holds the current attempt, so cancelJob or a later tryConnect can stop it.
 */
package com.quavitia.tools.file.share.core.scan.socket

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.quavitia.tools.file.share.helper.CoroutineScopeHolder
import com.quavitia.tools.file.share.util.log.logInfo
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("LogNotTimber")
class ClientSocketHelper(private val scope: CoroutineScopeHolder, private val transferLiveData: MutableLiveData<Pair<Socket, Socket>>, val failCallback: (() -> Unit)? = null) {

    private val sockets  = ConcurrentHashMap<String, Socket>()
    private val pendingSockets = ConcurrentHashMap<String, Socket>()
    var job: Job? = null
    fun cancelJob(){
        job?.cancel()
    }
    fun tryConnect(ip: InetAddress) {
        // Cancelling before relaunching leaves at most one attempt held in job, so a repeated call
        // replaces the earlier attempt.
        job?.cancel()
        job = scope.launch(Dispatchers.IO) {
            logInfo("tryConnect $ip")
            val msgSocket = waitSocket(ip, 15811)
            // The second port is tried only after the first call returns, even when that call gave
            // null, so a full failure can take about twice one waitSocket deadline.
            val fileSocket = waitSocket(ip, 15710)
            if(msgSocket != null && msgSocket.isConnected && fileSocket != null && fileSocket.isConnected){
                Log.d("Tracnsfer", "connect连接成功")
                transferLiveData.postValue(Pair(msgSocket, fileSocket))
            }else{
                Log.d("Tracnsfer", "connect连接失败")
                runCatching { msgSocket?.close() }
                runCatching { fileSocket?.close() }
                scope.launch(Dispatchers.Main) {
                    failCallback?.invoke()
                }
            }
        }
    }

    private suspend fun waitSocket(address: InetAddress, port: Int, tries: Int = 1): Socket? {
        return withContext(Dispatchers.IO) {
            val startTime = System.currentTimeMillis()
            while (isActive) {
                var socket: Socket? = null
                try {
                    // The deadline is checked only at the top of each pass, so a connect that
                    // starts at 9.9 s can still run its own 10 s timeout and return near 19.9 s.
                    if (System.currentTimeMillis() - startTime > 10000L) {
                        return@withContext null
                    }
                    socket = Socket()
                    socket.bind(null)
                    Log.d("wangfeng", "waitsocket进行连接")
                    socket.connect(InetSocketAddress(address, port), 10000)
                    Log.d("wangfeng", "waitSocket ${address}/$port ${socket.remoteSocketAddress} ${socket.localSocketAddress} ${isSameSubnet(address.address, socket.localAddress.address)} ${System.currentTimeMillis() / 1000}")
                    Log.d("wangfeng", "waitsocket连接完成:${socket.isConnected}")
                    if (socket.isConnected && isSameSubnet(address.address, socket.localAddress.address)) {
                        return@withContext socket
                    }
                    socket.close()
                    delay(168L)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d("wangfeng", "wait socket 发生异常:${e.message}")
                    runCatching { socket?.close() }
                    // A refused or failed connect retries after only 4 ms, so it loops quickly
                    // until the deadline.
                    delay(4L)
                }
            }
            // This is reached only when the coroutine is no longer active.
            return@withContext null
        }
    }

    // Compares the first two octets of both addresses
    private fun isSameSubnet(bs: ByteArray, bs1: ByteArray): Boolean {
        // If either array has fewer than two bytes, the index error is caught and false is
        // returned.
        return try {
            bs[0] == bs1[0] && bs[1] == bs1[1]
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
