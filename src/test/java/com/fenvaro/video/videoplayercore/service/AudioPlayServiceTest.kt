/*
 * Tests the background audio service together with the PlayerHelper instance returned by
 * getInstance. Media is faked through ShadowMediaPlayer, which is given a 90 000 ms duration and
 * no preparation delay so playback can prepare. Each test builds AudioPlayService with
 * Robolectric, idles the main looper so posted playback work runs, then drives it through
 * broadcasts, the library's mini-bar or the sleep timer. Each test ends by destroying the service
 * and calling helper.release().
 */
package com.fenvaro.video.videoplayercore.service

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.videolibrary.R as LibR
import com.fenvaro.videolibrary.ui.ContentActivity
import com.fenvaro.videolibrary.widget.dialog.AudioPlayListDialog
import com.fenvaro.video.videoplayercore.player.PlayerHelper
import com.fenvaro.videostore.VideoTestSupport
import com.fenvaro.videostore.po.Video
import com.kk.taurus.playerbase.player.IPlayer
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class AudioPlayServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Writes a 16-byte file and registers media info for its URI, so the shadow player accepts
     * this exact source.
     */
    private fun video(id: Long, name: String): Video {
        val file = File(app.cacheDir, name).apply { writeBytes(ByteArray(16)) }
        val uri = Uri.fromFile(file)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), ShadowMediaPlayer.MediaInfo(90_000, 0))
        // The title is the file name without its extension, so "first.mp4" becomes "first".
        return Video().apply { this.id = id; path = file.path; title = file.nameWithoutExtension; this.uri = uri.toString() }
    }

    private fun send(action: String) {
        app.sendBroadcast(Intent(action))
        // Idling after the broadcast lets the receivers run before the next assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun playAsAudioFromTheLibraryPlaysInTheBackgroundAndTheNotificationButtonsDriveIt() {
        VideoTestSupport.reset()
        VideoTestSupport.clip(1, "Movies", "song.mp4")
        VideoTestSupport.clip(2, "Movies", "talk.mp4")
        // The provider answers for every source, including the library clips whose URIs were never
        // registered.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(90_000, 0) }
        // Without this grant, the notification checked below would not be posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val (library, list) = VideoTestSupport.openLibrary(2)
        // idle = false leaves the library's queued work undelivered until the service exists.
        VideoTestSupport.pickFromItemMenu(VideoTestSupport.row(list, "song"), "Play as audio", idle = false)
        // The home started the cleaner's service on its own; the library starts the audio service.
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == AudioPlayService::class.java.name }

        // As on a phone, the service is up before the library's start broadcast arrives.
        val helper = PlayerHelper.getInstance(app)
        // create() runs only the service's creation with the started intent; playback comes from
        // the work idled next.
        val controller = Robolectric.buildService(AudioPlayService::class.java, started).create()
        // Running the looper delivers the library's broadcast and the player's posted work.
        shadowOf(Looper.getMainLooper()).idle()
        val service = controller.get()
        assertTrue(service.isPlaying())
        assertEquals("song", service.getCurrentVideo()!!.title)
        // The library's mini-bar shows what plays.
        val bar = library.findViewById<View>(LibR.id.iv_audio_play)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals("song", bar.findViewById<TextView>(LibR.id.tv_title).text.toString())
        assertEquals(IPlayer.STATE_STARTED, helper.playbackState)
        // single() also checks that exactly one notification was posted.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(
            listOf("Previous", "Pause", "Next"),
            notification.actions.map { it.title.toString() }
        )

        send("com.fenvaro.videoconfig.CLICK_NOTIFICATION_PAUSE")
        assertEquals(IPlayer.STATE_PAUSED, helper.playbackState)
        send("com.fenvaro.videoconfig.CLICK_NOTIFICATION_NEXT")
        // Next moves from "song" to the following clip, "talk", and keeps playing.
        assertEquals("talk", service.getCurrentVideo()!!.title)
        assertEquals(IPlayer.STATE_STARTED, helper.playbackState)

        // Leaving background audio stops the service and clears its notification.
        send("com.fenvaro.videoconfig.MSG_EXIT_AUDIO_PLAY")
        controller.destroy()
        // After destroy, the service's static instance is expected to be cleared.
        assertNull(AudioPlayService.getInstance())
        assertEquals(false, helper.isAudioPlaying)
        helper.release()
    }

    @Test
    fun theLibraryMiniBarShowsTheAudioAndItsPlayList() {
        val helper = PlayerHelper.getInstance(app)
        // Index 0 makes "first" (id 11) the current video.
        helper.setPlayList(listOf(video(11, "first.mp4"), video(12, "second.mp4")), 0)
        val service = Robolectric.buildService(AudioPlayService::class.java).create()
        shadowOf(Looper.getMainLooper()).idle()

        // The activity is created while the service is already playing, so its mini-bar is
        // expected to show the audio straight away.
        val activity = Robolectric.buildActivity(ContentActivity::class.java).setup().get()
        val bar = activity.findViewById<View>(LibR.id.iv_audio_play)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals("first", bar.findViewById<TextView>(LibR.id.tv_title).text.toString())

        bar.findViewById<View>(LibR.id.iv_more).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(AudioPlayListDialog.TAG) as AudioPlayListDialog
        val rows = dialog.requireView().findViewById<RecyclerView>(LibR.id.rv_play_list)
        // A fixed measure and layout create the row views; getChildAt(1) is the second row,
        // "second" with id 12.
        rows.measure(0, 0); rows.layout(0, 0, 600, 2000)
        assertEquals(2, rows.adapter!!.itemCount)
        rows.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(12L, helper.getCurrentVideoId())
        assertEquals(IPlayer.STATE_STARTED, helper.playbackState)
        service.destroy()
        helper.release()
    }

    @Test
    fun aSleepTimerLeftFromAnEarlierAudioSessionDoesNotStopTheNextOne() {
        val helper = PlayerHelper.getInstance(app)
        helper.setPlayList(listOf(video(21, "late.mp4")), 0)
        // The first session has a minute on its sleep timer and is closed after ten seconds.
        helper.sleepTimeMs = 60_000
        val first = Robolectric.buildService(AudioPlayService::class.java).create()
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        first.destroy()

        // The next one runs without a timer.
        helper.sleepTimeMs = 0
        val second = Robolectric.buildService(AudioPlayService::class.java).create()
        // Two minutes passes well beyond the end of the first timer, so a timer still armed would
        // have stopped the second service.
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES)
        assertEquals(false, shadowOf(second.get()).isStoppedBySelf)
        assertEquals(0L, helper.sleepTimeMs)
        second.destroy()
        helper.release()
    }
}
