/*
 * Robolectric test of DialogHelper.showRewardDialog when no rewarded ad can load. It seeds a
 * balance of 12 under "ads_coins", maps key 7318 to "rewarded" in AdsTestApp's keys, shows the
 * dialog, taps the watch-video row and idles the looper. Then it checks four things: the failure
 * toast, a new reward dialog on screen, no "reward_loading" fragment left, and an unchanged
 * balance.
 */
package net.fenvaro.android.xmlparser.widget.dialog

import ads.AdConfig
import com.fenvaro.promotion.ads.helper.AdsTestApp
import org.robolectric.RuntimeEnvironment
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.util.billing.DialogCallback
import app.util.billing.PrefsHelper
import net.fenvaro.promotionsdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = AdsTestApp::class)
class RewardDialogTest {

    @Test
    fun watchingAVideoWithNoAdReportsTheFailureAndOffersTheDialogAgain() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        // The AppCompat theme is set before setup() creates the activity, as in the other dialog
        // tests.
        val activity = controller.setup().get()
        PrefsHelper.putPref(activity, "ads_coins", 12)
        (RuntimeEnvironment.getApplication() as AdsTestApp).keys[7318] = "rewarded"
        // The callback does nothing, so the test judges the outcome only by the toast, dialogs and
        // stored coins.
        val callback = object : DialogCallback {
            override fun onAdClosed() {}
            override fun onRewardEarned() {}
        }

        DialogHelper.showRewardDialog(activity, AdConfig(null, null, null, null, null, 0, 0, 5, 10),
            "unlock_theme", false, callback)
        val first = ShadowDialog.getLatestDialog()
        // The balance line is the my_coins string, then " : ", then the stored coin count.
        assertEquals(activity.getString(R.string.my_coins) + " : 12",
            first.findViewById<TextView>(R.id.tv_coins).text.toString())

        // The ad network has no ad: the waiting dialog closes, a toast says so and the reward
        // dialog opens again with the same balance.
        first.findViewById<View>(R.id.rl_watch_video).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.fenvaro_fail_to_load), ShadowToast.getTextOfLatestToast())
        val again = ShadowDialog.getLatestDialog()
        // assertNotSame shows that the reward dialog is built anew rather than the first one being
        // shown again.
        assertNotSame(first, again)
        assertTrue(again.isShowing)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("reward_loading") == null)
        // A failed ad grants nothing, so the count stays at the seeded 12.
        assertEquals(12, PrefsHelper.getPref(activity, "ads_coins", 0))
    }
}
