package com.quavitia.tools.file.share.ui.ftp

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.widget.Button
import android.widget.TextView
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.ShareHome
import filemanager.tools.fenvaro.net.filemanager.FTP.FTPServerService
import ftpcore.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket

/**
 * Connecting a computer, as the share module's own start offers it: drawer -> FtpActivity -> the file
 * manager's FTP server, reached by a computer on 127.0.0.1. (Inside the file manager the share home's drawer is
 * locked; there the computer page is the file manager's own FTPFragment, see FtpServerTest.)
 */
@RunWith(RobolectricTestRunner::class)
class FtpActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun openFtpPage(wifi: Boolean): FtpActivity {
        val home = ShareHome.openStandalone(app, wifi)
        val header = home.binding.navigationView.getHeaderView(0)
        return ShareHome.follow(ShareHome.click(home, header.findViewById(R.id.navConnectComputer)), FtpActivity::class.java)
    }

    @Test
    fun startButtonRunsTheFtpServerAndShowsItsAddress() {
        // the phone's Wi-Fi address is this machine's loopback
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"))
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(info)
        // the phone's shared storage, which the server hands out
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        android.os.Environment.getExternalStorageDirectory().mkdirs()
        val port = ServerSocket(0).use { it.localPort }
        app.getSharedPreferences(Config.getSettingsName(), Config.settingsMode).edit().putInt("portNum", port).commit()

        val page = openFtpPage(wifi = true)
        val button = page.findViewById<Button>(R.id.btn_ftp_stop_open_ftp)
        assertEquals(page.getString(R.string.startService), button.text.toString())
        shadowOf(app).clearStartedServices() // what the app started on its own
        button.performClick()
        val started = shadowOf(app).nextStartedService
        assertEquals(FTPServerService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(FTPServerService::class.java, started).create().startCommand(0, 1)
        try {
            ShareHome.waitFor("address on the page") {
                page.findViewById<TextView>(R.id.tv_address_ftp_).text.toString() == "ftp://127.0.0.1:$port"
            }
            assertEquals(page.getString(R.string.stopService), button.text.toString())
            // a computer connects to the shown address
            var greeting: String? = null
            ShareHome.waitFor("FTP greeting") {
                greeting = runCatching { Socket("127.0.0.1", port).use { it.getInputStream().bufferedReader().readLine() } }.getOrNull()
                greeting != null
            }
            assertTrue(greeting!!, greeting!!.startsWith("220"))
        } finally {
            service.destroy()
        }
    }

    @Test
    fun withoutWifiThePageOffersNoStart() {
        val page = openFtpPage(wifi = false)
        val button = page.findViewById<Button>(R.id.btn_ftp_stop_open_ftp)
        assertEquals(android.view.View.INVISIBLE, button.visibility)
        button.performClick()
        assertNull(shadowOf(app).nextStartedService)
    }
}
