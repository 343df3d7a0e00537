/*
 * Exercises the video player screen under Robolectric: playback started from the library or from
 * an intent carrying a VideoConfigBean, and the controls, sheets and dialogs around it. Playback
 * runs on ShadowMediaPlayer, fed by video(), which writes a small file and registers it as a
 * minute long with no preparation delay, so the looper's clock alone moves a video on.
 * PlayerHelper.getInstance(app) is shared by the activity and the tests. Each test therefore reads
 * playback state from it, and ends by releasing it and putting back what it changed, such as mute,
 * speed, sleep time or the A-B loop.
 */
package com.fenvaro.videoplayer

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.fenvaro.videoplayer.weidget.dialog.EqualizerDialog
import com.fenvaro.video.videoplayercore.player.PlayerHelper
import com.fenvaro.videoplayer.bean.VideoConfigBean
import com.fenvaro.videostore.VideoTestSupport
import com.fenvaro.videostore.po.Video
import com.kk.taurus.playerbase.player.IPlayer
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
    }

    /** A video file the MediaPlayer shadow knows: 60 s long, prepared at once. */
    private fun video(id: Long, name: String): Video {
        // The bytes are there only so the file exists; its 60_000 ms length comes from the
        // MediaInfo registered for its URI, and the 0 there is the preparation delay, so prepare
        // completes at once.
        val file = File(app.cacheDir, name).apply { writeBytes(ByteArray(16)) }
        val uri = Uri.fromFile(file)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), ShadowMediaPlayer.MediaInfo(60_000, 0))
        return Video().apply {
            this.id = id
            path = file.path
            title = file.nameWithoutExtension
            this.uri = uri.toString()
        }
    }

    /**
     * Runs what is already due on the main looper without moving its clock; where time must pass,
     * the tests use ShadowLooper.idleMainLooper instead.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun tapOnAVideoInTheLibraryPlaysItAndTheControlsDriveIt() {
        VideoTestSupport.reset()
        VideoTestSupport.clip(1, "Movies", "first.mp4")
        VideoTestSupport.clip(2, "Movies", "second.mp4")
        // Every video the player opens is a minute long.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val (library, list) = VideoTestSupport.openLibrary(2)
        VideoTestSupport.row(list, "second").performClick()
        val intent = shadowOf(library).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)
        // The file manager hides edit in a player opened from here.
        assertEquals(false, intent.getParcelableExtra<VideoConfigBean>("video_config_bean")!!.isShowEdit)

        val activity = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        idle()
        val helper = PlayerHelper.getInstance(app)
        val title = activity.findViewById<TextView>(R.id.tv_title)
        fun click(id: Int) = activity.findViewById<View>(id).performClick()

        assertEquals("second", title.text.toString())
        assertEquals(IPlayer.STATE_STARTED, helper.playbackState)

        // ib_play toggles started to paused, checked on the shared helper rather than on the view.
        click(R.id.ib_play)
        assertEquals(IPlayer.STATE_PAUSED, helper.playbackState)

        // "Next" goes on to the other video of the list.
        click(R.id.iv_next)
        idle()
        assertEquals("first", title.text.toString())
        assertEquals(IPlayer.STATE_STARTED, helper.playbackState)

        click(R.id.iv_back)
        assertEquals(true, activity.isFinishing)
        helper.release()
    }

    @Test
    fun theNextVideosTitleShowsWhenOneEndsMuteSilencesAndLockHidesTheControls() {
        val players = mutableListOf<ShadowMediaPlayer>()
        // Every ShadowMediaPlayer created from here on is collected, so players.last() is the
        // newest one, the one the volume checks read.
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        val bean = VideoConfigBean.Builder().setVideoList(listOf(video(51, "intro.mp4"), video(52, "story.mp4"))).build()
        val intent = Intent(app, VideoPlayerActivity::class.java).putExtra("video_config_bean", bean)
        val activity = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        idle()
        val title = activity.findViewById<TextView>(R.id.tv_title)
        activity.findViewById<View>(R.id.iv_mute).performClick()
        assertEquals(0f, players.last().leftVolume)

        // The first video plays to its end: the next one plays, still muted, under its own title.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        assertEquals("story", title.text.toString())
        // Read again after the switch, so mute is checked on whichever player is newest by then.
        assertEquals(0f, players.last().leftVolume)

        // Locked, only the lock shows; tapped again, the controls are back.
        val lock = activity.findViewById<View>(R.id.iv_lock)
        lock.performClick()
        assertEquals(listOf(false, false, true), listOf(R.id.iv_next, R.id.iv_back, R.id.iv_lock).map { activity.findViewById<View>(it).isShown })
        lock.performClick()
        assertEquals(true, activity.findViewById<View>(R.id.iv_next).isShown)
        // Mute is kept on the shared helper, so it is turned off again before release for the
        // tests that follow.
        PlayerHelper.getInstance(app).isMute = false
        PlayerHelper.getInstance(app).release()
    }

    @Test
    fun thePlayButtonShowsPauseWhileAVideoPlaysAndPlayOnceItIsPaused() {
        val bean = VideoConfigBean.Builder().setVideoList(listOf(video(61, "walk.mp4"))).build()
        val intent = Intent(app, VideoPlayerActivity::class.java).putExtra("video_config_bean", bean)
        val activity = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        idle()
        val play = activity.findViewById<ImageView>(R.id.ib_play)
        // The picture shown while playing, kept so the test can see that the picture itself
        // changes and not only the selected flag.
        val pauseShape = play.drawable.current
        assertEquals(true, play.isSelected)
        play.performClick()
        assertEquals(false, play.isSelected)
        assertNotSame(pauseShape, play.drawable.current)
        play.performClick()
        assertEquals(true, play.isSelected)
        PlayerHelper.getInstance(app).release()
    }

    @Test
    fun sleepTimerFromThePlayerClosesItWhenTheTimeRunsOut() {
        val bean = VideoConfigBean.Builder().setVideoList(listOf(video(21, "night.mp4"))).build()
        val intent = Intent(app, VideoPlayerActivity::class.java).putExtra("video_config_bean", bean)
        val activity = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        idle()

        activity.findViewById<View>(R.id.iv_more).performClick()
        idle()
        // The "more" sheet: speed applies at once, "custom" opens the time picker.
        val more = ShadowDialog.getLatestDialog()
        more.findViewById<View>(R.id.rb_play_speed_1_5).performClick()
        assertEquals(1.5f, PlayerHelper.getInstance(app).speed)
        more.findViewById<View>(R.id.rb_sleep_custom).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        val options = dialog.findViewById<RecyclerView>(com.fenvaro.sleeptimer.R.id.recycler_view)
        // Measuring and laying the list out at 600 by 2000 makes its child rows exist before
        // getChildAt reads them.
        options.measure(0, 0); options.layout(0, 0, 600, 2000)
        options.getChildAt(1).performClick() // 15 minutes
        dialog.findViewById<View>(com.fenvaro.sleeptimer.R.id.tv_confirm).performClick()
        // 15 * 60 * 1000 = 900_000 ms, the quarter hour picked above.
        assertEquals(15 * 60 * 1000L, PlayerHelper.getInstance(app).sleepTimeMs)

        // At 14 minutes the timer has not run out; two more minutes reach 16, past the 15, and the
        // activity finishes.
        ShadowLooper.idleMainLooper(14, TimeUnit.MINUTES)
        assertEquals(false, activity.isFinishing)
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES)
        assertEquals(true, activity.isFinishing)
        // Sleep time and speed live on the shared helper, so both are set back for later tests.
        PlayerHelper.getInstance(app).sleepTimeMs = 0
        PlayerHelper.getInstance(app).speed = 1f
    }

    @Test
    fun theCustomSleepTimePickerStartsAtTheSavedTimeAndTakesNoZero() {
        val bean = VideoConfigBean.Builder().setVideoList(listOf(video(22, "dusk.mp4"))).build()
        val intent = Intent(app, VideoPlayerActivity::class.java).putExtra("video_config_bean", bean)
        val activity = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        idle()
        // Opens the more sheet, then its custom sleep entry, then the seventh option of the timer
        // list, and returns the picker dialog that comes up last.
        fun openPicker(): android.app.Dialog {
            activity.findViewById<View>(R.id.iv_more).performClick()
            idle()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.rb_sleep_custom).performClick()
            idle()
            val options = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(com.fenvaro.sleeptimer.R.id.recycler_view)
            options.measure(0, 0); options.layout(0, 0, 600, 2000)
            options.getChildAt(6).performClick() // custom
            idle()
            return ShadowDialog.getLatestDialog()
        }

        // Nothing saved: the picker stands at 0:00, and 0:00 cannot be confirmed.
        val zero = openPicker()
        assertEquals(false, zero.findViewById<View>(com.fenvaro.sleeptimer.R.id.tv_confirm).isEnabled)
        zero.dismiss()

        // A saved 1:30 shows as 1 and 30 on the wheels.
        sleeptimer.SleepTimerPrefs.setCustomTime(app, 90 * 60_000L)
        val saved = openPicker()
        val hour = saved.findViewById<android.widget.ScrollView>(com.fenvaro.sleeptimer.R.id.wv_hour)
        val minute = saved.findViewById<android.widget.ScrollView>(com.fenvaro.sleeptimer.R.id.wv_minute)
        // Each wheel scrolls by whole rows, so a value n sits at scrollY n times the height of the
        // first row in the wheel's content: 1 row and 30 rows here.
        val row = (hour.getChildAt(0) as android.view.ViewGroup).getChildAt(0).height
        assertEquals(listOf(1 * row, 30 * row), listOf(hour.scrollY, minute.scrollY))
        // The custom time is saved in SleepTimerPrefs, apart from the helper, so it is put back to
        // 0 for later tests.
        sleeptimer.SleepTimerPrefs.setCustomTime(app, 0L)
        PlayerHelper.getInstance(app).release()
    }

    @Test
    fun anABRepeatChosenInItsDialogLoopsThePlayback() {
        val bean = VideoConfigBean.Builder().setVideoList(listOf(video(71, "lesson.mp4").apply { duration = 60_000 })).build()
        val intent = Intent(app, VideoPlayerActivity::class.java).putExtra("video_config_bean", bean)
        val activity = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        idle()
        val helper = PlayerHelper.getInstance(app)
        // Seeking first puts playback at 10 s, the position the A button then takes.
        helper.seekTo(10_000)
        activity.findViewById<View>(R.id.iv_ab_cycle).performClick()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(
            com.fenvaro.videoplayer.weidget.dialog.ABCycleDialog.tag
        ) as androidx.fragment.app.DialogFragment
        // A at 0:10, B a second after 0:20.
        dialog.requireView().findViewById<View>(R.id.btn_a_loop).performClick()
        helper.seekTo(20_000)
        // One second of playback after the seek to 20 s puts B near 21 s.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        dialog.requireView().findViewById<View>(R.id.btn_b_loop).performClick()
        idle()

        // Past B the player goes back to A.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // Three more seconds carry playback past B near 21 s, and the jump back to A at 10 s
        // leaves the position somewhere in 10_000 until 20_000 ms.
        assertEquals(true, helper.currentPosition in 10_000 until 20_000)
        // The A-B helper is a singleton of its own, so its points are cleared here as well as the
        // player being released.
        ABCycleHelper.getInstance()!!.reset()
        helper.release()
    }

    @Test
    fun equalizerFromThePlayerSetsTheBandsOfItsSession() {
        val bean = VideoConfigBean.Builder().setVideoList(listOf(video(41, "music.mp4"))).build()
        val intent = Intent(app, VideoPlayerActivity::class.java).putExtra("video_config_bean", bean)
        val activity = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        idle()

        // The effect engine here answers what is set on it: a -15..+15 dB range, five bands
        // (60 Hz .. 14 kHz), the lowest raised by 6 dB.
        val effects = EqualizerDialog.effectsFor(PlayerHelper.getInstance(app).audioSessionId)
        val equalizer = effects.equalizer!!
        effects.bassBoost!!.setStrength(300)
        effects.virtualizer!!.setStrength(0)
        equalizer.setParameter(intArrayOf(1), shortArrayOf(-1500, 1500))
        listOf(60_000, 230_000, 910_000, 3_600_000, 14_000_000).forEachIndexed { band, milliHz ->
            equalizer.setParameter(intArrayOf(3, band), intArrayOf(milliHz))
            // Band 0 is set to 600 and the others to 0, against the lower bound of -1500 set
            // above.
            equalizer.setBandLevel(band.toShort(), if (band == 0) 600 else 0)
        }

        activity.findViewById<View>(R.id.iv_eq).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        // The labels come from the band centres in milliHertz: 60_000 shows as 60Hz and 3_600_000
        // as 3.6kHz.
        assertEquals("60Hz", dialog.findViewById<TextView>(R.id.tv_75).text.toString())
        assertEquals("3.6kHz", dialog.findViewById<TextView>(R.id.tv_4400).text.toString())
        // Each bar's progress is the band level less the lower bound: 600 - (-1500) = 2100 for
        // band 0, and 0 - (-1500) = 1500 for the others.
        assertEquals(2100, dialog.findViewById<SeekBar>(R.id.sb_75).progress)
        assertEquals(1500, dialog.findViewById<SeekBar>(R.id.sb_290).progress)
        // The bass boost strength of 300 shows as progress 300 unchanged.
        assertEquals(300, dialog.findViewById<SeekBar>(R.id.sb_bass_boost).progress)
        dialog.findViewById<SwitchCompat>(R.id.switch_eq).performClick()
        assertEquals(true, equalizer.enabled)
    }

    @Test
    fun playListFromThePlayerSwitchesAndDropsVideos() {
        val bean = VideoConfigBean.Builder()
            .setVideoList(listOf(video(31, "one.mp4"), video(32, "two.mp4"), video(33, "three.mp4")))
            .build()
        val intent = Intent(app, VideoPlayerActivity::class.java).putExtra("video_config_bean", bean)
        val activity = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        idle()
        // Each call taps the playlist button again, finds the new dialog by its tag and lays its
        // list out at 600 by 2000 so its rows exist.
        fun rows(): RecyclerView {
            activity.findViewById<View>(R.id.iv_play_list).performClick()
            idle()
            val dialog = activity.supportFragmentManager.findFragmentByTag(
                com.fenvaro.videoplayer.weidget.dialog.PlayListDialog.TAG
            ) as androidx.fragment.app.DialogFragment
            val list = dialog.requireView().findViewById<RecyclerView>(R.id.rv_play_list)
            list.measure(0, 0); list.layout(0, 0, 600, 2000)
            return list
        }

        // Row index 2 holds the third video, so its title becomes the player's title.
        rows().getChildAt(2).performClick()
        idle()
        assertEquals("three", activity.findViewById<TextView>(R.id.tv_title).text.toString())

        // Removing the first row drops id 31 from the helper's list, and the dialog opened next
        // has two rows.
        rows().getChildAt(0).findViewById<View>(R.id.iv_remove).performClick()
        idle()
        assertEquals(listOf(32L, 33L), PlayerHelper.getInstance(app).videoList.map { it.id })
        assertEquals(2, rows().adapter!!.itemCount)
        PlayerHelper.getInstance(app).release()
    }

    @Test
    fun playListRules() {
        val helper = PlayerHelper.getInstance(app)
        val a = video(11, "a.mp4"); val b = video(12, "b.mp4"); val c = video(13, "c.mp4")
        // The second argument is the index of the video to play, so c is current here.
        helper.setPlayList(listOf(a, b, c), 2)

        // Reaching the end by itself stops on the last video.
        helper.playNext(isAuto = true)
        assertEquals(13L, helper.getCurrentVideoId())

        // "Previous" from the first video goes round to the last one.
        helper.setPlayList(listOf(a, b, c), 0)
        helper.playPrevious(false)
        assertEquals(13L, helper.getCurrentVideoId())

        // Deleting the playing video hands on to the one now at its place.
        helper.setPlayList(listOf(a, b, c), 1)
        // Removing b at index 1 moves c from index 2 up to 1, so the video at the playing position
        // is now c: ids 11 and 13, with 13 playing.
        helper.deleteVideo(mutableListOf(b))
        assertEquals(listOf(11L, 13L), helper.videoList.map { it.id })
        assertEquals(13L, helper.getCurrentVideoId())
        helper.release()
    }
}
