/*
 * Runs the app's FTP server inside Robolectric and talks to it over real sockets, using a small
 * client that speaks the FTP text protocol. prepare writes a file and a folder to the test storage
 * root and points the server's port setting at a free port, and connect retries until the server
 * accepts. The first test starts the server from the drawer, checks the address shown and the
 * notification, follows the notification back into the app, then logs in, lists and fetches a
 * file. The second test checks the refusals. stopServer destroys whichever service a test started.
 */
package filemanager.tools.fenvaro.net.filemanager.FTP

import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Environment
import android.widget.TextView
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import filemanager.tools.fenvaro.net.filemanager.R
import filemanager.tools.fenvaro.net.filemanager.activity.LaunchActivity
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity
import ftpcore.Config
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket

/** The FTP server started from the drawer, used as a computer on the network uses it, over 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class FtpServerTest {

    private lateinit var root: File

    /** A plain FTP client: one control connection, passive data connections. */
    private class Client(port: Int) : AutoCloseable {
        val socket = Socket("127.0.0.1", port)
        val input = BufferedReader(InputStreamReader(socket.getInputStream()))
        val output = PrintWriter(socket.getOutputStream(), true)
        val greeting: String = input.readLine()

        fun send(line: String): String {
            output.print(line + "\r\n"); output.flush()
            return input.readLine()
        }

        /** PASV, then the command; the data connection's text and the final reply. */
        fun transfer(command: String): Pair<String, String> {
            val pasv = send("PASV")
            // A PASV reply holds six numbers, the last two being the port's high and low bytes:
            // "(127,0,0,1,19,137)" gives 19*256+137 = 5001.
            val n = pasv.substringAfter('(').substringBefore(')').split(',').map { it.trim().toInt() }
            // The data socket is opened before the command is sent, as passive mode expects, and
            // use closes it once the transfer has been read.
            Socket("127.0.0.1", n[4] * 256 + n[5]).use { data ->
                val first = send(command)
                // Any reply other than 150, such as 550 for a missing file, means no data will
                // come, so that reply is returned with empty text instead of blocking on the data
                // stream.
                if (!first.startsWith("150")) return "" to first
                // readBytes reads to the end of the stream, which comes when the server closes the
                // data connection; only then is the completion line read.
                val text = data.getInputStream().readBytes().toString(Charsets.UTF_8)
                return text to input.readLine()
            }
        }

        override fun close() = socket.close()
    }

    /**
     * Stays null when a test starts no service.
     */
    private var service: ServiceController<FTPServerService>? = null

    @Before
    fun prepare() {
        root = FmTestSupport.storageRoot()
        File(root, "notes.txt").writeText("hello over ftp")
        File(root, "Music").mkdirs()
        // The server's port setting points at a free port of this machine.
        val port = ServerSocket(0).use { it.localPort }
        RuntimeEnvironment.getApplication().getSharedPreferences(Config.getSettingsName(), Config.settingsMode)
            .edit().putInt("portNum", port).commit()
    }

    @After
    fun stopServer() {
        service?.destroy()
    }

    private fun connect(): Client {
        // The server may not be listening yet, so connecting is retried up to 50 times, 100 ms
        // apart, for about 5 seconds. The return inside runCatching leaves connect on the first
        // success.
        repeat(50) {
            runCatching { return Client(FTPServerService.getPort()) }
            Thread.sleep(100)
        }
        error("FTP server did not listen on port ${FTPServerService.getPort()}")
    }

    @Test
    fun drawerStartsTheServerAndAClientListsAndFetchesAFile() {
        // A phone on Wi-Fi (its address here 127.0.0.1) with its storage mounted.
        val app = RuntimeEnvironment.getApplication()
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifi.setWifiEnabled(true)
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setInetAddress(InetAddress.getByName("127.0.0.1")) })
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)

        val main = FmTestSupport.startHome()
        FmTestSupport.openDrawerItem(main, R.id.ll_menu_item4)
        assertTrue(FmTestSupport.top(main) is FTPFragment)
        FmTestSupport.tap(main.findViewById(R.id.btn_ftp_stop_open_ftp))
        // The tap only records the start request. The sequence pulls started services until it
        // finds the FTP one, and first throws if the requests run out before that. The service is
        // then built with the very intent the app sent.
        val started = generateSequence { shadowOf(main).nextStartedService }.first { it.component?.className == FTPServerService::class.java.name }
        service = Robolectric.buildService(FTPServerService::class.java, started).create().startCommand(0, 1)
        FmTestSupport.waitFor("the address on the FTP page") {
            main.findViewById<TextView>(R.id.tv_address_ftp_).text.toString() == "ftp://127.0.0.1:" + FTPServerService.getPort()
        }
        // The running server shows its notification; a tap on it opens the app with the "FTP" action.
        val notes = shadowOf(app.getSystemService(NotificationManager::class.java))
        FmTestSupport.waitFor("the notification") { notes.getNotification(2) != null }
        assertEquals("FTP", shadowOf(notes.getNotification(2).contentIntent).savedIntent.action)
        // ... where the launch screen hands the action on and the FTP page opens.
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, shadowOf(notes.getNotification(2).contentIntent).savedIntent).setup().get()
        FmTestSupport.idle(9000)
        val opened = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launch).nextStartedActivity).setup().get()
        FmTestSupport.idle(1000)
        assertTrue(FmTestSupport.top(opened) is FTPFragment)

        connect().use { client ->
            assertTrue(client.greeting.startsWith("220"))
            assertTrue(client.send("USER anonymous").startsWith("331"))
            assertTrue(client.send("PASS guest").startsWith("230"))
            // The storage root is shown to the client as "/".
            assertEquals("257 \"/\"", client.send("PWD"))

            val (listing, listed) = client.transfer("LIST")
            assertTrue(listed.startsWith("226"))
            assertTrue(listing.lines().any { it.startsWith("-") && it.endsWith("notes.txt") })
            assertTrue(listing.lines().any { it.startsWith("d") && it.endsWith("Music") })

            val (content, fetched) = client.transfer("RETR notes.txt")
            assertTrue(fetched.startsWith("226"))
            assertEquals("hello over ftp", content)
            assertTrue(client.send("QUIT").startsWith("221"))
        }
        service!!.destroy()
        assertFalse(FTPServerService.isServerRunning())
        assertNull(notes.getNotification(2))
    }

    @Test
    fun missingFilesAndPathsOutsideTheStorageAreRefused() {
        // Here the service is started directly, without the drawer and the Wi-Fi setup of the
        // first test. Its port still comes from the setting written in prepare.
        service = Robolectric.buildService(FTPServerService::class.java).create().startCommand(0, 1)
        connect().use { client ->
            client.send("USER anonymous"); client.send("PASS guest")
            // Climbing above the root, by CWD or by an absolute path in SIZE, is expected to get
            // 550. RETR of a missing file also gets 550, on the first reply line, so transfer
            // reads no data.
            assertTrue(client.send("CWD ../..").startsWith("550"))
            assertTrue(client.send("SIZE /../../etc/hostname").startsWith("550"))
            assertTrue(client.transfer("RETR missing.txt").second.startsWith("550"))
            assertTrue(client.send("CWD Music").startsWith("250"))
            assertEquals("257 \"/Music\"", client.send("PWD"))
            assertTrue(client.send("NOPE").startsWith("502"))
        }
    }
}
