/*
 * Stands up a second phone inside the test: a FileExplore server rooted at a temporary folder and
 * a QR code scan server, both on loopback. It then walks the UI from the share home to
 * FileTransportActivity and exercises browsing, chat, download and send against that peer. The
 * peer's observer answers download requests with a FileSender, answers send requests with a
 * FileDownloader into its inbox folder, and stores the last chat message in heard. Each step polls
 * with waitFor because the network work runs off the main thread. tearDown closes both servers and
 * stops the p2p library's shared objects.
 */
package com.quavitia.tools.file.share.filetransport

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.almero.tfiletransporter.transferproto.fileexplore.FileExplore
import com.almero.tfiletransporter.transferproto.fileexplore.FileExploreObserver
import com.almero.tfiletransporter.transferproto.fileexplore.model.FileExploreFile
import com.almero.tfiletransporter.transferproto.fileexplore.model.SendMsgReq
import com.almero.tfiletransporter.transferproto.filetransfer.FileDownloader
import com.almero.tfiletransporter.transferproto.filetransfer.FileSender
import com.almero.tfiletransporter.transferproto.qrscanconn.QRCodeScanServer
import com.almero.tfiletransporter.transferproto.qrscanconn.startQRCodeScanServerSuspend
import com.almero.tfiletransporter.transferproto.qrscanconn.model.QRCodeShare
import com.fenvaro.p2plib.setting.Settings
import com.fenvaro.p2plib.utils.toJson
import com.fenvaro.p2plib.wifi.PeersConnect
import com.fenvaro.p2plib.wifi.PeersFileExplore
import com.fenvaro.p2plib.wifi.WifiP2PApi
import com.google.zxing.client.android.Intents
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.ShareHome
import com.quavitia.tools.file.share.ShareHome.findText
import com.quavitia.tools.file.share.ui.p2p.SendScanPPActivity2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.caldetec.toInt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sender.SenderFile
import java.io.File
import java.net.InetAddress

/**
 * From the file manager: home tile -> share home -> send -> scan the other phone's QR code
 * -> the connection screen: browse its folder, chat both ways, download a file of it and send one of this phone.
 * The other phone is the protocol's own servers on 127.0.0.1 (QR code server, browsing server, sender, downloader).
 */
@RunWith(RobolectricTestRunner::class)
class FileTransportActivityTest {
    @get:Rule val tmp = TemporaryFolder()
    private val loopback: InetAddress = InetAddress.getByName("127.0.0.1")
    /**
     * Assigned at the start of the test body; tearDown closes it.
     */
    private lateinit var peer: FileExplore
    private val qr = QRCodeScanServer()

    @After
    fun tearDown() {
        // Closes the peer and QR servers, then stops PeersFileExplore and releases WifiP2PApi.
        peer.close()
        qr.close()
        PeersFileExplore.stop()
        WifiP2PApi.release()
    }

    /**
     * Gives every wait in this test 30 seconds rather than ShareHome's default of 15.
     */
    private fun waitFor(what: String, check: () -> Boolean) = ShareHome.waitFor(what, 30, check)

    @Test
    fun fromTheHomeTheSenderScansTheOtherPhoneThenBrowsesChatsDownloadsAndSends() {
        val root = tmp.newFolder("phoneB")
        val inbox = tmp.newFolder("phoneB-received")
        File(root, "Music").mkdir()
        val shared = File(root, "a.txt").apply { writeText("from phone B") }
        var heard: String? = null
        // The peer's browsing root, which holds a.txt and the Music folder that the screen must
        // list.
        peer = FileExplore("phoneB", rootDir = root)
        peer.addObserver(object : FileExploreObserver {
            // Runs on the peer's thread; the waitFor loop reads heard on the test thread.
            override fun onNewMsg(msg: SendMsgReq) { heard = msg.msg }
            override fun onRequestDownloadFiles(files: List<FileExploreFile>) {
                // When this phone asks to download, the peer sends the requested files back over
                // loopback.
                FileSender(files.map { SenderFile(File(it.path), it) }, loopback).start()
            }
            override fun onRequestSendFiles(files: List<FileExploreFile>, maxConnection: Int) {
                // When this phone offers files, the peer downloads them into inbox, using at most
                // the connection count the request carries.
                FileDownloader(files, inbox, loopback, maxConnection).start()
            }
        })
        // The QR server must be listening before the scan result is handed in.
        runBlocking { qr.startQRCodeScanServerSuspend(loopback) }
        // bind is not awaited; the folder-listing wait further down covers its start-up.
        CoroutineScope(Dispatchers.IO).launch { peer.bind(loopback) }

        val home = ShareHome.open(RuntimeEnvironment.getApplication())
        PeersConnect.localAddress = loopback
        // Taps the home's send tile and builds the SendScanPPActivity2 screen it opens.
        val send = ShareHome.follow(ShareHome.click(home, home.binding.flHomeSendSm), SendScanPPActivity2::class.java)
        send.findViewById<View>(R.id.btn_scan_qr_sm).performClick()
        // The for-result request is kept so the scan result can be delivered to it.
        val scan = shadowOf(send).nextStartedActivityForResult
        shadowOf(send).nextStartedActivity // the scanner itself
        // the camera stand-in hands back what the other phone's code holds
        val content = QRCodeShare(20230523, "phoneB", loopback.toInt()).toJson()!!
        // Delivered as if the scanner had returned it under Intents.Scan.RESULT.
        shadowOf(send).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, content))
        var next: Intent? = null
        // The transport screen starts only after the connection made from the QR code, so its
        // intent is polled for.
        waitFor("transport screen") { next = shadowOf(send).nextStartedActivity; next != null }
        val activity = ShareHome.follow(next, FileTransportActivity::class.java)
        val screen = activity.window.decorView
        // The toolbar title is the peer name taken from the QR code.
        assertEquals("phoneB", activity.binding.toolbar.title)
        waitFor("the other phone's folder") { screen.findText("a.txt") != null && screen.findText("Music") != null }

        // chat both ways
        activity.sendMessage("hi")
        waitFor("message at the other phone") { heard == "hi" }
        runBlocking { peer.requestMsg("hello") }
        // Page 1 holds the chat; page 0 holds the file list.
        activity.binding.viewPager.currentItem = 1
        waitFor("message on screen") { screen.findText("hello") != null }

        // tap the file: it is downloaded
        activity.binding.viewPager.currentItem = 0
        waitFor("file row") { screen.findText("a.txt") != null }
        (screen.findText("a.txt")!!.parent.parent.parent as View).performClick()
        // The download directory comes from the Settings value, read blocking.
        val target = File(Settings.getDownloadDir().blockingGet(), "a.txt")
        // Waits until the copy's length matches the source, 12 bytes for "from phone B".
        waitFor("downloaded file") { target.exists() && target.length() == shared.length() }
        assertEquals("from phone B", target.readText())

        // send: pick a file of this phone (the system picker hands back a content uri); the other phone downloads it
        val picked = Uri.parse("content://com.android.providers.downloads.documents/document/mine.txt")
        // Lets the content resolver serve this uri as if the document provider held the file.
        shadowOf(activity.contentResolver).registerInputStream(picked, "from phone A".byteInputStream())
        // The send_file menu action opens the system picker with ACTION_GET_CONTENT.
        activity.binding.toolbar.menu.performIdentifierAction(R.id.send_file, 0)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        val arrived = File(inbox, "mine.txt")
        // 12 bytes is the length of "from phone A"; the peer stores the file under the uri's last
        // segment.
        waitFor("sent file at the other phone") { arrived.exists() && arrived.length() == 12L }
        assertEquals("from phone A", arrived.readText())
    }
}
