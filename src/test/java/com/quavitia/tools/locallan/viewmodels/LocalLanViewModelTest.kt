/*
 * Checks that the LAN view model reports its scan and its connect through their callbacks, with
 * waitFor polling the main looper until a flag set by a callback turns true. The scan test fixes
 * the local address through a system property. clearSetting removes that property after each test,
 * so later tests do not inherit the fixed address.
 */
package com.quavitia.tools.locallan.viewmodels

import android.os.Looper
import com.quavitia.tools.locallan.SMBConnectionCallback
import com.quavitia.tools.locallan.ScanDeviceCallback
import com.quavitia.tools.locallan.utilities.ScanListener
import jcifs.smb.SmbFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The LAN home's view model: the scan and the connect reach the screen on the main thread. */
@RunWith(RobolectricTestRunner::class)
class LocalLanViewModelTest {
    @After
    fun clearSetting() {
        System.clearProperty(ScanListener.LOCAL_IP_SETTING)
    }

    /**
     * Robolectric runs posts to the main thread only when the main looper is idled, so waiting
     * means sleeping and idling in turn. The 60 second cap lets a stuck scan fail on the asserts
     * instead of hanging the run.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun scanCountsEveryAnsweredAddressThenFinishes() {
        // With the local address fixed at loopback, every address the scan tries answers on this
        // machine, so the progress count is known in advance.
        System.setProperty(ScanListener.LOCAL_IP_SETTING, "127.0.0.1")
        val progress = mutableListOf<Int>()
        var finished = false
        LocalLanViewModel().addCallback(object : ScanDeviceCallback {
            override fun onStarted() {}
            override fun onDeviceFound(ipAddress: String?, deviceName: String?) {}
            override fun onFinished() {
                finished = true
            }
            override fun onScanProgress(findProgress: Int) {
                progress.add(findProgress)
            }
        })

        waitFor { finished }
        assertTrue(finished)
        // One step per other address of 127.0.0.1-255, counted up on the main thread.
        assertEquals((1..254).toList(), progress)
    }

    @Test
    fun connectingWhereNoServerListensReportsAnError() {
        var error = false
        var success = false
        // Port 1 on loopback normally has no listener, so the connection is refused and onError is
        // expected. The "host:port" form is how a port other than the default is given.
        LocalLanViewModel().connect("127.0.0.1:1", "", "", object : SMBConnectionCallback {
            override fun onSuccess(filesList: MutableList<SmbFile?>?) {
                success = true
            }

            override fun onError(code: Int) {
                error = true
            }
        })

        waitFor { error || success }
        assertTrue(error)
        assertFalse(success)
    }
}
