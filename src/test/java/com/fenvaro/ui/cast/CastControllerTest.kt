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

/** J-cast-3 (cast a file), J-cast-5 (remote control), J-cast-6 (image control) against the stand-in TV. */
@RunWith(RobolectricTestRunner::class)
class CastControllerTest {
    private val tv = StandInRenderer()

    @Before
    fun setUp() = CastTestSupport.start(tv)

    @After
    fun tearDown() = CastTestSupport.stop(tv)

    /** Opens the cast entry the video library calls, with the TV connected; returns the started page's intent. */
    private fun openCast(file: File, image: Boolean): Intent {
        CastTestSupport.connect()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val launcher = ResultLauncher.createIntentLauncher(host.get())
        host.start().resume()
        if (image) SimpleCast.gotoImageCast(host.get(), launcher, file.path)
        else SimpleCast.gotoVideoCast(host.get(), launcher, file.path)
        return shadowOf(host.get()).nextStartedActivity
    }

    private fun mediaFile(name: String) = File(app.cacheDir, name).apply { writeBytes(ByteArray(4096) { (it % 251).toByte() }) }

    @Test
    fun castVideo_rendererGetsServedFileAndPlays() {
        val file = mediaFile("clip one.mp4")
        val intent = openCast(file, image = false)
        assertEquals(MediaControllerActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(MediaControllerActivity::class.java, intent).setup().get()

        waitUntil { tv.fetched != null }
        val set = tv.called("SetAVTransportURI").single()
        val uri = set.args["CurrentURI"]!!
        assertTrue(uri, uri.startsWith("http://127.0.0.1:") && uri.endsWith("/clip%20one.mp4"))
        assertTrue(set.args["CurrentURIMetaData"]!!.contains("object.item.videoItem"))
        assertEquals(1, tv.called("Play").size)
        assertArrayEquals(file.readBytes(), tv.fetched)
        // The transport poll reports PLAYING: the switch shows the pause icon.
        waitUntil { activity.findViewById<View>(R.id.switch_pause_iv).visibility == View.VISIBLE }
        assertTrue(tv.subscriptions.isNotEmpty())
    }

    @Test
    fun remoteControl_playPauseVolumeSeekStop() {
        val activity = Robolectric.buildActivity(MediaControllerActivity::class.java, openCast(mediaFile("song.mp4"), image = false)).setup().get()
        waitUntil { activity.findViewById<View>(R.id.switch_pause_iv).visibility == View.VISIBLE }

        activity.findViewById<View>(R.id.switch_layout).performClick()
        waitUntil { tv.called("Pause").size == 1 && activity.findViewById<View>(R.id.switch_play_iv).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.switch_layout).performClick()
        waitUntil { tv.called("Play").size == 2 }

        activity.findViewById<View>(R.id.volume_loud_layout).performClick()
        waitUntil { tv.volume == 11 }
        activity.findViewById<View>(R.id.volume_whisper_layout).performClick()
        waitUntil { tv.volume == 10 }

        val seekBar = activity.findViewById<SeekBar>(R.id.media_seek_bar)
        waitUntil { seekBar.max == 60_000 && seekBar.progress == 5_000 }
        activity.findViewById<View>(R.id.after_layout).performClick()
        waitUntil { tv.called("Seek").isNotEmpty() }
        assertEquals(mapOf("InstanceID" to "0", "Unit" to "REL_TIME", "Target" to "0:00:15"), tv.called("Seek").single().args)

        activity.findViewById<View>(R.id.stop_layout).performClick()
        waitUntil { tv.called("Stop").isNotEmpty() && activity.isFinishing }
    }

    @Test
    fun castImage_playsThenStops() {
        val file = mediaFile("photo.jpg")
        val intent = openCast(file, image = true)
        assertEquals(ImageControllerActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(ImageControllerActivity::class.java, intent).setup().get()

        waitUntil { tv.fetched != null }
        assertTrue(tv.called("SetAVTransportURI").single().args["CurrentURIMetaData"]!!.contains("object.item.imageItem"))
        assertArrayEquals(file.readBytes(), tv.fetched)

        activity.findViewById<View>(R.id.stop_layout).performClick()
        waitUntil { tv.called("Stop").isNotEmpty() && activity.isFinishing }
    }
}
