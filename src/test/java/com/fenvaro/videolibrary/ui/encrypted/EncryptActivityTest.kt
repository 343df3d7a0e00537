/*
 * Drives the PIN screen of the private video folder under Robolectric, both from the library's
 * menu and when it is launched for a single video. Each test starts from an empty stored PIN, and
 * setUp waits for that because DataStoreUtils saves on its own threads. The enter helper types a
 * PIN, taps confirm and then lets background work and the main looper run, so toasts, the stored
 * PIN and the video fragment can be checked right after it.
 */
package com.fenvaro.videolibrary.ui.encrypted

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.ui.video.VideoFragment
import com.fenvaro.videolibrary.utils.DataStoreUtils
import com.fenvaro.videostore.VideoTestSupport
import com.fenvaro.videostore.po.Video
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EncryptActivityTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // The PIN store outlives a test in this JVM: every test starts without a PIN.
        DataStoreUtils.savePinSuccess(app, "")
        // savePinSuccess returns before the value is written, so the loop polls every 10 ms until
        // an empty PIN reads back; without it a PIN from an earlier test could still be seen.
        while (runBlocking { DataStoreUtils.getPinSuccess(app) }.isNotEmpty()) Thread.sleep(10)
    }

    private fun idle() {
        // The PIN is read and written on DataStore's own threads.
        repeat(20) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun enter(activity: EncryptActivity, pin: String) {
        activity.findViewById<EditText>(R.id.et_pin).setText(pin)
        activity.findViewById<View>(R.id.btn_confirm).performClick()
        idle()
    }

    @Test
    fun privateVideosFromTheLibrarySetThePinOnTheFirstVisitAndLaterVisitsNeedIt() {
        VideoTestSupport.reset()
        VideoTestSupport.clip(1, "Movies", "beach.mp4")
        val (library, _) = VideoTestSupport.openLibrary(1)
        shadowOf(library).clickMenuItem(R.id.action_encrypted)
        // No PIN yet: a tip tells what the private folder is first.
        VideoTestSupport.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_ok) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
        val intent = shadowOf(library).nextStartedActivity
        assertEquals(EncryptActivity::class.java.name, intent.component!!.className)

        // Built from the intent the library started; setUp left no PIN stored, so this is a first
        // visit and the tip asks for a new PIN.
        val first = Robolectric.buildActivity(EncryptActivity::class.java, intent).setup().get()
        idle()
        assertEquals(app.getString(R.string.video_encrypt_set_pin), first.findViewById<TextView>(R.id.tv_pin_tips).text)
        // Two digits are rejected with a toast before anything is saved; the four-digit 2468 that
        // follows becomes the stored PIN.
        enter(first, "12")
        assertEquals(app.getString(R.string.video_encrypt_pin_short), ShadowToast.getTextOfLatestToast())
        enter(first, "2468")
        assertEquals("2468", runBlocking { DataStoreUtils.getPinSuccess(app) })
        // In: the private videos are shown.
        assertNotNull(first.supportFragmentManager.findFragmentByTag(VideoFragment.TAG))

        // A second launch without extras finds the saved 2468 and asks for it instead of a new
        // one, and a wrong entry leaves the video fragment unadded.
        val again = Robolectric.buildActivity(EncryptActivity::class.java).setup().get()
        idle()
        assertEquals(app.getString(R.string.video_encrypt_enter_pin), again.findViewById<TextView>(R.id.tv_pin_tips).text)
        enter(again, "1111")
        assertEquals(app.getString(R.string.video_encrypt_pin_wrong), ShadowToast.getTextOfLatestToast())
        assertEquals(null, again.supportFragmentManager.findFragmentByTag(VideoFragment.TAG))
        enter(again, "2468")
        assertNotNull(again.supportFragmentManager.findFragmentByTag(VideoFragment.TAG))
    }

    @Test
    fun openedForAVideoTheRightPinHandsItBack() {
        val video = Video().apply { id = 7; title = "clip"; path = "/sdcard/Movies/clip.mp4" }
        // The 1116 passed here is expected back as the result code, with the video of id 7
        // returned under ARG_VIDEO.
        val intent = EncryptActivity.launch(app, 1, true, 1116, video)
        val activity = Robolectric.buildActivity(EncryptActivity::class.java, intent).setup().get()
        idle()
        enter(activity, "1357")
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity)
        assertEquals(1116, result.resultCode)
        assertEquals(7L, result.resultIntent.getParcelableExtra<Video>(EncryptActivity.ARG_VIDEO)!!.id)
    }
}
