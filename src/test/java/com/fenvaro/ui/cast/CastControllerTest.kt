/*
 * Drives MediaControllerActivity and ImageControllerActivity against the renderer tv, which
 * CastTestSupport starts before each test and stops after it. tv records each action called on it
 * with its arguments (called), its volume and the bytes it fetched. The tests click controller
 * rows, then waitUntil the recorded state matches. The media test enters through CastFromLibrary
 * with a connected TV. The image test goes through SimpleCast.gotoImageCast from a bare host
 * activity.
 */
package com.fenvaro.ui.cast

import android.content.Intent
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import app.media.ResultLauncher
import com.fenvaro.ui.cast.CastTestSupport.app
import com.fenvaro.ui.cast.CastTestSupport.waitUntil
import com.fenvaro.ui.cast.ui.activity.controller.ImageControllerActivity
import com.fenvaro.ui.cast.ui.activity.controller.MediaControllerActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The remote control (from the video library's Cast) and the image control, against the stand-in TV. */
@RunWith(RobolectricTestRunner::class)
class CastControllerTest {
    /**
     * A new renderer for each test, so the recorded calls start empty.
     */
    private val tv = StandInRenderer()

    @Before
    fun setUp() = CastTestSupport.start(tv)

    @After
    fun tearDown() = CastTestSupport.stop(tv)

    /** The image cast entry (SimpleCast.gotoImageCast), which no screen of the program calls yet; TV connected. */
    private fun openImageCast(file: File): Intent {
        CastTestSupport.connect()
        // The launcher is made while the host is only created; the host is started and resumed
        // afterwards.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val launcher = ResultLauncher.createIntentLauncher(host.get())
        host.start().resume()
        SimpleCast.gotoImageCast(host.get(), launcher, file.path)
        // Returns the intent gotoImageCast started, without launching it.
        return shadowOf(host.get()).nextStartedActivity
    }

    /**
     * 4096 bytes of the repeating run 0 to 250, so the bytes the TV fetches can be compared
     * exactly.
     */
    private fun mediaFile(name: String) = File(app.cacheDir, name).apply { writeBytes(ByteArray(4096) { (it % 251).toByte() }) }

    @Test
    fun remoteControl_playPauseVolumeSeekStop() {
        // A TV already connected: Cast in the video library's menu opens the controller at once.
        CastTestSupport.connect()
        val intent = CastFromLibrary.cast(CastFromLibrary.open("song.mp4"))
        assertEquals(MediaControllerActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(MediaControllerActivity::class.java, intent).setup().get()
        // The pause icon shows once playback is reported as running.
        waitUntil { activity.findViewById<View>(R.id.switch_pause_iv).visibility == View.VISIBLE }

        activity.findViewById<View>(R.id.switch_layout).performClick()
        // The first tap sends one Pause and brings up the play icon. The second tap brings Play to
        // 2 calls, so one Play was sent before this tap.
        waitUntil { tv.called("Pause").size == 1 && activity.findViewById<View>(R.id.switch_play_iv).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.switch_layout).performClick()
        waitUntil { tv.called("Play").size == 2 }

        activity.findViewById<View>(R.id.volume_loud_layout).performClick()
        // Each tap moves the volume one step: 11 after loud, back to 10 after whisper.
        waitUntil { tv.volume == 11 }
        activity.findViewById<View>(R.id.volume_whisper_layout).performClick()
        waitUntil { tv.volume == 10 }

        val seekBar = activity.findViewById<SeekBar>(R.id.media_seek_bar)
        // The bar is in milliseconds: 60,000 for a 60 s item at 5,000, that is 5 s in.
        waitUntil { seekBar.max == 60_000 && seekBar.progress == 5_000 }
        activity.findViewById<View>(R.id.after_layout).performClick()
        waitUntil { tv.called("Seek").isNotEmpty() }
        // From 5 s, the Seek sent targets 0:00:15, 10 s further on, as REL_TIME on instance 0.
        assertEquals(mapOf("InstanceID" to "0", "Unit" to "REL_TIME", "Target" to "0:00:15"), tv.called("Seek").single().args)

        activity.findViewById<View>(R.id.stop_layout).performClick()
        // Stop sends Stop to the TV and finishes the controller.
        waitUntil { tv.called("Stop").isNotEmpty() && activity.isFinishing }
    }

    @Test
    fun castImage_playsThenStops() {
        val file = mediaFile("photo.jpg")
        val intent = openImageCast(file)
        assertEquals(ImageControllerActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(ImageControllerActivity::class.java, intent).setup().get()

        waitUntil { tv.fetched != null }
        // The SetAVTransportURI metadata declares an imageItem, and the bytes the TV fetched equal
        // the file's bytes.
        assertTrue(tv.called("SetAVTransportURI").single().args["CurrentURIMetaData"]!!.contains("object.item.imageItem"))
        assertArrayEquals(file.readBytes(), tv.fetched)

        activity.findViewById<View>(R.id.stop_layout).performClick()
        waitUntil { tv.called("Stop").isNotEmpty() && activity.isFinishing }
    }
}
