/*
 * Turns on a Wi-Fi hotspot and serves the app's own APK over plain HTTP to devices that join it.
 * Binding starts the hotspot through WifiApOpenHelper, and its callback calls openShare. openShare
 * reports the SSID, the credentials and a free server port to [callback], then accepts connections
 * on a background loop. Each accepted socket is handed to dealFileT, which writes the HTTP
 * response and reads the request lines in two sibling coroutines. Client sockets are kept in a
 * shared queue so onDestroy can close them, along with the server socket and the hotspot.
 */
package com.quavitia.tools.file.share.ui.invite

import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.text.TextUtils
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.quavitia.tools.file.share.helper.FreePortFinder
import com.quavitia.tools.file.share.helper.closeQuietly
import com.quavitia.tools.file.share.service.hot.WifiApOpenHelper
import com.quavitia.tools.file.share.util.log.logInfo
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class InviteByHotSportService : LifecycleService() {
    /**
     * Created on first use, in onBind, and closed in onDestroy.
     */
    private val wifiApOpenHelper: WifiApOpenHelper by lazy {
        WifiApOpenHelper(application)
    }

    /**
     * Lazy, so every bind returns the same binder instance.
     */
    val temp: LocalBinder by lazy {
        LocalBinder()
    }

    /**
     * Holds the port number first and the open ServerSocket second; the socket is opened the first
     * time this property is read.
     */
    private val serverSocket: Pair<Int, ServerSocket> by lazy {
        FreePortFinder.openFreeServerSocket()
    }
    /**
     * A concurrent queue because IO coroutines add and remove sockets while onDestroy iterates
     * them on the main thread.
     */
    private val clientSockets = ConcurrentLinkedQueue<Socket?>()

    /**
     * Set by a bound client, often through LocalBinder.getService, to receive the connection data
     * that openShare passes in.
     */
    var callback: ((ssid: String?, port: Int, hotSpotName: String?, hotSpotPsw: String?) -> Unit)? =
        null

    inner class LocalBinder : Binder() {
        fun getService(): InviteByHotSportService {
            return this@InviteByHotSportService
        }
    }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        logInfo("InviteByHotSport onBind")
        try {
            // openShare only runs once the helper reports the hotspot through this lambda; a
            // failure to open it is printed and the binder is still returned.
            wifiApOpenHelper.openWifiAp { ssid, hotSpotName, hotSpotPsw, _ ->
                openShare(ssid, hotSpotName, hotSpotPsw)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val message: String? = e.message
        }

        return temp
    }

    fun onShareStateChanged() {
    }

    override fun onDestroy() {
        super.onDestroy()
        logInfo("InviteByHotSport onDestroy")
        callback = null
        try {
            // Closing the server socket makes a blocked accept in openShare throw, and the
            // isClosed check then ends that loop.
            if (!serverSocket.second.isClosed)
                serverSocket.second.closeQuietly()
            for (socket in clientSockets) {
                if (null != socket)
                    socket.closeQuietly()
            }
            clientSockets.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Closes the helper used to open the hotspot in onBind.
        wifiApOpenHelper.close()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        logInfo("InviteByHotSport onUnbind")
        return super.onUnbind(intent)
    }

    /**
     * Reports the hotspot data and the server port through [callback], then accepts
     * clients on the server socket and serves them the APK.
     */
    fun openShare(
        ssid: String?, hotSpotName: String?, hotSpotPsw: String?
    ) {
        lifecycleScope.launchWhenCreated {
            val serverSocketPair = serverSocket
            // Reading the lazy pair here opens the server socket before the port is reported, so a
            // client gets a port that is already listening.
            callback?.invoke(ssid, serverSocketPair.first, hotSpotName, hotSpotPsw)
            launch(Dispatchers.IO) {
                val serverSocket = serverSocketPair.second
                // A failed accept is only printed; the loop stops when the coroutine is cancelled
                // or the socket has been closed.
                while (isActive && !serverSocket.isClosed) {
                    try {
                        logInfo("InviteByHotSport accept")
                        val accept = serverSocket.accept()
                        // dealFileT launches its own coroutine and returns at once, so the next
                        // client can be accepted while this one is served.
                        dealFileT(accept)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (!serverSocket.isClosed) serverSocket.closeQuietly()
            }
        }
    }

    /**
     * Child coroutines are launched in the accept loop's scope, so cancelling that loop cancels
     * every transfer in progress.
     */
    suspend fun CoroutineScope.dealFileT(socket: Socket?) {
        launch(Dispatchers.IO) {
            if (null == socket || !socket.isConnected) {
                return@launch
            }
            logInfo("dealFileT  receiveBufferSize = " + socket.receiveBufferSize + ", sendBufferSize = " + socket.sendBufferSize)
            // Registered before any I/O so onDestroy can close it; each exit path below removes it
            // again.
            clientSockets.add(socket)
            val socketTimeout = socket.soTimeout
            val loadApk = InviteApkLoader.loadApk(this@InviteByHotSportService)
            val apkUri = loadApk?.first
            val apkSize = loadApk?.second
            if (null == apkUri) {
                logInfo("dealFileT is null")
                socket.closeQuietly()
                clientSockets.remove(socket)
                return@launch
            }
            // Send the APK as a plain HTTP response
            this@dealFileT.launch(Dispatchers.IO) {
                // A null stream closes the socket and drops the client without writing a response.
                val openInputStream = contentResolver.openInputStream(apkUri) ?: run {
                    socket.closeQuietly()
                    clientSockets.remove(socket)
                    return@launch
                }
                // Caps the chunk size at 3 KB: a 65536-byte send buffer gives min(32768, 3072) =
                // 3072 bytes, and a 4096-byte one gives 2048.
                val byteCount = min(socket.sendBufferSize / 2, 3 * 1024)
                try {
                    logInfo("dealFileT HTTP start")
                    val outputStream = socket.outputStream
                    // The response is written without parsing the request, so any connection gets
                    // the APK.
                    outputStream.write("HTTP/1.1 200 OK\r\n".toByteArray())
                    outputStream.write("Content-Type:application/vnd.android.package-archive;charset=utf-8\r\n".toByteArray())
                    outputStream.write("Content-Length:$apkSize\r\n".toByteArray())
                    outputStream.write("\r\n".toByteArray())
                    logInfo("dealFileT HTTP start file")
                    val buffer = ByteArray(byteCount)
                    var count: Int
                    while (-1 != openInputStream.read(buffer).also { count = it }) {
                        try {
                            outputStream.write(buffer, 0, count)
                        } catch (e: Exception) {
                            // A connection reset by the peer only ends the copy; any other write
                            // error goes to the outer catch.
                            if (e is SocketException && "Connection reset" == e.message) {
                                e.printStackTrace()
                                break
                            } else {
                                throw e
                            }
                        }
                    }
                    logInfo("dealFileT HTTP start file end")
                    outputStream.flush()
                    outputStream.close()
                } catch (e: Exception) {
                    logInfo("dealFileT ${e.message}")
                    e.printStackTrace()
                } finally {
                    // Each close has its own try, so a failure closing the stream still lets the
                    // socket be closed and removed.
                    try {
                        openInputStream.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        socket.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    logInfo("dealFileT ${serverSocket.second.isClosed}")
                    clientSockets.remove(socket)
                }
            }

            // Runs beside the writer and only drains the request, so the client's request bytes
            // are consumed while the response is sent.
            this@dealFileT.launch(Dispatchers.Default) {
                //监听来自客户端的消息
                val inputStream = socket.inputStream
                inputStream?.let {
                    val reader = BufferedReader(InputStreamReader(inputStream), 1024)
                    var line: String?
                    try {
                        // Ends at end of stream or at the first empty line, which is the blank
                        // line that closes HTTP request headers.
                        while (socket.isConnected) {
                            line = reader.readLine()
                            if (null == line) {
                                break
                            }
                            if (line == "\n") {
                                logInfo("read read \\n")
                            }
                            if (line == "\r\n") {
                                logInfo("read read \\r\\n")
                            }
                            if (TextUtils.isEmpty(line)) {
                                logInfo("read read empty")
                            }
                            if (TextUtils.isEmpty(line) || line == "\n" || line == "\r\n") {
                                logInfo("read read finish read.")
                                break
                            }
                        }
                    } catch (e: Exception) {
                        // Both branches print the error, including the one raised when the writer
                        // closes the socket first.
                        if (e is SocketException && "Socket closed" == e.message) {
                            e.printStackTrace()
                        } else {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
