/*
 * Loopback tests of the transfer protocol: both ends of each exchange run in this JVM on
 * 127.0.0.1. Observers complete CompletableDeferreds, and every wait on them sits inside
 * withTimeout or withTimeoutOrNull, so a hung protocol fails the test instead of blocking it. The
 * tests cover a two-file send and download, a request for a file the sender lacks, the QR-code
 * handshake, LAN broadcast discovery followed by a request, a browsing session with listing, chat
 * and a send offer, and a group owner whose wait for a peer ends. Servers are closed in finally
 * blocks, so their ports are released even when an assertion fails.
 */
package com.almero.tfiletransporter.transferproto

import com.almero.tfiletransporter.transferproto.broadcastconn.BroadcastReceiver
import com.almero.tfiletransporter.transferproto.broadcastconn.BroadcastSender
import com.almero.tfiletransporter.transferproto.broadcastconn.BroadcastReceiverObserver
import com.almero.tfiletransporter.transferproto.broadcastconn.BroadcastReceiverState
import com.almero.tfiletransporter.transferproto.broadcastconn.BroadcastSenderObserver
import com.almero.tfiletransporter.transferproto.broadcastconn.BroadcastSenderState
import com.almero.tfiletransporter.transferproto.broadcastconn.requestFileTransferSuspend
import com.almero.tfiletransporter.transferproto.broadcastconn.startReceiverSuspend
import com.almero.tfiletransporter.transferproto.broadcastconn.startSenderSuspend
import com.almero.tfiletransporter.transferproto.fileexplore.FileExplore
import com.almero.tfiletransporter.transferproto.fileexplore.FileExploreObserver
import com.almero.tfiletransporter.transferproto.fileexplore.requestSendFilesSuspend
import com.almero.tfiletransporter.transferproto.fileexplore.model.FileExploreFile
import com.almero.tfiletransporter.transferproto.fileexplore.model.SendMsgReq
import com.almero.tfiletransporter.transferproto.p2pconn.P2pConnection
import com.almero.tfiletransporter.transferproto.p2pconn.bind
import com.almero.tfiletransporter.transferproto.filetransfer.FileDownloader
import com.almero.tfiletransporter.transferproto.filetransfer.FileSender
import com.almero.tfiletransporter.transferproto.filetransfer.FileTransferObserver
import com.almero.tfiletransporter.transferproto.filetransfer.FileTransferState
import com.almero.tfiletransporter.transferproto.qrscanconn.QRCodeScanServer
import com.almero.tfiletransporter.transferproto.qrscanconn.QRCodeScanClient
import com.almero.tfiletransporter.transferproto.qrscanconn.QRCodeScanServerObserver
import com.almero.tfiletransporter.transferproto.qrscanconn.QRCodeScanState
import com.almero.tfiletransporter.transferproto.qrscanconn.requestFileTransferSuspend
import com.almero.tfiletransporter.transferproto.qrscanconn.startQRCodeScanServerSuspend
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import model.QrScanResult
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sender.SenderFile
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket

/** The share protocol between two ends on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TransferProtoTest {
    /**
     * Gives each test a fresh directory, which JUnit deletes afterwards.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val loopback: InetAddress = InetAddress.getByName("127.0.0.1")

    /**
     * done completes with the first state that is neither Started nor NotExecute, which is the end
     * of the transfer; complete() ignores later calls, so later states cannot replace it. finished
     * lists file names in the order their transfers ended.
     */
    private class Recorder : FileTransferObserver {
        val done = CompletableDeferred<FileTransferState>()
        val finished = mutableListOf<String>()
        override fun onEndFile(file: FileExploreFile) { finished += file.name }
        override fun onProgressUpdate(file: FileExploreFile, process: Long) {}
        override fun onNewState(s: FileTransferState) { if (s !is FileTransferState.Started && s !is FileTransferState.NotExecute) done.complete(s) }
        override fun onStartFile(file: FileExploreFile) {}
    }

    /**
     * Writes the bytes to a temp file and pairs it with its name, canonical path, length and
     * modification time; the downloader is given this same description to ask for.
     */
    private fun offer(name: String, bytes: ByteArray): SenderFile {
        val f = tmp.newFile(name).apply { writeBytes(bytes) }
        return SenderFile(f, FileExploreFile(f.name, f.canonicalPath, f.length(), f.lastModified()))
    }

    @Test
    fun fileGoesFromSenderToDownloader() = runBlocking {
        // The byte at offset i is i mod 251, so a chunk written at the wrong offset makes
        // assertArrayEquals fail.
        val content = ByteArray(300_000) { (it % 251).toByte() }
        val offered = listOf(offer("a.bin", content), offer("b.txt", "hello".toByteArray()))
        val dir = tmp.newFolder("down")
        // b.txt already exists in the target folder, so the incoming b.txt must land under another
        // name; the test expects "b (1).txt".
        File(dir, "b.txt").writeText("old")
        val sender = FileSender(offered, loopback)
        val downloader = FileDownloader(offered.map { it.exploreFile }, dir, loopback, 1)
        val sent = Recorder().also { sender.addObserver(it) }
        val got = Recorder().also { downloader.addObserver(it) }
        // Both ends are started before either result is awaited; the two awaits share one
        // 10-second limit.
        sender.start()
        downloader.start()
        withTimeout(10_000) {
            assertEquals(FileTransferState.Finished, got.done.await())
            assertEquals(FileTransferState.Finished, sent.done.await())
        }
        assertArrayEquals(content, File(dir, "a.bin").readBytes())
        // a name already taken is not overwritten
        assertEquals("old", File(dir, "b.txt").readText())
        assertEquals("hello", File(dir, "b (1).txt").readText())
        // Ends are reported under the requested names, so "b.txt" appears here even though it was
        // saved as "b (1).txt".
        assertEquals(listOf("a.bin", "b.txt"), got.finished)
    }

    @Test
    fun fileTheSenderLacksIsARemoteError() = runBlocking {
        val offered = offer("c.bin", ByteArray(10))
        // The downloader asks for a file the sender never offered.
        val asked = FileExploreFile("x.bin", "/no/such/x.bin", 10, 0)
        val sender = FileSender(listOf(offered), loopback)
        val downloader = FileDownloader(listOf(asked), tmp.newFolder("d2"), loopback)
        val sent = Recorder().also { sender.addObserver(it) }
        val got = Recorder().also { downloader.addObserver(it) }
        sender.start()
        downloader.start()
        withTimeout(10_000) {
            // The asking side sees the failure as RemoteError, while the sender ends in its own
            // Error state.
            assertTrue(got.done.await() is FileTransferState.RemoteError)
            assertTrue(sent.done.await() is FileTransferState.Error)
        }
    }

    @Test
    fun qrCodeServerLearnsTheScanner() = runBlocking {
        val server = QRCodeScanServer()
        val found = CompletableDeferred<QrScanResult>()
        server.addObserver(object : QRCodeScanServerObserver {
            override fun onRequestTransfer(remoteDevice: QrScanResult) { found.complete(remoteDevice) }
            override fun onNewState(state: QRCodeScanState) {}
        })
        // The observer is added before the server starts, so the scanner's request cannot arrive
        // unobserved.
        server.startQRCodeScanServerSuspend(loopback)
        try {
            // The client sends its device name; the server is expected to report that name
            // together with the client's address.
            QRCodeScanClient().requestFileTransferSuspend(loopback, "phoneB")
            val device = withTimeout(5_000) { found.await() }
            assertEquals("phoneB", device.deviceName)
            assertEquals(loopback, device.remoteAddress.address)
        } finally {
            server.close()
        }
    }

    @Test
    fun lanSearchFindsTheWaitingDeviceAndAsksIt() = runBlocking {
        val waiting = BroadcastSender("phoneA")
        val asked = CompletableDeferred<QrScanResult>()
        waiting.addObserver(object : BroadcastSenderObserver {
            override fun onRequestTransfer(remoteDevice: QrScanResult) { asked.complete(remoteDevice) }
            override fun onNewState(state: BroadcastSenderState) {}
        })
        val searching = BroadcastReceiver("phoneB")
        val seen = CompletableDeferred<List<QrScanResult>>()
        searching.addObserver(object : BroadcastReceiverObserver {
            override fun onNewBroadcast(remoteDevice: QrScanResult) {}
            // Completes only on a non-empty list, so an update that lists no devices does not end
            // the wait.
            override fun onActiveRemoteDevicesUpdate(remoteDevices: List<QrScanResult>) { if (remoteDevices.isNotEmpty()) seen.complete(remoteDevices) }
            override fun onNewState(state: BroadcastReceiverState) {}
        })
        try {
            // the broadcast address given is not used on loopback
            searching.startReceiverSuspend(loopback, InetAddress.getByName("255.255.255.255"))
            // The waiting side starts after the searcher is already listening.
            waiting.startSenderSuspend(loopback, InetAddress.getByName("255.255.255.255"))
            val devices = withTimeout(5_000) { seen.await() }
            assertEquals("phoneA", devices.single().deviceName)
            // Asks the found device at the address it broadcast from; the waiting side should then
            // report the searcher's name.
            searching.requestFileTransferSuspend(devices.single().remoteAddress.address)
            assertEquals("phoneB", withTimeout(5_000) { asked.await() }.deviceName)
        } finally {
            searching.close()
            waiting.close()
        }
    }

    @Test
    fun fileExploreListsChatsAndOffersFiles() = runBlocking {
        val root = tmp.newFolder("root")
        File(root, "sub").mkdir()
        File(root, "f.txt").writeText("12345")
        // The server side browses the temp folder, which holds one subfolder and one 5-byte file.
        val server = FileExplore("phoneA", rootDir = root)
        val client = FileExplore("phoneB")
        val received = CompletableDeferred<SendMsgReq>()
        val offer = CompletableDeferred<List<FileExploreFile>>()
        server.addObserver(object : FileExploreObserver {
            override fun onNewMsg(msg: SendMsgReq) { received.complete(msg) }
            override fun onRequestSendFiles(files: List<FileExploreFile>, maxConnection: Int) { offer.complete(files) }
        })
        // bind suspends until a client connects, so it runs in async while connect proceeds on the
        // same runBlocking thread.
        val bound = async { server.bind(loopback) }
        client.connect(loopback)
        withTimeout(5_000) { bound.await() }
        try {
            // null asks for the root: the listing should show the one folder and the 5-byte file.
            val listing = client.requestScanDir(null)
            assertEquals(listOf("sub"), listing.dirs.map { it.name })
            assertEquals(listOf(5L), listing.files.map { it.size })
            client.requestMsg("hi")
            assertEquals("hi", withTimeout(5_000) { received.await() }.msg)
            // The offer carries the listed files; the server's observer should receive them, here
            // only f.txt.
            client.requestSendFilesSuspend(listing.files, 1)
            assertEquals("f.txt", withTimeout(5_000) { offer.await() }.single().name)
        } finally {
            client.close()
            server.close()
        }
    }

    /** The Wi-Fi Direct group owner waits for the other phone at most its timeout; then the port is free again. */
    @Test
    fun groupOwnerWaitEndsAtItsTimeoutAndFreesThePort() = runBlocking {
        // Binding port 0 and closing the socket yields a port that was free a moment ago, which
        // the owner then uses.
        val port = ServerSocket(0).use { it.localPort }
        val owner = P2pConnection("phoneA", port = port)
        // The wait runs on Dispatchers.IO, and withTimeout cancels bind after 300 ms. runCatching
        // turns that cancellation into a failed Result, and the outer 5-second limit gives null if
        // bind ignores cancellation.
        val wait = CoroutineScope(Dispatchers.IO).async { runCatching { withTimeout(300) { owner.bind(loopback) } } }
        val ended = withTimeoutOrNull(5_000) { wait.await() }
        assertTrue(ended != null && ended.isFailure)
        // Binding the same port again succeeds only once the owner's server socket is closed;
        // reuseAddress lets the bind go through while the old socket lingers in TIME_WAIT.
        ServerSocket().use { it.reuseAddress = true; it.bind(InetSocketAddress(loopback, port)) }
    }
}
