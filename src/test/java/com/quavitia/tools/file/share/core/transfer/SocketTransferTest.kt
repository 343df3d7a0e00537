package com.quavitia.tools.file.share.core.transfer

import android.Manifest
import android.net.Uri
import android.os.Environment
import android.os.Looper
import com.quavitia.tools.file.share.FakeMediaProvider
import com.quavitia.tools.file.share.ShareTestApp
import com.quavitia.tools.file.share.core.connect.hot.FILE_PORT
import com.quavitia.tools.file.share.core.connect.hot.HotServerConnect
import com.quavitia.tools.file.share.core.connect.hot.MSG_PORT
import com.quavitia.tools.file.share.data.DocumentInfo
import java.net.InetSocketAddress
import java.net.Socket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs

/** The hotspot flow's data phase: two phones' transfers over the message and file ports on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ShareTestApp::class)
class SocketTransferTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: HotServerConnect
    private val transfers = mutableListOf<SocketTransfer>()

    @After
    fun tearDown() {
        transfers.forEach { it.stopJobs() }
        server.closeSockets()
    }

    private fun <T : Any> waitFor(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    private fun connect(port: Int): Socket = waitFor("port $port") {
        try {
            Socket().apply { connect(InetSocketAddress("127.0.0.1", port), 2000) }
        } catch (e: Exception) {
            null
        }
    }

    @Test
    fun sendsAFileToThePhoneThatOpenedTheHotspot() {
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
        )
        // free space on the receiving phone
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000)
        FakeMediaProvider.dir = tmp.newFolder("received")
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, "media")

        server = HotServerConnect(app)
        server.startWait()
        // the phone that joined the hotspot connects the message port, then the file port
        val msgSocket = connect(MSG_PORT)
        val fileSocket = connect(FILE_PORT)
        val accepted = waitFor("the hotspot owner's socket pair") { server.resultLiveData.value }

        val receiver = SocketTransfer(app).also { transfers.add(it) }
        receiver.setSockets(accepted.first, accepted.second)
        receiver.start()
        val sender = SocketTransfer(app).also { transfers.add(it) }
        sender.setSockets(msgSocket, fileSocket)
        sender.start()

        val source = tmp.newFile("notes.txt").apply { writeText("hello over the hotspot") }
        val doc = DocumentInfo("text/plain", "notes.txt", source.length(), source.path, 42L)
        doc.fileUri = Uri.fromFile(source)
        sender.replaceWithActive(mutableListOf(doc))

        val received = waitFor("the received file") { receiver.receiveFileMap[42L]?.takeIf { it.isReceiveFinish() } }
        assertEquals("hello over the hotspot", FakeMediaProvider.fileOf(received.fileUri!!).readText())
        waitFor("the sender's end") { doc.takeIf { it.isFinish() } }
    }
}
