/*
 * Tracks Bluetooth sockets per device address and exchanges 4-byte command codes over them.
 * receiveCmd starts one IO coroutine per address that reads codes in a loop and posts the results
 * to LiveData. sendServerInfo writes the 0x06 code and its payload under a per-address lock. The
 * sockets, jobs and lockQueue collections are shared by the reader, lock and cleanup paths, and
 * onCleared releases all of them.
 */
package com.quavitia.tools.file.share.core.cmd

import android.app.Application
import android.bluetooth.BluetoothSocket
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.share.transfer.BluetoothPeer
import app.share.transfer.WifiShareInfo
import com.quavitia.tools.file.share.core.transfer.TransferInterface
import com.quavitia.tools.file.share.data.User
import com.quavitia.tools.file.share.helper.application
import com.quavitia.tools.file.share.helper.bytesToUInt
import com.quavitia.tools.file.share.helper.closeQuietly
import com.quavitia.tools.file.share.helper.intToBytes
import com.quavitia.tools.file.share.helper.readFully
import com.quavitia.tools.file.share.util.log.logInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

abstract class BtInterface(ctx: Application) : AndroidViewModel(ctx) {

    /**
     * Values are set with postValue from IO coroutines, so observers receive them on the main
     * thread.
     */
    private val receivedPairs = MutableLiveData<Pair<BluetoothPeer, WifiShareInfo>>()
    private val byteEvents = MutableLiveData<Byte>()
    private val disconnectedMacs = MutableLiveData<String>()

    /**
     * sockets, jobs and lockQueue are keyed by device address, and every cleanup path removes an
     * address from all three.
     */
    private val sockets = ConcurrentHashMap<String, BluetoothSocket>()
    private val jobs = ConcurrentHashMap<String, Job>()
    private val lockQueue = ConcurrentLinkedQueue<String>()

    fun getByteEvents(): MutableLiveData<Byte> = byteEvents
    fun getDisconnectedMacs(): MutableLiveData<String> = disconnectedMacs
    fun getReceivedPairs(): MutableLiveData<Pair<BluetoothPeer, WifiShareInfo>> = receivedPairs

    /**
     * Returns true only for a stored socket that is still connected. A stale entry is dropped from
     * all three collections and closed, so receiveCmd will start a new reader for that address.
     */
    fun isMacConnected(mac: String): Boolean {
        val socket = sockets[mac]
        if (socket != null) {
            if (socket.isConnected) {
                return true
            } else {
                sockets.remove(mac)
                jobs.remove(mac)?.cancel()
                lockQueue.remove(mac)
                socket.closeQuietly()
            }
        }
        return false
    }

    fun newUserLink(user: User, mac: String, socket: BluetoothSocket): BluetoothPeer {
        return BluetoothPeer(user, mac, socket)
    }

    // Runs the callback while no other callback holds the same device address.
    suspend fun lock(mac: String?, callback: () -> Unit) {
        // A null address skips locking entirely.
        if (mac == null) {
            callback()
        } else {
            // The contains check and offer run together inside synchronized, so two coroutines
            // cannot both claim the same address. A waiting caller polls every 4 ms.
            while (!synchronized(lockQueue) { !lockQueue.contains(mac) && lockQueue.offer(mac) }) {
                delay(4)
            }
            try {
                callback()
            } finally {
                // Runs even if the callback throws; otherwise the address would stay locked
                // forever.
                lockQueue.remove(mac)
            }
        }
    }

    fun receiveCmd(mac: String, socket: BluetoothSocket) {
        logInfo("receiveCmd ${socket.remoteDevice.address}")
        // Only one reader runs per address. A later call for the same address is ignored, and its
        // socket is neither stored nor closed here.
        if (jobs.containsKey(mac)) {
            return
        }
        sockets[mac] = socket
        jobs[mac] = viewModelScope.launch(Dispatchers.IO) {
            while (isActive) {
                if (socket.isConnected) {
                    val inputStream = socket.inputStream
                    if (inputStream != null) {
                        val temp = try {
                            // Reads exactly 4 bytes into TransferInterface.buffer4 and decodes
                            // them as the command code. An IOException becomes -1 and is handled
                            // like a lost connection.
                            inputStream.readFully(TransferInterface.buffer4).bytesToUInt()
                        } catch (e: IOException) {
                            logInfo(e.message + "(BtInterface.kt:155)")
                            -1
                        }

                        // On -1 the address is reported as disconnected and its socket and job are
                        // removed. The coroutine then ends through return@launch.
                        if (temp == -1) {
                            logInfo("receiveCmd -1 name = ${socket.remoteDevice.name}")
                            disconnectedMacs.postValue(mac)
                            sockets.remove(mac)?.let { it.closeQuietly() }
                            jobs.remove(mac)?.cancel()
                            return@launch
                        } else if (temp == 0x07) {
                            byteEvents.postValue(1)
                        } else if (temp == 0x06) {
                            // After code 0x06 the stream carries server info and a user. If
                            // parsing fails, nothing is posted and reading continues.
                            val result = try {
                                ConnectInfoExchange.readServerInfoAndUser(inputStream)
                            } catch (e: Exception) {
                                logInfo(e.message + "(BtInterface.kt)")
                                null
                            }
                            if (result != null) {
                                receivedPairs.postValue(Pair(newUserLink(result.second, mac, socket), result.first))
                            }
                        }
                    }
                } else {
                    logInfo("receiveCmd disConnected = ${socket.remoteDevice.name}")
                    disconnectedMacs.postValue(mac)
                    sockets.remove(mac)?.let { it.closeQuietly() }
                    jobs.remove(mac)?.cancel()
                    return@launch
                }
            }
        }
    }

    // Releases every job, socket and lock entry whose address differs from mac.
    fun releaseSocket(mac: String = "allClear") {
        logInfo("releaseSocket $mac job=${jobs.size} msg=${sockets.size} send=${lockQueue.size}")
        // filter builds a separate copy, so entries are removed from jobs without iterating the
        // live map.
        jobs.filter { it.key != mac }.keys.forEach {
            val job = jobs.remove(it)
            job?.cancel()
        }
        sockets.filter { it.key != mac }.keys.forEach {
            val socket = sockets.remove(it)
            socket?.let { it.closeQuietly() }
        }
        lockQueue.filter { it != mac }.forEach {
            lockQueue.remove(it)
        }

    }

    /**
     * The write runs asynchronously and waits on the remote address's lock, so other lock holders
     * for that device cannot interleave with it. The 0x06 code comes first to match the 0x06
     * branch in receiveCmd. Write errors are printed and not rethrown.
     */
    fun sendServerInfo(socket: BluetoothSocket, ipInfo: WifiShareInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            lock(socket.remoteDevice.address) {
                logInfo("sendUseInfo isConnect = ${socket.isConnected} ,name = ${socket.remoteDevice.address}")
                val outputStream = socket.outputStream
                if (outputStream != null) {
                    try {
                        outputStream.write(intToBytes(0x06))
                        ConnectInfoExchange.sendServerInfo(application, outputStream, ipInfo)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }


    /**
     * Calls releaseSocket with its default argument, so every connection is torn down when the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        releaseSocket()
    }
}
