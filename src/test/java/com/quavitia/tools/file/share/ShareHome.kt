package com.quavitia.tools.file.share

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenvaro.p2plib.wifi.WifiP2PApi
import com.quavitia.tools.file.share.application.ShareG
import com.quavitia.tools.file.share.ui.main.LaunchActivity
import com.quavitia.tools.file.share.ui.main.MainActivity
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import filemanager.tools.fenvaro.net.filemanager.R as FmR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.net.InetAddress

/**
 * The way into the share part as a user takes it: the file manager starts (LaunchActivity, FileManagerApp runs
 * ShareG.init(app, true)), and its home tile opens the share home (ClickHandler -> ShareG.startMainActivity).
 */
object ShareHome {
    fun open(app: Application, wifi: Boolean = true): MainActivity {
        // the phone's Wi-Fi address as the share part looks it up: this machine's loopback
        WifiP2PApi.addressOverride = InetAddress.getByName("127.0.0.1")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        wifi(app, wifi)
        val fm = FmTestSupport.startHome()
        return follow(click(fm, fm.findViewById(FmR.id.layout_share_file)), MainActivity::class.java)
    }

    /**
     * The share module's own start as its standalone app runs it: ShareG.init(app) in full mode,
     * then its LaunchActivity, which hands on to the share home.
     */
    fun openStandalone(app: Application, wifi: Boolean = true): MainActivity {
        WifiP2PApi.addressOverride = InetAddress.getByName("127.0.0.1")
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO
        )
        wifi(app, wifi)
        FmTestSupport.storageRoot()
        with(ShareG) { app.init() }
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // the terms screen of a first start: its start button accepts them; then the splash countdown runs out
        launch.findViewById<View>(FmR.id.start_button)?.takeIf { it.isShown }?.performClick()
        FmTestSupport.idle(9000)
        return follow(shadowOf(launch).nextStartedActivity, MainActivity::class.java)
    }

    fun wifi(app: Application, connected: Boolean) {
        app.getSystemService(WifiManager::class.java).isWifiEnabled = connected
        val state = if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        val info = ShadowNetworkInfo.newInstance(
            if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, state
        )
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info)
    }

    /** Clicks [view] of [activity] and gives the intent of the screen it opens (null if none). */
    fun click(activity: Activity, view: View): Intent? {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(activity).nextStartedActivity
    }

    /** Builds the screen [intent] opens, as the phone would. */
    fun <T : Activity> follow(intent: Intent?, type: Class<T>): T {
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    fun waitFor(what: String, seconds: Int = 15, check: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!check()) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    fun View.findText(text: String): TextView? {
        if (this is TextView && this.text.toString() == text) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findText(text)?.let { return it }
        return null
    }
}
