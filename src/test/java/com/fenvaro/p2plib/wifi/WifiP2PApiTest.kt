/*
 * Runs both ends of the peer-to-peer share API inside one process over the loopback address. setUp
 * pins WifiP2PApi's address override and PeersConnect's local address to loopback and initialises
 * the API; tearDown releases it. Tests cover QR-code pairing, LAN search, a restarted receive wait
 * and the group-owner handshake that opens the file browser. They also cover a connect after a
 * dropped one, the server service's port, error and warning callbacks, and file transfer both ways
 * plus a stopped download. Results arrive asynchronously, so each test keeps them in local
 * variables and polls with waitFor.
 */
package com.fenvaro.p2plib.wifi

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import app.state.Callback
import com.almero.tfiletransporter.transferproto.broadcastconn.BroadcastReceiver
import com.almero.tfiletransporter.transferproto.broadcastconn.requestFileTransferSuspend
import com.almero.tfiletransporter.transferproto.fileexplore.model.FileExploreFile
import com.almero.tfiletransporter.transferproto.fileexplore.requestSendFilesSuspend
import com.almero.tfiletransporter.transferproto.p2pconn.connectAddress
import com.almero.tfiletransporter.transferproto.p2pconn.requestTransferFile
import com.almero.tfiletransporter.transferproto.p2pconn.waitHandshaking
import com.almero.tfiletransporter.transferproto.qrscanconn.model.QRCodeShare
import com.fenvaro.p2plib.dialog.SendDialogState
import com.fenvaro.p2plib.utils.getDeviceName
import com.fenvaro.p2plib.utils.toJson
import com.fenvaro.wifip2plib.Service.WifiServerService
import model.QrScanResult
import net.caldetec.toInt
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sender.SenderFile
import java.io.File
import java.net.InetAddress

/** The share API between a receiver and a sender in one process, on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WifiP2PApiTest {
    /**
     * TemporaryFolder gives each test fresh files and folders for transfer sources and targets,
     * and removes them after the test.
     */
    @get:Rule val tmp = TemporaryFolder()
    /**
     * getByName with a literal IP parses it without any name lookup.
     */
    private val loopback: InetAddress = InetAddress.getByName("127.0.0.1")

    @Before
    fun setUp() {
        // stays set: the address lookup of init runs late and must never pick another address
        WifiP2PApi.addressOverride = loopback
        WifiP2PApi.init(RuntimeEnvironment.getApplication())
        // Assigned after init, so PeersConnect holds loopback when each test starts.
        PeersConnect.localAddress = loopback
    }

    @After
    fun tearDown() {
        WifiP2PApi.release()
    }

    /**
     * The check runs before each drain, so a condition that is already true returns at once. Each
     * pass drains the main looper, fails with the awaited thing named once 30 seconds have passed,
     * then sleeps 20 ms.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!check()) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    @Test
    fun scannedQrCodeConnectsTheSenderToTheReceiver() {
        // setup() takes the activity through create, start and resume, so it can be handed to the
        // scanning calls.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var bitmap: Bitmap? = null
        var found: QrScanResult? = null
        // receiver: shows its QR code and waits
        WifiP2PApi.scanQrCode(activity, { bitmap = it }, object : Callback<QrScanResult> {
            override fun onSuccess(result: QrScanResult) { found = result }
        })
        waitFor("QR code") { bitmap != null }
        // The receiver's QR bitmap must be 320 pixels wide.
        assertEquals(320, bitmap!!.width)
        // sender: the camera stand-in hands over what the code holds
        val content = QRCodeShare(20230523, getDeviceName(), loopback.toInt()).toJson()!!
        var shared: QRCodeShare? = null
        WifiP2PApi.startScanning(activity, loopback, content, object : WifiOptionCall {
            override fun onQrCodeShared(share: QRCodeShare, isServer: Boolean) { shared = share }
        })
        // Both sides must report: the receiver's onSuccess with the found sender, and the sender's
        // onQrCodeShared.
        waitFor("scan result") { found != null && shared != null }
        assertEquals(getDeviceName(), found!!.deviceName)
        assertEquals(loopback, found!!.remoteAddress.address)
    }

    @Test
    fun lanSearchFindsTheReceiverAndConnectsBothSides() {
        val app = RuntimeEnvironment.getApplication()
        var receiverConnected: Boolean? = null
        var senderConnected: Boolean? = null
        // receiver: waits, telling the LAN (here 127.0.0.1) who it is
        WifiP2PApi.startServer(app, object : WifiOptionCall {
            override fun onResult(isServer: Boolean) { receiverConnected = isServer }
        })
        // sender: searches, then asks the device it found
        var found: List<QrScanResult> = emptyList()
        // found is replaced on every callback. The wait ends at the first non-empty list, and
        // single() then demands exactly one device.
        WifiP2PApi.searchBySearchSever { found = it }
        waitFor("search result") { found.isNotEmpty() }
        assertEquals(getDeviceName(), found.single().deviceName)
        WifiP2PApi.connectDevice(app, found.single(), object : WifiOptionCall {
            override fun onResult(isServer: Boolean) { senderConnected = isServer }
        })
        waitFor("both sides connected") { receiverConnected != null && senderConnected != null }
        assertEquals(true, receiverConnected)
        assertEquals(false, senderConnected)
        // After the connect, PeersConnect records the peer's address, which is loopback since both
        // sides are this process.
        assertEquals(loopback, PeersConnect.remoteAddress)
    }

    /** The receive wait started again after a sender asked: the end of the wait it replaces is no error of the new one. */
    @Test
    fun aRestartedReceiveWaitGetsNoErrorOfTheWaitItReplaced() {
        val app = RuntimeEnvironment.getApplication()
        var firstConnected: Boolean? = null
        WifiP2PApi.startServer(app, object : WifiOptionCall {
            override fun onResult(isServer: Boolean) { firstConnected = isServer }
        })
        // a sender asks the waiting device, as connectDevice does after a search
        waitFor("the first wait told") {
            // Failures while the receiver is still starting are swallowed by runCatching. Because
            // of the short-circuit, the request is sent on every poll until one succeeds and the
            // first wait has reported.
            runCatching { kotlinx.coroutines.runBlocking { BroadcastReceiver("phoneB").requestFileTransferSuspend(loopback) } }.isSuccess && firstConnected != null
        }
        val errors = java.util.concurrent.CopyOnWriteArrayList<String>()
        // createServer opens a new receive wait that replaces the first one. Its error callback
        // collects every message it gets.
        PeersSever.createServer(object : Callback<QrScanResult> {
            override fun onError(errorMsg: String) { errors.add(errorMsg) }
        })
        // One second lets the replaced wait finish closing. If "Connection closed." reaches the
        // new wait, the assertion message lists all collected errors.
        Thread.sleep(1000)
        assertTrue(errors.toString(), "Connection closed." !in errors)
    }

    @Test
    fun wifiDirectGroupOwnerHandshakesAndOpensTheFileBrowser() {
        val app = RuntimeEnvironment.getApplication()
        // handShakeJob is started first so it is already running when the group state below is
        // published.
        PeersConnect.handShakeJob(app)
        // the Wi-Fi Direct stand-in: a group formed with this device as owner on 127.0.0.1
        WifiP2PApi.peersRequest.updateState {
            it.copy(wifiConnection = java.util.Optional.of(PeersRequest.Models.WifiConnection(true, loopback)))
        }.blockingGet()
        // the other phone: connects to the group owner, tells its name, asks to transfer
        val client = com.almero.tfiletransporter.transferproto.p2pconn.P2pConnection("phoneB")
        kotlinx.coroutines.runBlocking {
            var connected = false
            val end = System.currentTimeMillis() + 5_000
            // Connect attempts repeat every 50 ms for up to 5 seconds, because the owner's server
            // may not be listening yet.
            while (!connected && System.currentTimeMillis() < end) {
                connected = runCatching { client.connectAddress(loopback) }.isSuccess
                if (!connected) Thread.sleep(50)
            }
            assertTrue(connected)
            // waitHandshaking returns the owner's handshake reply, which must carry this device's
            // name.
            assertEquals(getDeviceName(), client.waitHandshaking().remoteDeviceName)
            // blockingFirst reads the current state; polling continues until handshakeState is
            // present.
            waitFor("handshake state") { WifiP2PApi.peersRequest.observeState().blockingFirst().handshakeState.isPresent }
            assertEquals("phoneB", PeersConnect.remoteDeviceName)
            client.requestTransferFile()
        }
        // The transfer request must set PeersConnect.connected and start the file transport
        // activity from the application.
        waitFor("file browser") { PeersConnect.connected }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(PeersFileExplore.FILE_TRANSPORT_ACTIVITY, started.component!!.className)
        client.close()
        PeersConnect.release()
    }

    /** A connect dropped by release() while it waits does not block the next connect. */
    @Test
    fun aConnectDroppedWhileWaitingLetsTheNextOneRun() {
        val peer = PeersRequest.Models.Peer("phoneB", "02:00:00:00:00:01")
        // This first connect is left pending through a second of looper draining, then release()
        // drops it.
        WifiP2PApi.connectPeer(peer) { }
        val end = System.currentTimeMillis() + 1_000
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        PeersConnect.release()
        // the framework answers the next connect with busy, which is reported at once
        shadowOf(WifiP2PApi.getP2pManager()).setNextActionFailure(android.net.wifi.p2p.WifiP2pManager.BUSY)
        var result: WifiActionResult? = null
        WifiP2PApi.connectPeer(peer) { result = it }
        waitFor("second connect") { result != null }
        assertEquals(WifiActionResult.Busy, result)
    }

    /** Asking a found device that does not answer tells the option callback the connect failed. */
    /** The system makes a service through its no-argument constructor. */
    @Test
    fun theWifiServerServiceCanBeMadeByTheSystem() {
        // buildService instantiates the class reflectively, so this fails if that is impossible.
        // create and destroy then run its lifecycle once.
        Robolectric.buildService(WifiServerService::class.java).create().destroy()
    }

    /** Once the server service has had its client, port 1995 is free for the next start. */
    @Test
    fun theWifiServerServiceFreesItsPortAfterAClient() {
        val service = Robolectric.buildService(WifiServerService::class.java, android.content.Intent()).create().startCommand(0, 1)
        // A single connect acts as the client and is closed at once. The next wait binds a fresh
        // ServerSocket with reuseAddress to the same port, which succeeds only after the service
        // has closed its listener.
        waitFor("client connected") { runCatching { java.net.Socket(loopback, 1995).close() }.isSuccess }
        waitFor("port free") { runCatching { java.net.ServerSocket().apply { reuseAddress = true; bind(java.net.InetSocketAddress(1995)) }.close() }.isSuccess }
        service.destroy()
    }

    @Test
    fun aFailedConnectIsReportedToTheOptionCallback() {
        WifiP2PApi.searchBySearchSever { }
        // The connect is issued only once PeersClient's state holds a receiver, so a running
        // search is in place.
        waitFor("search running") { PeersClient.observeState().blockingFirst().receiver.isPresent }
        var error: String? = null
        // Port 0 on loopback cannot be connected to, so the connect must fail and onErrorMessage
        // must carry the network message.
        WifiP2PApi.connectDevice(RuntimeEnvironment.getApplication(), QrScanResult(java.net.InetSocketAddress(loopback, 0), "phoneB"), object : WifiOptionCall {
            override fun onErrorMessage(isServer: Boolean, msg: String) { error = msg }
        })
        waitFor("connect error") { error != null }
        assertEquals("Please check the network!", error)
    }

    @Test
    fun unreadableQrCodeIsAWarning() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var warning: String? = null
        // Content that is not QRCodeShare JSON must produce onWarning, not onQrCodeShared.
        WifiP2PApi.startScanning(activity, loopback, "not a share code", object : WifiOptionCall {
            override fun onWarning(isServer: Boolean, msg: String) { warning = msg }
        })
        waitFor("warning") { warning != null }
        assertTrue(warning!!.startsWith("Don't find any qrcode share"))
    }

    @Test
    fun sentFilesArriveInTheDownloadFolder() {
        // The bytes follow (i * 7) mod 256, so misplaced or missing data changes the content. For
        // example, index 37 gives 259, stored as 3.
        val bytes = ByteArray(100_000) { (it * 7).toByte() }
        val source = tmp.newFile("photo.jpg").apply { writeBytes(bytes) }
        val offered = SenderFile(source, FileExploreFile(source.name, source.canonicalPath, source.length(), source.lastModified()))
        val dir = tmp.newFolder("Download")
        var sent: SendDialogState? = null
        var got: SendDialogState? = null
        // Sender and downloader both run in this process over loopback, and the downloader asks
        // for the same FileExploreFile the sender offers.
        PeersSendDown.startSend(listOf(offered), loopback) { sent = it }
        PeersSendDown.startDown(loopback, listOf(offered.exploreFile), dir, 1) { got = it }
        waitFor("transfer end") { sent != null && got != null }
        assertEquals(SendDialogState.Completed, got)
        assertEquals(SendDialogState.Completed, sent)
        // The file must land under its offered name in the given folder with identical bytes.
        assertArrayEquals(bytes, File(dir, "photo.jpg").readBytes())
    }

    @Test
    fun filesThePeerOffersAreDownloaded() {
        val app = RuntimeEnvironment.getApplication()
        var connected: Boolean? = null
        // this phone waits for the browsing connection
        WifiP2PApi.connectToDevice(app, loopback, loopback, "phoneB", true, object : WifiOptionCall {
            override fun onResult(isServer: Boolean) { connected = isServer }
        })
        // the other phone: connects, offers a file and serves it
        val bytes = "shared text".toByteArray()
        val source = tmp.newFile("note.txt").apply { writeBytes(bytes) }
        val offered = SenderFile(source, FileExploreFile(source.name, source.canonicalPath, source.length(), source.lastModified()))
        val peer = com.almero.tfiletransporter.transferproto.fileexplore.FileExplore("phoneB")
        kotlinx.coroutines.runBlocking { peer.connect(loopback) }
        waitFor("connection") { connected != null }
        // The browsing connection alone starts the file transport activity, before any file is
        // offered.
        assertEquals(PeersFileExplore.FILE_TRANSPORT_ACTIVITY, shadowOf(app).nextStartedActivity.component!!.className)
        // FileSender serves the offered file; the request that follows makes this phone download
        // it into the Settings download folder.
        com.almero.tfiletransporter.transferproto.filetransfer.FileSender(listOf(offered), loopback).start()
        kotlinx.coroutines.runBlocking { peer.requestSendFilesSuspend(listOf(offered.exploreFile), 1) }
        val target = File(com.fenvaro.p2plib.setting.Settings.getDownloadDir().blockingGet(), "note.txt")
        // Length is checked as well as existence, so a file seen while still being written does
        // not end the wait.
        waitFor("downloaded file") { target.exists() && target.length() == bytes.size.toLong() }
        assertArrayEquals(bytes, target.readBytes())
        peer.close()
    }

    @Test
    fun stopReceiveCancelsTheDownload() {
        var got: SendDialogState? = null
        // nobody sends: the download waits for the sender until it is stopped
        PeersSendDown.startDown(loopback, listOf(FileExploreFile("a", "/a", 10, 0)), tmp.newFolder("d"), 1) { got = it }
        Thread.sleep(300)
        // With no sender ever present, stopReceive must end the waiting download with Cancelled
        // rather than Completed.
        WifiP2PApi.stopReceive()
        waitFor("cancel") { got != null }
        assertEquals(SendDialogState.Cancelled, got)
    }
}
