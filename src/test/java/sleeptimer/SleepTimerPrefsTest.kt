/*
 * Robolectric tests of SleepTimerPrefs on a plain Application context. Before anything is stored,
 * the getters return their defaults: 0 ms, false and position 0. After the setters run, they
 * return the saved values. formatDuration renders milliseconds as a clock string.
 */
package sleeptimer

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The sleep timer's stored choices and the countdown text it shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SleepTimerPrefsTest {

    @Test
    fun choicesAreKeptAndDefaultsApplyBeforeAnyChoice() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(0L, SleepTimerPrefs.getCustomTime(context))
        assertFalse(SleepTimerPrefs.isPauseAfterCompletion(context))
        assertEquals(0, SleepTimerPrefs.getSelectPosition(context))

        SleepTimerPrefs.setCustomTime(context, 45 * 60_000L)
        SleepTimerPrefs.setPauseAfterCompletion(context, true)
        SleepTimerPrefs.setSelectPosition(context, 3)

        assertEquals(45 * 60_000L, SleepTimerPrefs.getCustomTime(context))
        assertTrue(SleepTimerPrefs.isPauseAfterCompletion(context))
        assertEquals(3, SleepTimerPrefs.getSelectPosition(context))
    }

    @Test
    fun countdownShowsHoursOnlyFromOneHourUp() {
        // 3,725,000 ms is 3,725 s, which is 1 h 2 min 5 s, giving "01:02:05".
        assertEquals("01:02:05", SleepTimerPrefs.formatDuration(3_725_000L))
        // 125,999 ms gives 125 s because the 999 ms are dropped rather than rounded up. That is 2
        // min 5 s, and with no hour part the result is "02:05".
        assertEquals("02:05", SleepTimerPrefs.formatDuration(125_999L))
        assertEquals("00:00", SleepTimerPrefs.formatDuration(0L))
    }
}
