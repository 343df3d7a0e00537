package com.quavitia.tools.file.share.ui.p2p

import com.almero.tfiletransporter.transferproto.qrscanconn.QRCodeScanServer
import com.almero.tfiletransporter.transferproto.qrscanconn.startQRCodeScanServerSuspend
import com.almero.tfiletransporter.transferproto.qrscanconn.model.QRCodeShare
import com.fenvaro.p2plib.utils.toJson
import kotlinx.coroutines.runBlocking
import net.caldetec.toInt
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.fenvaro.p2plib.utils.getDeviceName
import com.fenvaro.p2plib.wifi.PeersConnect
import com.fenvaro.p2plib.wifi.WifiOptionCall
import com.fenvaro.p2plib.wifi.WifiP2PApi
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.filetransport.FileTransportActivity
import com.quavitia.tools.file.share.ui.qr.QrScanActivity
import com.google.zxing.client.android.Intents
import model.QrScanResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.quavitia.tools.file.share.ShareHome
import com.quavitia.tools.file.share.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress

/**
 * Finding the other phone from the send and receive screens, reached from the file
 * manager's home tile (the QR scan runs in FileTransportActivityTest).
 */
@RunWith(RobolectricTestRunner::class)
class ScanScreensTest {
    private val loopback: InetAddress = InetAddress.getByName("127.0.0.1")
    private val app get() = RuntimeEnvironment.getApplication()

    /** The share home (ShareG.startMainActivity) and the screen its send or receive tile opens. */
    private fun <T : Activity> fromHome(tile: (MainActivity) -> View, type: Class<T>): T {
        val home = ShareHome.open(app)
        PeersConnect.localAddress = loopback
        return ShareHome.follow(ShareHome.click(home, tile(home)), type)
    }

    @After
    fun tearDown() {
        WifiP2PApi.release()
    }

    private fun waitFor(what: String, check: () -> Boolean) = ShareHome.waitFor(what, 30, check)

    private fun started(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    @Test
    fun sendScreenFindsTheReceiverOnTheLanAndOpensTheTransport() {
        val activity = fromHome({ it.binding.flHomeSendSm }, SendScanPPActivity2::class.java)
        // the other phone waits for a sender (here in this process, on 127.0.0.1; the send screen
        // released any earlier state of this process when it opened)
        var receiverConnected = false
        WifiP2PApi.startServer(app, object : WifiOptionCall {
            override fun onResult(isServer: Boolean) { receiverConnected = true }
        })
        val first = activity.findViewById<View>(R.id.iv_hear_user_1_sm)
        waitFor("receiver on screen") { first.visibility == View.VISIBLE }
        assertEquals(getDeviceName(), activity.findViewById<android.widget.TextView>(R.id.tv_name_user_1_sm).text.toString())
        first.performClick()
        var next: Intent? = null
        waitFor("transport screen") { next = started(activity); next != null }
        assertEquals(FileTransportActivity::class.java.name, next!!.component!!.className)
        waitFor("receiver side") { receiverConnected }
    }

    @Test
    fun receiveScreenShowsItsQrCodeAndOpensTheTransportWhenFound() {
        val activity = fromHome({ it.binding.flHomeReceiveSm }, ReceiveScanPPActivity2::class.java)
        val qr = activity.findViewById<ImageView>(R.id.iv_qr_code_p_sm)
        waitFor("QR code") { qr.drawable != null }
        // the other phone searches the LAN and asks this one
        var found: List<QrScanResult> = emptyList()
        WifiP2PApi.searchBySearchSever { found = it }
        waitFor("search result") { found.isNotEmpty() }
        WifiP2PApi.connectDevice(app, found.single(), object : WifiOptionCall {})
        var next: Intent? = null
        waitFor("transport screen") { next = started(activity); next != null }
        assertEquals(FileTransportActivity::class.java.name, next!!.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theScannerAsksForTheCameraAndAWrongCodeSaysSo() {
        val send = fromHome({ it.binding.flHomeSendSm }, SendScanPPActivity2::class.java)
        send.findViewById<View>(R.id.btn_scan_qr_sm).performClick()
        val scan = shadowOf(send).nextStartedActivityForResult
        assertEquals(QrScanActivity::class.java.name, scan.intent.component?.className)
        // the scanner opens; without the camera it shows the panel asking for it, whose button asks the phone
        val scanner = Robolectric.buildActivity(QrScanActivity::class.java, scan.intent).setup().get()
        assertTrue(scanner.findViewById<View>(R.id.layout_no_permission).isShown)
        scanner.findViewById<View>(R.id.tv_allow).performClick()
        waitFor("the camera request") { shadowOf(scanner).lastRequestedPermission?.requestedPermissions?.contains(Manifest.permission.CAMERA) == true }
        // the camera read a code that is no share code of another phone: the send screen says so
        shadowOf(send).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, "https://example.org"))
        waitFor("the warning") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.qr_not_share_code_sm) }
    }

    @Test
    fun theScannerKeepsItsCaptureStateWhenTheScreenIsRecreated() {
        // e.g. the phone turns: the capture manager's state goes into the saved state
        val state = android.os.Bundle()
        Robolectric.buildActivity(QrScanActivity::class.java).setup().saveInstanceState(state)
        assertTrue(state.containsKey("SAVED_ORIENTATION_LOCK"))
    }

    @Test
    fun theHomeScanTileConnectsToTheOtherPhoneAndOpensTheTransport() {
        // the other phone shows its code (its QR code server on 127.0.0.1)
        val other = QRCodeScanServer()
        runBlocking { other.startQRCodeScanServerSuspend(loopback) }
        try {
            val home = ShareHome.open(app)
            PeersConnect.localAddress = loopback
            home.binding.flHomeScanSm.performClick()
            val scan = shadowOf(home).nextStartedActivityForResult
            started(home) // the scanner itself
            // the camera reads the other phone's code
            val content = QRCodeShare(20230523, "phoneB", loopback.toInt()).toJson()!!
            shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, content))
            var next: Intent? = null
            waitFor("transport screen") { next = started(home); next != null }
            assertEquals(FileTransportActivity::class.java.name, next!!.component!!.className)
        } finally {
            other.close()
        }
    }
}
