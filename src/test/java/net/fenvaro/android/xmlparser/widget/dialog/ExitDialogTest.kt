/*
 * Robolectric tests of the exit and rate bottom dialogs. A bare AppCompatActivity or the file
 * manager's home from FmTestSupport.startHome hosts them, and a back press or
 * GiftHelper.showExitDialog opens them. Each step is a tap on a dialog view followed by a looper
 * idle. Results are read from the fragment found by tag, the "APP_RATE" flag in the default shared
 * preferences, isFinishing and the next started activity. GiftHelper.exitGifts and giftItems are
 * shared global lists, so a test that fills one resets it to an empty list in finally, leaving
 * later tests with no gifts.
 */
package net.fenvaro.android.xmlparser.widget.dialog

import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.util.billing.GiftHelper
import app.util.billing.GiftItem
import com.fenvaro.promotion.ads.helper.AdsHelper
import com.fenvaro.promotion.ads.helper.AdsTestApp
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity
import net.fenvaro.promotionsdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Leaving the app: back on the file manager's home (MainActivity -> GiftHelper.showExitDialog). */
@RunWith(RobolectricTestRunner::class)
class ExitDialogTest {

    /**
     * setup() runs create through resume, so the AppCompat theme is set on the not-yet-created
     * activity first, because AppCompat views need an AppCompat theme.
     */
    private fun activity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        return controller.setup().get()
    }

    /**
     * A dismissed dialog's fragment is removed, so the nullable cast gives null then, which the
     * assertNull checks rely on.
     */
    private fun AppCompatActivity.dialog(tag: String) =
        supportFragmentManager.findFragmentByTag(tag) as androidx.fragment.app.DialogFragment?

    private fun AppCompatActivity.tap(tag: String, id: Int) {
        // The !! fails the test if no dialog has that tag. Idling the main looper lets posted work
        // such as the dismissal or an activity start finish before the next assertion.
        dialog(tag)!!.requireView().findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Back on the file manager's home (LaunchActivity -> MainActivity) asks before leaving. */
    private fun backOnTheHome(): MainActivity {
        val main = FmTestSupport.startHome()
        // Idling commits the dialog fragment's show transaction, so the caller can find it by tag.
        main.onBackPressed()
        ShadowLooper.idleMainLooper()
        return main
    }

    @Test
    fun exitClosesTheAppAndARatingIsKeptForTheNextExit() {
        val activity = backOnTheHome()
        assertTrue(activity.dialog(ExitBottomDialog.CLASS_NAME)!!.dialog!!.isShowing)

        // Three stars then Rate: the rating is kept, and with no gifts to offer the app closes.
        activity.tap(ExitBottomDialog.CLASS_NAME, R.id.iv_3_star)
        activity.tap(ExitBottomDialog.CLASS_NAME, R.id.btn_rate)
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("APP_RATE", false))
        assertTrue(activity.isFinishing)

        // Next time the dialog opens rated: its rate button only cancels, Exit closes the app.
        val again = backOnTheHome()
        val rate = again.dialog(ExitBottomDialog.CLASS_NAME)!!.requireView().findViewById<TextView>(R.id.btn_rate)
        // Once rated, the rate button shows the platform's Cancel text.
        assertEquals(again.getString(android.R.string.cancel), rate.text.toString())
        again.tap(ExitBottomDialog.CLASS_NAME, R.id.btn_rate)
        // Cancel removes the dialog fragment and leaves the activity running, so a later back
        // press can open the dialog again.
        assertNull(again.dialog(ExitBottomDialog.CLASS_NAME))
        assertFalse(again.isFinishing)
        again.onBackPressed()
        ShadowLooper.idleMainLooper()
        again.tap(ExitBottomDialog.CLASS_NAME, R.id.btn_exit)
        assertTrue(again.isFinishing)
    }

    @Test
    fun theGiftOnTheExitDialogShowsItsTitle() {
        val main = FmTestSupport.startHome()
        // The gift is set after the home starts but before the back press, so the exit dialog
        // built on that press shows it.
        GiftHelper.exitGifts = arrayListOf(GiftItem().apply {
            key = "radio"; title = "Radio"; packageName = "com.example.radio"; iconUrl = "http://127.0.0.1/radio.png"
        })
        try {
            main.onBackPressed()
            ShadowLooper.idleMainLooper()
            val dialog = main.dialog(ExitBottomDialog.CLASS_NAME)!!.requireView()
            assertEquals("Radio", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        } finally {
            GiftHelper.exitGifts = ArrayList()
        }
    }

    @Test
    fun theGiftOnTheRateDialogShowsItsTitle() {
        val activity = activity()
        GiftHelper.giftItems = arrayListOf(GiftItem().apply {
            key = "radio"; title = "Radio"; subtitle = "Tune in"; packageName = "com.example.radio"; iconUrl = "http://127.0.0.1/radio.png"
        })
        try {
            // The dialog is shown directly under CLASS_NAME, the tag that dialog() looks up.
            BottomRateDialog.newInstance().show(activity.supportFragmentManager, BottomRateDialog.CLASS_NAME)
            ShadowLooper.idleMainLooper()
            val dialog = activity.dialog(BottomRateDialog.CLASS_NAME)!!.requireView()
            assertEquals("Radio", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        } finally {
            GiftHelper.giftItems = ArrayList()
        }
    }

    @Test
    @Config(application = AdsTestApp::class)
    fun withANativeAdReadyTheRateDialogShowsItAndFiveStarsOpenTheStorePage() {
        val activity = activity()
        // The inner child carries the native_ads_layout id, and the outer container is what should
        // end up as the first child of ads_content_layout.
        val native = FrameLayout(activity).apply { addView(View(activity).apply { id = R.id.native_ads_layout }) }
        AdsHelper.getInstance(activity.application).nativeAdLayout = native
        // With a native ad layout set on AdsHelper, showExitDialog opens BottomRateDialog rather
        // than ExitBottomDialog, which the lookup below expects.
        GiftHelper.showExitDialog(activity)
        ShadowLooper.idleMainLooper()
        val dialog = activity.dialog(BottomRateDialog.CLASS_NAME)!!
        assertEquals(native, dialog.requireView().findViewById<FrameLayout>(R.id.ads_content_layout).getChildAt(0))

        activity.tap(BottomRateDialog.CLASS_NAME, R.id.iv_5_star)
        // Five stars starts a VIEW intent for this package's market URI, saves APP_RATE, dismisses
        // the dialog and keeps the activity open.
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + activity.packageName, store.dataString)
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("APP_RATE", false))
        assertNull(activity.dialog(BottomRateDialog.CLASS_NAME))
        assertFalse(activity.isFinishing)
    }
}
