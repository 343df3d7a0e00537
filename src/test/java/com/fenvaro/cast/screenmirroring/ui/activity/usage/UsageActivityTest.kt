/*
 * Reaches the how-to page as a user does: through MirroringHome and the mirroring page's use_tv
 * link. UsageActivity is then built from the captured intent. The test checks the toolbar title as
 * the menu switches to the supported-device view and back navigation returns. It also checks that
 * the cast button starts the system cast settings and turns off the repository's first-click flag.
 * A second back press finishes the page.
 */
package com.fenvaro.cast.screenmirroring.ui.activity.usage

import android.provider.Settings
import android.view.View
import com.fenvaro.cast.screenmirroring.MirroringHome
import com.fenvaro.cast.screenmirroring.R
import com.fenvaro.cast.screenmirroring.repository.ScreenMirroringRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The how-to page, from the mirroring page's `use_tv` link (home tile `layout_cast` -> mirroring). */
@RunWith(RobolectricTestRunner::class)
class UsageActivityTest {

    @Test
    fun howToPageSwitchesToSupportedDevicesAndItsButtonOpensCastSettings() {
        val mirroring = MirroringHome.open()
        mirroring.findViewById<View>(R.id.use_tv).performClick()
        // The shadow returns the intent the click recorded and removes it from its queue; building
        // the activity from it keeps any extras the link set.
        val next = shadowOf(mirroring).nextStartedActivity
        assertEquals(UsageActivity::class.java.name, next.component?.className)
        val activity = Robolectric.buildActivity(UsageActivity::class.java, next).setup().get()
        ShadowLooper.idleMainLooper()

        assertEquals(activity.getString(R.string.screen_mirroring_how_to_use), activity.toolbar?.title)
        assertTrue(activity.findViewById<View>(R.id.mirror_boot_bt).isShown)

        // The menu entry opens the supported-device page; back returns to the how-to page.
        assertTrue(activity.toolbar!!.menu.findItem(R.id.menu_support_device).isVisible)
        // The menu item is selected by calling onOptionsItemSelected directly with the toolbar's
        // own item, as a tap on it would.
        activity.onOptionsItemSelected(activity.toolbar!!.menu.findItem(R.id.menu_support_device))
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.screen_mirroring_support_device), activity.toolbar?.title)
        assertFalse(activity.toolbar!!.menu.findItem(R.id.menu_support_device).isVisible)
        // The first back only returns from the supported-device view: the title goes back and the
        // activity keeps running.
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.screen_mirroring_how_to_use), activity.toolbar?.title)
        assertFalse(activity.isFinishing)

        // Its cast button opens the system's cast settings; the mirroring page's first-tap guide is then done.
        activity.findViewById<View>(R.id.mirror_boot_bt).performClick()
        assertEquals(Settings.ACTION_CAST_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // Pressing the cast button here also marks the mirroring page's first tap as done in the
        // shared repository.
        assertFalse(ScreenMirroringRepository.getInstance(activity.application).isFirstClickMirror())
        // With the how-to view already showing, back now finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
