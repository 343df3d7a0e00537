/*
 * Robolectric tests for the unlock dialog. Each test shows it in a themed AppCompat activity after
 * seeding the coin balance through PrefsHelper, then clicks its rows and checks the stored balance
 * and the dialogs handed to the listener. A last test stores four value types through PrefsHelper,
 * reads them back from the shared file named PREFS_NAME, and checks that a read whose default has
 * another type gives null.
 */
package app.util.billing

import ads.AdConfig
import android.app.Application
import android.app.Dialog
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import net.fenvaro.promotionsdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnlockDialogTest {

    /**
     * Keeps the last dialog passed to each callback so a test can assertSame it; onClose is not
     * recorded.
     */
    private class Recorder : UnlockDialog.UnlockDialogListener {
        var removed: Dialog? = null
        var video: Dialog? = null
        override fun onWatchVideo(dialog: Dialog) {
            video = dialog
        }

        override fun onRemoveAds(dialog: Dialog) {
            removed = dialog
        }

        override fun onClose(dialog: Dialog) {}
    }

    private fun activity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the bare activity before setup() runs onCreate, because
        // AppCompatActivity requires a Theme.AppCompat descendant once its content is created.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        return controller.setup().get()
    }

    /**
     * Only the last argument changes between tests, and each test passes it the same value that it
     * gives the dialog as its second number.
     */
    private fun config(cost: Int) = AdConfig(null, null, null, null, null, 0, 0, 5, cost)

    @Test
    fun unlockingSpendsTheStoredCoinsAndWatchingAVideoIsOffered() {
        val activity = activity()
        PrefsHelper.putPref(activity, "ads_coins", 30)
        val recorder = Recorder()
        val dialog = UnlockDialog(activity, 30, 10, config(10))
        dialog.setListener(recorder)
        dialog.show()

        assertEquals(activity.getString(R.string.my_coins) + " : 30",
            dialog.findViewById<TextView>(R.id.tv_coins).text.toString())
        // With 30 stored and a cost of 10, the click is expected to leave 30 - 10 = 20 and pass
        // this dialog to onRemoveAds.
        dialog.findViewById<android.view.View>(R.id.rl_remove_ads).performClick()
        assertEquals(20, PrefsHelper.getPref(activity, "ads_coins", 0))
        assertSame(dialog, recorder.removed)

        dialog.findViewById<android.view.View>(R.id.rl_watch_video).performClick()
        assertSame(dialog, recorder.video)
    }

    @Test
    fun theBalanceNeverGoesBelowZeroAndTooFewCoinsDisableUnlocking() {
        val activity = activity()
        PrefsHelper.putPref(activity, "ads_coins", 3)
        val dialog = UnlockDialog(activity, 10, 5, config(5))
        dialog.setListener(Recorder())
        dialog.show()
        // 3 stored minus a cost of 5 would be -2, but the expected balance is 0.
        dialog.findViewById<android.view.View>(R.id.rl_remove_ads).performClick()
        assertEquals(0, PrefsHelper.getPref(activity, "ads_coins", 0))

        // The first number, 2, is below the cost of 5, so the remove row is expected to be
        // disabled.
        val poor = UnlockDialog(activity, 2, 5, config(5))
        poor.setListener(Recorder())
        poor.show()
        assertFalse(poor.findViewById<android.view.View>(R.id.rl_remove_ads).isEnabled)
    }

    @Test
    fun prefsKeepEachTypeInTheSharedFileAndRefuseOthers() {
        val activity = activity()
        PrefsHelper.putPref(activity, "name", "gift")
        PrefsHelper.putPref(activity, "on", true)
        PrefsHelper.putPref(activity, "level", 0.5f)
        PrefsHelper.putPref(activity, "stamp", 7L)
        val file = activity.getSharedPreferences(PrefsHelper.PREFS_NAME, 0)
        assertEquals("gift", file.getString("name", null))
        assertEquals(true, PrefsHelper.getPref(activity, "on", false))
        assertEquals(0.5f, PrefsHelper.getPref(activity, "level", 0f))
        assertEquals(7L, PrefsHelper.getPref(activity, "stamp", 0L))
        // "name" holds a String, so a read with a Double default is expected to return null rather
        // than the string or 1.0.
        assertNull(PrefsHelper.getPref(activity, "name", 1.0))
    }
}
