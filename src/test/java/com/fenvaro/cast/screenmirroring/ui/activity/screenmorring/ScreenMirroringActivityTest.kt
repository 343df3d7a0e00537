package com.fenvaro.cast.screenmirroring.ui.activity.screenmorring

import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.fenvaro.cast.screenmirroring.R
import com.fenvaro.cast.screenmirroring.repository.ScreenMirroringRepository
import com.fenvaro.cast.screenmirroring.ui.activity.usage.UsageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ScreenMirroringActivityTest {

    @Test
    fun firstMirrorTapShowsGuideThenLaterTapsOpenCastSettings() {
        val activity = Robolectric.buildActivity(ScreenMirroringActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // A first run (the repository is a process-wide singleton, kept between tests).
        ScreenMirroringRepository.getInstance(activity.application).setFirstClickMirror(true)
        val wifiText = activity.findViewById<TextView>(R.id.wifi_tv).text.toString()
        assertTrue(wifiText, wifiText.startsWith("Wi-Fi: "))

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

    @Test
    fun howToLinkOpensUsagePage() {
        val activity = Robolectric.buildActivity(ScreenMirroringActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.use_tv).performClick()
        assertEquals(UsageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
