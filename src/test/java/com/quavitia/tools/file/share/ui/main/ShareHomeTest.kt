/*
 * These tests open the share home, MainActivity, in its two starts and check what each start
 * shows. ShareHome.open gives the start used from the file manager, and openStandalone gives the
 * home's own start. For each tile, ShareHome.click returns the intent it started, or null when
 * nothing started. The tests then compare that intent's component with the expected screen. Other
 * tests cover the Wi-Fi check on send and receive, the audio permission request and grant on send,
 * and the test screen that opens on the local page.
 */
package com.quavitia.tools.file.share.ui.main

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.helper.PermissionTool
import com.quavitia.tools.file.share.ShareHome
import com.quavitia.tools.file.share.ui.ftp.FtpActivity
import com.quavitia.tools.file.share.ui.invite.InviteActivity
import com.quavitia.tools.file.share.ui.p2p.ReceiveScanPPActivity2
import com.quavitia.tools.file.share.ui.p2p.SendScanPPActivity2
import com.quavitia.tools.file.share.ui.show.fragment.LocalFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The share home from the file manager's home tile, and what its tiles open; its own start. */
@RunWith(RobolectricTestRunner::class)
class ShareHomeTest {
    /**
     * A fresh application is created for each test by Robolectric.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun fromTheFileManagerTheHomeOffersSendAndReceiveOnlyAndClosesOnTheBar() {
        // FileManagerApp starts the share part with ShareG.init(app, true): no invite, no drawer, a back bar
        val home = ShareHome.open(app)
        assertEquals(View.GONE, home.binding.flHomeShareSm.visibility)
        assertEquals(View.GONE, home.binding.titleBarRoot.visibility)
        // When the drawer is locked closed, it cannot be swiped open from the start edge.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, home.binding.dlMainFm.getDrawerLockMode(GravityCompat.START))
        assertEquals(SendScanPPActivity2::class.java.name, ShareHome.click(home, home.binding.flHomeSendSm)?.component?.className)
        assertEquals(ReceiveScanPPActivity2::class.java.name, ShareHome.click(home, home.binding.flHomeReceiveSm)?.component?.className)
        home.binding.myBlack.performClick()
        assertTrue(home.isFinishing)
    }

    @Test
    fun sendAndReceiveNeedWifi() {
        // With wifi = false, the home behaves as if no Wi-Fi connection is present.
        val home = ShareHome.open(app, wifi = false)
        // A null intent means the tap started no activity and showed only the toast.
        assertNull(ShareHome.click(home, home.binding.flHomeSendSm))
        assertEquals(home.getString(R.string.please_connect_to_wifi), ShadowToast.getTextOfLatestToast())
        // The toast is cleared so that the next assertion sees only the toast from the receive
        // tile.
        ShadowToast.reset()
        assertNull(ShareHome.click(home, home.binding.flHomeReceiveSm))
        assertEquals(home.getString(R.string.please_connect_to_wifi), ShadowToast.getTextOfLatestToast())
    }

    /** Send while audio access is not yet allowed: it is asked for, and once allowed the send screen opens. */
    @Test
    fun sendOpensItsScreenOnceTheAskedAudioAccessIsAllowed() {
        PermissionTool.reset()
        val home = ShareHome.open(app)
        // The permission is denied after the home opens, so the tap on send finds it missing and
        // asks for it.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        ShareHome.click(home, home.binding.flHomeSendSm) // the system's permission dialog
        // The recorded request holds the request code and the permissions that were asked for;
        // both are fed back below.
        val asked = shadowOf(home).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_MEDIA_AUDIO), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        // Robolectric does not answer permission dialogs, so the test delivers the grant itself,
        // with the same request code.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Advances the main looper by 200 ms, so that work posted after the grant runs before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(SendScanPPActivity2::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
    }

    @Test
    fun ownStartShowsTheFullHomeWithInviteAndTheComputerPage() {
        val home = ShareHome.openStandalone(app)
        // In its own start, the home hides the back bar that the file manager's start shows.
        assertEquals(View.GONE, home.binding.myBlack.visibility)
        assertEquals(InviteActivity::class.java.name, ShareHome.click(home, home.binding.flHomeShareSm)?.component?.className)
        // The Connect to computer entry sits in the first header view of the navigation drawer,
        // not in its menu.
        val header = home.binding.navigationView.getHeaderView(0)
        assertEquals(FtpActivity::class.java.name, ShareHome.click(home, header.findViewById(R.id.navConnectComputer))?.component?.className)
    }

    /** The test screen asks for no title before its content, so it opens with the local page. */
    @Test
    fun testItScreenOpensWithTheLocalPage() {
        // The storage root is prepared before the screen starts, because the local page it opens
        // reads from it.
        FmTestSupport.storageRoot()
        val screen = Robolectric.buildActivity(TestItActivity::class.java).setup().get()
        assertTrue(screen.supportFragmentManager.findFragmentByTag(LocalFragment.tag) is LocalFragment)
    }
}
