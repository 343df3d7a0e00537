/*
 * Client side of a hotspot link. tryConnect starts one IO coroutine that reads the DHCP server
 * address from WifiManager, formats it with formatIpAddress and connects to it. It connects the
 * message port first and then the file port, retrying each until it succeeds. On Android Q or
 * later, sockets come from the Network passed to tryConnect; on older versions a plain Socket is
 * used with a 10-second connect timeout. Both sockets are posted together as a pair, or an empty
 * message is posted if either is missing, and clearing the view model cancels the attempt.
 */
package com.quavitia.tools.file.share.core.connect.hot

import android.app.Application
import android.content.Context
import android.net.Network
import android.net.wifi.WifiManager
import androidx.lifecycle.viewModelScope
import com.quavitia.tools.file.share.core.connect.SocketConnectViewModel
import com.quavitia.tools.file.share.helper.application
import com.quavitia.tools.file.share.helper.formatIpAddress
import com.quavitia.tools.file.share.helper.isQOrLater
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** 加入热点
 */
class HotClientConnect(ctx: Application) : SocketConnectViewModel<Socket, Socket>(ctx) {
    var connectJob: Job? = null
    var network: Network? = null

    private val socketConnector: (ip: String, port: Int) -> Socket? = { ip, port ->
        val socket = Socket()
        try {
            socket.bind(null)
            socket.connect(InetSocketAddress(ip, port), 10000)
        } catch (e: Exception) {
            socket.close()
            throw e
        }
        if (socket.isConnected) socket else {
            socket.close()
            null
        }
    }
    /**
     * When network is null this returns null without throwing, so waitSocket retries at once with
     * no 256 ms pause.
     */
    private val networkConnector: (ip: String, port: Int) -> Socket? = { ip, port ->
        network?.socketFactory?.createSocket(ip, port)?.takeIf { it.isConnected }
    }
    private val connector: (ip: String, port: Int) -> Socket? =
        if (isQOrLater()) networkConnector else socketConnector

    fun tryConnect(network: Network? = null) {
        // While an attempt is running, repeat calls do nothing, so their network argument is
        // ignored.
        if (connectJob?.isActive == true) return
        this.network = network
        connectJob = viewModelScope.launch(Dispatchers.IO) {
            val msgSocket = waitSocket(MSG_PORT)
            // The file port is tried only after the message socket exists, and waitSocket ends
            // without a socket only once the job is cancelled.
            val fileSocket = waitSocket(FILE_PORT)
            if (msgSocket?.isConnected == true && fileSocket?.isConnected == true) {
                resultLiveData.postValue(Pair(msgSocket, fileSocket))
            } else {
                messageLiveData.postValue("")
            }
        }
    }

    private suspend fun waitSocket(port: Int) = withContext(Dispatchers.IO) {
        val wifi = this@HotClientConnect.application.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        while (isActive) {
            val ipStr = formatIpAddress(wifi.dhcpInfo.serverAddress)
            try {
                val socket = connector(ipStr, port)
                if (socket != null) return@withContext socket
            } catch (e: Exception) {
                e.printStackTrace()
                delay(256)
            }
        }
        null
    }

    override fun onCleared() {
        connectJob?.cancel()
        super.onCleared()
    }
}
