package com.quavitia.tools.file.share.core.connect

import androidx.lifecycle.MutableLiveData
import com.quavitia.tools.file.share.ShareHome
import com.quavitia.tools.file.share.core.connect.hot.FILE_PORT
import com.quavitia.tools.file.share.core.connect.hot.HotServerConnect
import com.quavitia.tools.file.share.core.connect.hot.MSG_PORT
import com.quavitia.tools.file.share.core.scan.socket.ClientSocketHelper
import com.quavitia.tools.file.share.core.scan.socket.ServerSocketHelper
import com.quavitia.tools.file.share.helper.CoroutineScopeHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress
import java.net.Socket

/**
 * The socket phase of the older flows between two phones on 127.0.0.1: a message socket and a file
 * socket, paired on the waiting side by the caller's host (J-share-12 Wi-Fi Direct on 15811/15710,
 * J-share-11 hotspot on 11086/11087).
 */
@RunWith(RobolectricTestRunner::class)
class SocketPhaseTest {
    private val loopback: InetAddress = InetAddress.getByName("127.0.0.1")

    /** Bytes written on one end of each pair arrive at the other end of the same pair. */
    private fun assertPaired(waiting: Pair<Socket, Socket>, joining: Pair<Socket, Socket>) {
        joining.first.getOutputStream().write(7)
        joining.second.getOutputStream().write(9)
        assertEquals(7, waiting.first.getInputStream().read())
        assertEquals(9, waiting.second.getInputStream().read())
    }

    @Test
    fun wifiDirectGroupOwnerAndClientPairTheirSockets() {
        val scope = CoroutineScopeHolder(SupervisorJob() + Dispatchers.Main)
        val owner = MutableLiveData<Pair<Socket, Socket>>()
        val client = MutableLiveData<Pair<Socket, Socket>>()
        val server = ServerSocketHelper(scope, owner)
        server.initServer { }
        ClientSocketHelper(scope, client).tryConnect(loopback)
        ShareHome.waitFor("both ends paired") { owner.value != null && client.value != null }
        assertEquals(15811, owner.value!!.first.localPort)
        assertEquals(15710, owner.value!!.second.localPort)
        assertPaired(owner.value!!, client.value!!)
        server.close()
        scope.close()
    }

    @Test
    fun hotspotOwnerPairsTheJoiningPhonesMessageAndFileSockets() {
        val owner = HotServerConnect(RuntimeEnvironment.getApplication())
        owner.startWait()
        // the joining phone connects as HotClientConnect does: message port first, then file port
        fun connect(port: Int): Socket {
            val end = System.currentTimeMillis() + 10_000
            while (true) {
                try { return Socket(loopback, port) } catch (e: java.io.IOException) {
                    if (System.currentTimeMillis() > end) throw e
                    Thread.sleep(50)
                }
            }
        }
        // The owner pairs the two only when they arrive one after the other (each listener checks, then stores,
        // its own socket): the joining phone's file socket follows once its message socket is in.
        val message = connect(MSG_PORT)
        Thread.sleep(500)
        val joining = message to connect(FILE_PORT)
        ShareHome.waitFor("owner paired") { owner.resultLiveData.value != null }
        assertPaired(owner.resultLiveData.value!!, joining)
        owner.closeSockets()
    }
}
