package com.quavitia.tools.file.share.core.connect

import android.bluetooth.BluetoothAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavitia.tools.file.share.ShareHome
import com.quavitia.tools.file.share.core.cmd.ConnectInfoExchange
import com.quavitia.tools.file.share.core.connect.hot.FILE_PORT
import com.quavitia.tools.file.share.core.connect.hot.HotServerConnect
import com.quavitia.tools.file.share.core.connect.hot.MSG_PORT
import com.quavitia.tools.file.share.core.scan.socket.ClientSocketHelper
import com.quavitia.tools.file.share.core.scan.socket.ServerSocketHelper
import com.quavitia.tools.file.share.core.transfer.DealSendFileCallback
import com.quavitia.tools.file.share.core.transfer.SocketTransfer
import com.quavitia.tools.file.share.core.transfer.TransferInterface
import com.quavitia.tools.file.share.core.transfer.msg.readJsonMsg
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.data.DocumentInfo
import com.quavitia.tools.file.share.data.FolderInfo
import com.quavitia.tools.file.share.helper.bytesToUInt
import com.quavitia.tools.file.share.helper.intToBytes
import com.quavitia.tools.file.share.helper.longToBytes
import com.quavitia.tools.file.share.helper.readFully
import com.quavitia.tools.file.share.helper.CoroutineScopeHolder
import com.quavitia.tools.file.share.helper.HeadIconManager
import com.quavitia.tools.file.share.service.wlan.ReceiveWlanService
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.InetAddress
import java.net.Socket

/**
 * The socket phase of the older flows between two phones on 127.0.0.1: a message socket and a file
 * socket, paired on the waiting side by the caller's host (Wi-Fi Direct on 15811/15710,
 * hotspot on 11086/11087).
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
        // the joining phone's file socket follows once its message socket is in
        val message = connect(MSG_PORT)
        Thread.sleep(500)
        val joining = message to connect(FILE_PORT)
        ShareHome.waitFor("owner paired") { owner.resultLiveData.value != null }
        assertPaired(owner.resultLiveData.value!!, joining)
        owner.closeSockets()
    }

    /** A Bluetooth connect to a phone it cannot reach (here Bluetooth is off) ends without a crash. */
    @Test
    fun aBluetoothConnectThatFailsDoesNotCrash() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(false)
        val crashes = mutableListOf<Throwable>()
        val old = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            val client = BtClientConnect(RuntimeEnvironment.getApplication())
            client.connect(adapter.getRemoteDevice("00:11:22:33:44:55"))
            ShareHome.waitFor("connect ended") { client.viewModelScope.coroutineContext.job.children.none() }
        } finally { Thread.setDefaultUncaughtExceptionHandler(old) }
        assertEquals(emptyList<Throwable>(), crashes.filterIsInstance<IOException>())
    }

    /** The hello both phones swap on the message socket: a chosen avatar whose file is gone still gives a user. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun userInfoReadsBackWhenTheChosenAvatarFileIsGone() {
        val app = RuntimeEnvironment.getApplication()
        HeadIconManager.setHeadIconPath(app, File(app.cacheDir, "gone.jpg"))
        val wire = ByteArrayOutputStream()
        ConnectInfoExchange.writeUserInfo(app, wire)
        val user = ConnectInfoExchange.readUser("peer", ByteArrayInputStream(wire.toByteArray()))
        assertEquals(HeadIconManager.getUserName(app), user.name)
        HeadIconManager.clearHeadIconPath(app)
    }

    /** #54: a transfer still bound when its service is destroyed is released (disconnected and dropped). */
    @Test
    fun aTransferBoundWhenTheServiceIsDestroyedIsReleased() {
        val controller = Robolectric.buildService(ReceiveWlanService::class.java).create()
        val sockets = Socket() to Socket()
        controller.get().attachTransfer(SocketTransfer(RuntimeEnvironment.getApplication()).apply { setSockets(sockets.first, sockets.second) })
        controller.destroy()
        FmTestSupport.idle(1500)
        assertTrue(sockets.first.isClosed && sockets.second.isClosed)
        assertFalse(controller.get().hasTransferInterface())
    }

    /** A file the user cancels mid-send stays cancelled (the peer may ask for it again), not finished. */
    @Test
    fun aSendTheUserCancelsStaysCancelled() {
        val transfer = SocketTransfer(RuntimeEnvironment.getApplication())
        val data = DocumentInfo("text/plain", "a.txt", 3, "", 42L).apply { setSendCancelled() }
        data.sendStream("abc".byteInputStream(), ByteArrayOutputStream(), data.hash, { _, _ -> },
            DealSendFileCallback(data.hash, data, transfer))
        assertTrue(data.isCancel())
    }

    /** A file whose read fails mid-send is a failed send, not a finished one. */
    @Test
    fun aSendWhoseFileFailsToReadIsNotFinished() {
        val transfer = SocketTransfer(RuntimeEnvironment.getApplication())
        val data = DocumentInfo("text/plain", "a.txt", 3, "", 43L)
        val broken = object : InputStream() { override fun read(): Int = throw IOException("gone") }
        data.sendStream(broken, ByteArrayOutputStream(), data.hash, { _, _ -> },
            DealSendFileCallback(data.hash, data, transfer))
        assertTrue(data.isError())
    }

    /** A folder block the receiver does not know is skipped whole (items carry 8-byte hashes); the next marker follows. */
    @Test
    fun anUnknownFolderIsSkippedUpToTheNextMarker() {
        val wire = ByteArrayOutputStream().apply {
            write(intToBytes(-99)); write(longToBytes(7L))
            write(TransferInterface.headerNeg81); write(TransferInterface.headerNeg82); write(intToBytes(3))
            write("abc".toByteArray()); write(TransferInterface.headerNeg84)
            write(intToBytes(-100)); write(intToBytes(-98)); write(intToBytes(-84))
        }
        val input = ByteArrayInputStream(wire.toByteArray())
        with(FolderInfo()) { input.skipFolder() }
        assertEquals(-84, input.readFully(TransferInterface.buffer4).bytesToUInt())
    }

    /** A file list entry whose metadata length is corrupt fails as a read error. */
    @Test
    fun aCorruptMetadataLengthIsAReadError() {
        val input = ByteArrayInputStream(intToBytes(-1) + "{}".toByteArray())
        assertThrows(IOException::class.java) {
            TransferData.createFromStream(RuntimeEnvironment.getApplication(), input) { it }
        }
    }

    /** A JSON message whose length is corrupt fails as a read error. */
    @Test
    fun aCorruptJsonMessageLengthIsAReadError() {
        val input = ByteArrayInputStream(intToBytes(-1) + "{}".toByteArray())
        assertThrows(IOException::class.java) { input.readJsonMsg() }
    }
}
