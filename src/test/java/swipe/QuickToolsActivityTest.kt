/*
 * Robolectric tests of QuickToolsActivity's six cells in dialog_content_list. Each test sets a
 * system value, starts the activity and clicks a cell by index: 3 is the ringer, 4 the screen
 * timeout and 5 auto-rotate. It then reads the value back from AudioManager or Settings.System.
 * ScreenTimeoutToggle is also called directly, with no activity, to check the wrap at the top.
 */
package swipe

import android.app.Application
import android.media.AudioManager
import android.provider.Settings
import android.widget.LinearLayout
import android.widget.TextView
import app.swipe.ScreenTimeoutToggle
import com.obroria.swipecomm.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuickToolsActivityTest {

    /**
     * Cells are found by child index, so the order of cells in the layout is part of what these
     * tests fix.
     */
    private fun cells(activity: QuickToolsActivity) = activity.findViewById<LinearLayout>(R.id.dialog_content_list)

    private fun title(activity: QuickToolsActivity, index: Int) =
        cells(activity).getChildAt(index).findViewById<TextView>(R.id.item_title).text.toString()

    @Test
    fun tappingTheRingerCellCyclesSoundSilentVibrate() {
        val app = RuntimeEnvironment.getApplication()
        val audio = app.getSystemService(AudioManager::class.java)
        audio.ringerMode = AudioManager.RINGER_MODE_NORMAL
        val activity = Robolectric.buildActivity(QuickToolsActivity::class.java).setup().get()
        assertEquals(6, cells(activity).childCount)
        // In normal ringer mode the cell is titled scene_mode_2, and after one tap to silent it
        // shows scene_mode_1.
        assertEquals(app.getString(R.string.scene_mode_2), title(activity, 3))

        cells(activity).getChildAt(3).performClick()
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.ringerMode)
        assertEquals(app.getString(R.string.scene_mode_1), title(activity, 3))

        // Taps cycle normal, then silent, then vibrate, then back to normal.
        cells(activity).getChildAt(3).performClick()
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.ringerMode)
        cells(activity).getChildAt(3).performClick()
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.ringerMode)
    }

    @Test
    fun screenTimeoutStepsUpFromTheRoundedValueAndWrapsAround() {
        val app = RuntimeEnvironment.getApplication()
        // 45,000 ms is not a step value. One tap yields 120,000, so the stored value is first
        // rounded to a step and then moved one step up.
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT, 45000)
        val activity = Robolectric.buildActivity(QuickToolsActivity::class.java).setup().get()
        cells(activity).getChildAt(4).performClick()
        assertEquals(120000, Settings.System.getInt(app.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT))

        // 1,800,000 ms is the top of the cycle, and the next step wraps to 15,000.
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT, 1800000)
        ScreenTimeoutToggle.getInstance().cycleTimeout(app)
        assertEquals(15000, Settings.System.getInt(app.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT))
    }

    @Test
    fun theRotationCellSwitchesAutoRotate() {
        val app = RuntimeEnvironment.getApplication()
        // Auto-rotate starts off (0), so one tap turns it on (1).
        Settings.System.putInt(app.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0)
        val activity = Robolectric.buildActivity(QuickToolsActivity::class.java).setup().get()
        cells(activity).getChildAt(5).performClick()
        assertEquals(1, Settings.System.getInt(app.contentResolver, Settings.System.ACCELEROMETER_ROTATION))
    }
}
