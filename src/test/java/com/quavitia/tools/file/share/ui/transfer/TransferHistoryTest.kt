package com.quavitia.tools.file.share.ui.transfer

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.almero.tfiletransporter.transferproto.fileexplore.FileExplore
import com.almero.tfiletransporter.transferproto.fileexplore.model.FileExploreFile
import com.almero.tfiletransporter.transferproto.filetransfer.FileSender
import com.almero.tfiletransporter.transferproto.qrscanconn.QRCodeScanClient
import com.almero.tfiletransporter.transferproto.qrscanconn.checkServerSuspend
import com.almero.tfiletransporter.transferproto.qrscanconn.requestFileTransferSuspend
import com.fenvaro.p2plib.wifi.PeersConnect
import com.fenvaro.p2plib.wifi.PeersFileExplore
import com.fenvaro.p2plib.wifi.WifiP2PApi
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.ShareHome
import com.quavitia.tools.file.share.ShareHome.findText
import com.quavitia.tools.file.share.application.ShareG
import com.quavitia.tools.file.share.data.AudioInfo
import com.quavitia.tools.file.share.data.ImageInfo
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.data.User
import com.quavitia.tools.file.share.data.createRecord
import com.quavitia.tools.file.share.data.room.DataHelper
import com.quavitia.tools.file.share.filetransport.FileTransportActivity
import com.quavitia.tools.file.share.ui.main.MainActivity
import com.quavitia.tools.file.share.ui.p2p.ReceiveScanPPActivity2
import com.quavitia.tools.file.share.data.FolderInfo
import com.quavitia.tools.file.share.ui.record.FolderRecordFragment
import com.quavitia.tools.file.share.ui.record.RecordActivity
import com.quavitia.tools.file.share.ui.record.RecordFragment
import com.quavitia.tools.file.share.ui.view.ImageViewActivity
import filemanager.tools.fenvaro.net.filemanager.FakeMediaStore
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import sender.SenderFile
import java.awt.image.BufferedImage
import java.io.File
import java.net.InetAddress
import javax.imageio.ImageIO
import kotlin.concurrent.thread

/** The end-of-transfer screen and the history of received files (Room), from the share home; its photo viewer. */
@RunWith(RobolectricTestRunner::class)
class TransferHistoryTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    private val loopback: InetAddress = InetAddress.getByName("127.0.0.1")
    private var peer: FileExplore? = null

    @After
    fun tearDown() {
        peer?.close()
        PeersFileExplore.stop()
        WifiP2PApi.release()
    }

    /** From the home's receive screen: the other phone scans its code and sends [file], which this phone downloads. */
    private fun receiveFromPhoneB(file: File): Pair<MainActivity, File> {
        val home = ShareHome.open(app)
        PeersConnect.localAddress = loopback
        val receive = ShareHome.follow(ShareHome.click(home, home.binding.flHomeReceiveSm), ReceiveScanPPActivity2::class.java)
        val folder = receive.findViewById<TextView>(R.id.tv_path).text.toString()
        ShareHome.waitFor("QR code", 30) { receive.findViewById<ImageView>(R.id.iv_qr_code_p_sm).drawable != null }
        // the other phone scans the code (it tells this phone its name), then opens its browsing connection
        runBlocking { QRCodeScanClient().apply { checkServerSuspend(loopback); requestFileTransferSuspend(loopback, "phoneB") } }
        var next: Intent? = null
        ShareHome.waitFor("transport screen", 30) { next = shadowOf(receive).nextStartedActivity; next != null }
        ShareHome.follow(next, FileTransportActivity::class.java)
        peer = FileExplore("phoneB", rootDir = tmp.root).also { runBlocking { it.connect(loopback) } }
        // and sends a file of its own: this phone downloads it
        val offer = FileExploreFile(file.name, file.path, file.length(), file.lastModified())
        FileSender(listOf(SenderFile(file, offer)), loopback).start()
        runBlocking { peer!!.requestSendFiles(listOf(offer), 1) }
        val arrived = File(folder, file.name)
        ShareHome.waitFor("the file in the folder the receive screen names", 30) { arrived.length() == file.length() }
        return home to arrived
    }

    /** Once the receive is recorded ([recorded]), the home's History on its page [page]. */
    private fun historyAfterReceive(home: MainActivity, page: Int, recorded: DataHelper.() -> Boolean): RecordActivity {
        ShareHome.waitFor("the record of the receive", 30) {
            var saved = false
            thread { saved = DataHelper.getInstance(app).recorded() }.join()
            saved
        }
        return openHistory(home, page)
    }

    /** The home's History on its page [page]. */
    private fun openHistory(home: MainActivity, page: Int): RecordActivity {
        shadowOf(home).clickMenuItem(R.id.toolbar_record)
        val history = ShareHome.follow(shadowOf(home).nextStartedActivity, RecordActivity::class.java)
        history.binding.vpRecordSm.currentItem = page
        return history
    }

    /** What a finished receive from phoneB leaves behind: its record and its files [data] in Room, written off the main thread as the receive does. */
    private fun storeReceive(vararg data: TransferData) = thread {
        val record = createRecord(0, User("phoneB"))
        DataHelper.getInstance(app).insertRecord(record)
        for (item in data) DataHelper.getInstance(app).insertData(item.apply { recordId = record.recordId.toLong(); setReceiveFinish() })
    }.join()

    @Test
    fun aFileReceivedFromTheHomeLandsInTheFolderTheReceiveScreenNamesAndShowsInTheHistory() {
        val song = tmp.newFile("song.mp3").apply { writeBytes(ByteArray(1200) { it.toByte() }) }
        val (home, arrived) = receiveFromPhoneB(song)

        // History lists it on its music page, once the receive has ended
        val history = historyAfterReceive(home, 4) { getAudios().any { it.path == arrived.path } }
        ShareHome.waitFor("received song in the history", 30) { history.window.decorView.findText("song.mp3") != null }
    }

    /** #35: a photo received from the home opens from History -> Photos in the viewer, which shows the photo itself. */
    @Test
    fun aReceivedPhotoShowsInTheHistorysViewer() {
        FakeMediaStore.setUp()
        val photo = tmp.newFile("sea.png").apply { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", this) }
        val (home, arrived) = receiveFromPhoneB(photo)
        val history = historyAfterReceive(home, 3) { getImages().any { it.path == arrived.path } }
        ShareHome.waitFor("received photo in the history") { history.window.decorView.findText("(1)") != null }
        FmTestSupport.idle()
        val viewer = ShareHome.follow(ShareHome.click(history, history.findViewById(R.id.ivIcon)), ImageViewActivity::class.java)
        // the photo's own bitmap, not the error icon (a shape)
        ShareHome.waitFor("the photo in the viewer") { viewer.findViewById<ImageView>(R.id.iv_image_view_i_)?.drawable is BitmapDrawable }
    }

    /** A song whose name has dots before its extension's is recorded as a song, which History -> Music lists. */
    @Test
    fun aReceivedSongWithDotsInItsNameIsRecordedAsASong() {
        val song = tmp.newFile("talk.2024.06.mp3").apply { writeBytes(ByteArray(1200)) }
        val (home, arrived) = receiveFromPhoneB(song)
        historyAfterReceive(home, 4) { getAudios().any { it.path == arrived.path } }
    }

    /** A received song of over an hour shows its minutes within the hour on History -> Music: 01:01:40, not 01:61:40. */
    @Test
    fun aSongOfOverAnHourShowsItsMinutesWithinTheHour() {
        val home = ShareHome.openStandalone(app)
        val received = tmp.newFile("talk.mp3").apply { writeBytes(ByteArray(1200)) }
        storeReceive(AudioInfo("audio/mpeg", "talk.mp3", 1200, received.path).apply {
            duration = 3_700_000; fileUri = ShareG.getFileProviderUri(app, received.path) })
        val history = openHistory(home, 4)
        ShareHome.waitFor("the song's length") { history.window.decorView.findText("01:01:40    1.17KB") != null }
    }

    /** #44: photos received half an hour either side of midnight sit under their own dates, and one chosen of them can be sent. */
    @Test
    fun photosOfTwoDaysShowUnderTheirOwnDatesAndOneChosenCanBeSent() {
        val home = ShareHome.openStandalone(app)
        val midnight = java.util.Calendar.getInstance().apply { set(2024, 2, 10, 0, 0, 0) }.timeInMillis / 1000
        storeReceive(*listOf("late.jpg" to midnight - 1800, "early.jpg" to midnight + 1800).map { (name, time) ->
            val file = File(app.filesDir, name).apply { writeBytes(ByteArray(1200)) }
            ImageInfo("image/jpeg", name, 1200, "DCIM/$name").apply { lastModified = time; fileUri = ShareG.getFileProviderUri(app, file.path) }
        }.toTypedArray())
        val history = openHistory(home, 3)
        ShareHome.waitFor("each photo under its own date") {
            history.window.decorView.findText("2024-03-09") != null && history.window.decorView.findText("2024-03-10") != null
        }
        shadowOf(history).clickMenuItem(R.id.toolbar_edit)
        FmTestSupport.idle()
        ShareHome.click(history, history.findViewById(R.id.ivIcon))
        assertTrue("send is enabled", history.binding.ivSendRecordSm.hasOnClickListeners())
    }

    /** #54: back from a folder opened inside another folder shows that outer folder, not the screen closing, its view made anew with its list laid out. */
    @Test
    fun backFromAFolderInAFolderShowsTheOuterFolderWithItsList() {
        val home = ShareHome.openStandalone(app)
        shadowOf(home).clickMenuItem(R.id.toolbar_record)
        val history = ShareHome.follow(shadowOf(home).nextStartedActivity, RecordActivity::class.java)
        val folders = history.supportFragmentManager.fragments[0] as FolderRecordFragment
        folders.showFolder(FolderInfo())
        FmTestSupport.idle()
        val first = folders.childFragmentManager.fragments.single() as RecordFragment
        folders.showFolder(FolderInfo())
        FmTestSupport.idle()
        history.onBackPressed()
        FmTestSupport.idle()
        assertFalse(history.isFinishing)
        assertEquals(View.VISIBLE, folders.binding.fragmentLayout.visibility)
        assertNotNull(first.binding.recyclerView.layoutManager)
    }

    @Test
    fun historyFromTheHomeAndTheCompleteScreenShowsTheReceivedFiles() {
        val home = ShareHome.openStandalone(app)
        // the received photo, readable through the share part's file provider as the history checks
        val received = java.io.File(app.filesDir, "beach.jpg").apply { writeBytes(ByteArray(1200)) }
        storeReceive(ImageInfo("image/jpeg", "beach.jpg", 1200, "DCIM/beach.jpg").apply { fileUri = ShareG.getFileProviderUri(app, received.path) })

        // the photos page: a dated group holding the one received photo
        val history = openHistory(home, 3)
        ShareHome.waitFor("received photo in the history") { history.window.decorView.findText("(1)") != null }
        // Tapping the photo opens the image viewer on it
        FmTestSupport.idle()
        val viewer = ShareHome.follow(ShareHome.click(history, history.findViewById(R.id.ivIcon)), ImageViewActivity::class.java)
        assertEquals(1, viewer.binding.imagePager.adapter?.itemCount)
        // under the received file's name (the media store does not know the photo)
        assertEquals("beach.jpg", viewer.binding.titleBar.toolbar.title.toString())

        val info = TransferCompleteActivity.Companion.TransferCompleteInfo(image = 1)
        val intent = Intent(app, TransferCompleteActivity::class.java)
            .putExtra("meUser", User("me")).putExtra("target", User("phoneB"))
            .putExtra("allSize", 1200L).putExtra("speed", "1 KB/S").putExtra("info", info)
        val complete = Robolectric.buildActivity(TransferCompleteActivity::class.java, intent).setup().get()
        assertEquals("1", complete.findViewById<TextView>(R.id.tv_image_complete_sm).text.toString())
        assertEquals("0", complete.findViewById<TextView>(R.id.tv_app_complete_sm).text.toString())
        ShareHome.follow(ShareHome.click(complete, complete.binding.jumpRecordScreenLayout), RecordActivity::class.java)
    }
}
