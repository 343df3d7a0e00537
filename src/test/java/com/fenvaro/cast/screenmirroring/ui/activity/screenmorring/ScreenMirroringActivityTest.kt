package com.fenvaro.cast.screenmirroring.ui.activity.screenmorring

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.fenvaro.cast.screenmirroring.MirroringHome
import com.fenvaro.cast.screenmirroring.R
import com.fenvaro.cast.screenmirroring.repository.ScreenMirroringRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowLooper

/** The mirroring page, opened from the file manager's home tile (with its network check). */
@RunWith(RobolectricTestRunner::class)
class ScreenMirroringActivityTest {

    @Test
    fun firstMirrorTapShowsGuideThenLaterTapsOpenCastSettings() {
        // The phone is on Wi-Fi: the page's network line (NetworkStateChecker) says so.
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val activity = MirroringHome.open()
        // A first run (the repository is a process-wide singleton, kept between tests).
        ScreenMirroringRepository.getInstance(activity.application).setFirstClickMirror(true)
        assertEquals(
            String.format(app.getString(R.string.screen_mirroring_wifi_content), app.getString(R.string.screen_mirroring_wifi_connected)),
            activity.findViewById<TextView>(R.id.wifi_tv).text.toString()
        )

        // First tap: the guide popup, and nothing started yet.
        activity.findViewById<View>(R.id.mirror_layout).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.findViewById<View>(R.id.guide_vp).isShown)
        assertNull(shadowOf(activity).nextStartedActivity)

        // Its button opens the system's cast settings and closes the guide.
        activity.findViewById<View>(R.id.guide_bt).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(Settings.ACTION_CAST_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertNull(activity.findViewById<View>(R.id.guide_vp))

        // Later taps open the settings at once.
        activity.findViewById<View>(R.id.mirror_layout).performClick()
        assertEquals(Settings.ACTION_CAST_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }
}
