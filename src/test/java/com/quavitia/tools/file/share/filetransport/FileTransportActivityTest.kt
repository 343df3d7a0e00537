package com.quavitia.tools.file.share.filetransport

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.almero.tfiletransporter.transferproto.fileexplore.FileExplore
import com.almero.tfiletransporter.transferproto.fileexplore.FileExploreObserver
import com.almero.tfiletransporter.transferproto.fileexplore.model.FileExploreFile
import com.almero.tfiletransporter.transferproto.fileexplore.model.SendMsgReq
import com.almero.tfiletransporter.transferproto.filetransfer.FileSender
import com.fenvaro.p2plib.setting.Settings
import com.fenvaro.p2plib.wifi.PeersFileExplore
import com.fenvaro.p2plib.wifi.WifiP2PApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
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

/** The connection screen against another phone's browsing server on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FileTransportActivityTest {
    @get:Rule val tmp = TemporaryFolder()
    private val loopback: InetAddress = InetAddress.getByName("127.0.0.1")
    private lateinit var peer: FileExplore

    @Before
    fun setUp() {
        // stays set: the address lookup of init runs late and must never pick another address
        WifiP2PApi.addressOverride = loopback
        WifiP2PApi.init(RuntimeEnvironment.getApplication())
        PeersFileExplore.stop()
    }

    @After
    fun tearDown() {
        peer.close()
        PeersFileExplore.stop()
        WifiP2PApi.release()
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    private fun View.findText(text: String): TextView? {
        if (this is TextView && this.text.toString() == text) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findText(text)?.let { return it }
        return null
    }

    @Test
    fun browsesChatsAndDownloadsFromTheOtherPhone() {
        val root = tmp.newFolder("phoneB")
        File(root, "Music").mkdir()
        val shared = File(root, "a.txt").apply { writeText("from phone B") }
        var heard: String? = null
        peer = FileExplore("phoneB", rootDir = root)
        peer.addObserver(object : FileExploreObserver {
            override fun onNewMsg(msg: SendMsgReq) { heard = msg.msg }
            override fun onRequestDownloadFiles(files: List<FileExploreFile>) {
                FileSender(files.map { SenderFile(File(it.path), it) }, loopback).K()
            }
        })
        CoroutineScope(Dispatchers.IO).launch { peer.bind(loopback) }

        val app = RuntimeEnvironment.getApplication()
        val intent = FileTransportActivity.createIntent(app, loopback, loopback, "phoneB", false)
        val activity = Robolectric.buildActivity(FileTransportActivity::class.java, intent).setup().get()
        val screen = activity.window.decorView
        assertEquals("phoneB", activity.binding.toolbar.title)
        waitFor("the other phone's folder") { screen.findText("a.txt") != null && screen.findText("Music") != null }

        // chat both ways
        activity.sendMessage("hi")
        waitFor("message at the other phone") { heard == "hi" }
        runBlocking { peer.requestMsg("hello") }
        activity.binding.viewPager.currentItem = 1
        waitFor("message on screen") { screen.findText("hello") != null }

        // tap the file: it is downloaded
        activity.binding.viewPager.currentItem = 0
        waitFor("file row") { screen.findText("a.txt") != null }
        (screen.findText("a.txt")!!.parent.parent.parent as View).performClick()
        val target = File(Settings.getDownloadDir().blockingGet(), "a.txt")
        waitFor("downloaded file") { target.exists() && target.length() == shared.length() }
        assertEquals("from phone B", target.readText())
    }
}
