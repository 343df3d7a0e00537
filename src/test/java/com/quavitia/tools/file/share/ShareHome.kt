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
import com.quavitia.tools.file.share.ui.main.MainActivity
import ftpcore.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.net.InetAddress

/** The way into the share part as the file manager takes it: ShareG.init at start, then the home tile's ShareG.startMainActivity. */
object ShareHome {
    fun open(app: Application, wifi: Boolean = true, reduced: Boolean = false): MainActivity {
        // what the file manager sets up before its home tile opens the share home
        AppContext.context = app
        WifiP2PApi.addressOverride = InetAddress.getByName("127.0.0.1")
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO
        )
        wifi(app, wifi)
        with(ShareG) { app.init(reduced) }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        with(ShareG) { host.startMainActivity() }
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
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
