package filemanager.tools.fenvaro.net.filemanager.FTP

import android.os.Environment
import ftpcore.Config
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.ServerSocket
import java.net.Socket

/** The FTP server as a computer on the network uses it, over 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class FtpServerTest {

    private lateinit var service: ServiceController<FTPServerService>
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
            val n = pasv.substringAfter('(').substringBefore(')').split(',').map { it.trim().toInt() }
            Socket("127.0.0.1", n[4] * 256 + n[5]).use { data ->
                val first = send(command)
                if (!first.startsWith("150")) return "" to first
                val text = data.getInputStream().readBytes().toString(Charsets.UTF_8)
                return text to input.readLine()
            }
        }

        override fun close() = socket.close()
    }

    @Before
    fun startServer() {
        root = Environment.getExternalStorageDirectory().apply { mkdirs() }
        File(root, "notes.txt").writeText("hello over ftp")
        File(root, "Music").mkdirs()
        val port = ServerSocket(0).use { it.localPort }
        RuntimeEnvironment.getApplication().getSharedPreferences(Config.getSettingsName(), Config.settingsMode)
            .edit().putInt("portNum", port).commit()
        service = Robolectric.buildService(FTPServerService::class.java).create().startCommand(0, 1)
        assertTrue(FTPServerService.isServerRunning())
    }

    @After
    fun stopServer() {
        service.destroy()
    }

    private fun connect(): Client {
        repeat(50) {
            runCatching { return Client(FTPServerService.getPort()) }
            Thread.sleep(100)
        }
        error("FTP server did not listen on port ${FTPServerService.getPort()}")
    }

    @Test
    fun clientLogsInListsAndFetchesAFile() {
        connect().use { client ->
            assertTrue(client.greeting.startsWith("220"))
            assertTrue(client.send("USER anonymous").startsWith("331"))
            assertTrue(client.send("PASS guest").startsWith("230"))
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
        service.destroy()
        assertFalse(FTPServerService.isServerRunning())
    }

    @Test
    fun missingFilesAndPathsOutsideTheStorageAreRefused() {
        connect().use { client ->
            client.send("USER anonymous"); client.send("PASS guest")
            assertTrue(client.send("CWD ../..").startsWith("550"))
            assertTrue(client.send("SIZE /../../etc/hostname").startsWith("550"))
            assertTrue(client.transfer("RETR missing.txt").second.startsWith("550"))
            assertTrue(client.send("CWD Music").startsWith("250"))
            assertEquals("257 \"/Music\"", client.send("PWD"))
            assertTrue(client.send("NOPE").startsWith("502"))
        }
    }
}
