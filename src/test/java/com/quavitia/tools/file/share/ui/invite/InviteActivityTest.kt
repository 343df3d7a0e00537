/*
 * These tests drive the invite screen, reached from the share home under Robolectric, and the HTTP
 * server that InviteByHotSportService runs for a second phone. For the screen, ShareHome.click
 * returns the intent that a tap started, and the tests check that intent's target or extras. For
 * the server, hotspotService creates the service, records the port its callback reports and waits
 * until that port is set. onOtherPhone then runs the client calls on a worker thread, while the
 * main thread polls until they finish.
 */
package com.quavitia.tools.file.share.ui.invite

import android.Manifest
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.ShareHome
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
import java.io.File
import java.net.HttpURLConnection
import java.net.Socket
import java.net.URL
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** The invite screen from the share home, and the app handed out over a hotspot. */
@RunWith(RobolectricTestRunner::class)
class InviteActivityTest {
    /**
     * Gives each test a fresh directory for the APK file it serves, so files from one test never
     * reach another.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    /** The other phone's client runs off the main thread: the server reads the APK through the main dispatcher. */
    private fun <T> onOtherPhone(block: () -> T): T {
        // One worker thread is enough, because each call runs a single client block.
        val pool = Executors.newSingleThreadExecutor()
        try {
            val result: Future<T> = pool.submit(Callable { block() })
            // The main thread polls with ShareHome.waitFor instead of blocking in get(), because
            // the server needs the main dispatcher to read the APK.
            ShareHome.waitFor("the other phone's request") { result.isDone }
            // The future is already done here, so get() returns at once; an assertion that failed
            // in the block is rethrown, wrapped in an ExecutionException.
            return result.get()
        } finally {
            // Runs even when waitFor throws, so a stuck client thread is interrupted rather than
            // left running.
            pool.shutdownNow()
        }
    }

    private fun hotspotService(): Pair<InviteByHotSportService, Int> {
        val service = Robolectric.buildService(InviteByHotSportService::class.java).create().get()
        var port = 0
        // Only the second callback argument, the bound port, is kept; the other arguments are
        // ignored.
        service.callback = { _, p, _, _ -> port = p }
        // the hotspot itself is a device stand-in: its details arrive as the system reports them
        service.openShare("127.0.0.1", "AndroidShare_1234", "password1")
        // The port stays 0 until the callback fires, so this wait ends only once the server is
        // listening.
        ShareHome.waitFor("server port") { port > 0 }
        return service to port
    }

    @Test
    fun inviteShowsTheQrCodeSharesTheTextAndOpensTheHotspotPage() {
        // Location access is granted up front here; the second test taps the same button without
        // it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val home = ShareHome.openStandalone(app)
        val invite = ShareHome.follow(ShareHome.click(home, home.binding.flHomeShareSm), InviteActivity::class.java)
        val qr = invite.findViewById<android.widget.ImageView>(R.id.ivQrCode)
        // The QR code is drawn asynchronously, so the test waits until the image view holds a
        // bitmap.
        ShareHome.waitFor("QR code") { qr.drawable is BitmapDrawable }

        val chooser = ShareHome.click(invite, invite.findViewById(R.id.rlMoreShare))!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The typed form of getParcelableExtra needs API 33; the chooser wraps the actual share
        // intent in EXTRA_INTENT.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(app.packageName))

        val hotspot = ShareHome.click(invite, invite.findViewById<View>(R.id.rlHotSportButton))
        assertEquals(InviteByHotSportActivity::class.java.name, hotspot?.component?.className)
    }

    /** #35: before location is allowed, the first tap on "Share via hotspot" opens the hotspot page. */
    @Test
    fun theFirstTapOnShareViaHotspotOpensItsPage() {
        val home = ShareHome.openStandalone(app)
        val invite = ShareHome.follow(ShareHome.click(home, home.binding.flHomeShareSm), InviteActivity::class.java)
        val hotspot = ShareHome.click(invite, invite.findViewById<View>(R.id.rlHotSportButton))
        assertEquals(InviteByHotSportActivity::class.java.name, hotspot?.component?.className)
    }

    @Test
    fun hotspotServiceServesTheAppOverHttp() {
        // The bytes vary with their position, so a truncated or shifted body fails the
        // byte-for-byte comparison below.
        val apk = tmp.newFile("base.apk").apply { writeBytes(ByteArray(5000) { (it % 251).toByte() }) }
        // The served body is compared against this temp file, which publicSourceDir is pointed at.
        app.applicationInfo.publicSourceDir = apk.path
        val (service, port) = hotspotService()
        val (type, body) = onOtherPhone {
            val connection = URL("http://127.0.0.1:$port/").openConnection() as HttpURLConnection
            assertEquals(200, connection.responseCode)
            connection.contentType to connection.inputStream.use { it.readBytes() }
        }
        assertEquals("application/vnd.android.package-archive;charset=utf-8", type)
        assertEquals(apk.readBytes().toList(), body.toList())
        service.onDestroy()
    }

    @Test
    fun missingApkClosesTheConnectionWithoutAReply() {
        // This path is under the temp root but is never created.
        app.applicationInfo.publicSourceDir = File(tmp.root, "gone.apk").path
        val (service, port) = hotspotService()
        val first = onOtherPhone {
            Socket("127.0.0.1", port).use {
                // A raw socket is used instead of HttpURLConnection, so the test can see the
                // stream end with no status line at all.
                it.getOutputStream().write("GET / HTTP/1.1\r\n\r\n".toByteArray())
                it.getInputStream().read()
            }
        }
        // -1 from read() means end of stream: the server closed the connection without sending a
        // byte.
        assertEquals(-1, first)
        service.onDestroy()
    }
}
