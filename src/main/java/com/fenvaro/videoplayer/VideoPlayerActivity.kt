/*
 * Full-screen playback around the PlayerHelper singleton. onCreate takes the helper's render view
 * and moves it into a black FrameLayout under the inflated controller cover. It then applies the
 * optional bean's list and start index and starts playback. Controller taps call straight into the
 * helper, and the dialogs report back through listener callbacks. While the screen is resumed,
 * progressRunnable refreshes the seek bar and time labels once a second and enforces the A-B loop.
 * The helper is stopped and released only when the activity is finishing, so a configuration
 * change keeps it for the recreated screen.
 */
package com.fenvaro.videoplayer

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ControllerBinding
import com.fenvaro.video.videoplayercore.player.PlayerHelper
import com.fenvaro.videoplayer.bean.VideoConfigBean
import com.fenvaro.videoplayer.weidget.dialog.ABCycleDialog
import com.fenvaro.videoplayer.weidget.dialog.PlayListDialog
import com.fenvaro.videoplayer.weidget.dialog.EqualizerDialog
import com.fenvaro.videoplayer.weidget.dialog.MoreDialog
import com.kk.taurus.playerbase.player.IPlayer
import com.kk.taurus.playerbase.player.SysMediaPlayer
import time.TimeFormatter
import java.io.File
import java.io.FileOutputStream

/**
 * The full-screen player: the render view of the shared PlayerHelper under the controller cover.
 * Started with a VideoConfigBean (the list and the index to start at), or through the
 * "<package>.video.player" action with the play list PlayerHelper already holds.
 */
class VideoPlayerActivity : AppCompatActivity(), PlayListDialog.OnPlayListListener {

    companion object {
        private const val ARG_VIDEO_CONFIG_BEAN = "video_config_bean"

        @JvmStatic
        fun start(context: Context, bean: VideoConfigBean) {
            val intent = Intent(context, VideoPlayerActivity::class.java)
                .putExtra(ARG_VIDEO_CONFIG_BEAN, bean)
            // A context that is not an Activity has no task to join, so FLAG_ACTIVITY_NEW_TASK is
            // added; startActivity would otherwise throw.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Hands the private helper to callers; this is null before onCreate and after clearPlayer.
         */
        @JvmStatic
        fun getPlayerHelper(activity: VideoPlayerActivity): PlayerHelper? = activity.playerHelper

        /**
         * Stops, then releases, then drops the reference, so later playerHelper?. calls on this
         * activity do nothing.
         */
        @JvmStatic
        fun clearPlayer(activity: VideoPlayerActivity) {
            activity.playerHelper?.let {
                it.stopPlay()
                it.release()
            }
            activity.playerHelper = null
        }

        @JvmStatic
        fun getSaveKey(): String = "video_player_save"

        /**
         * Writes the frame as a PNG into the app's Pictures folder and tells the user where.
         */
        @JvmStatic
        fun saveScreenshot(activity: VideoPlayerActivity, bitmap: Bitmap?) {
            // A null frame writes nothing and shows no toast.
            if (bitmap == null) return
            // The Screenshots folder sits under the app's external Pictures directory and is made
            // on first use; mkdirs leaves an existing folder alone.
            val dir = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Screenshots")
            dir.mkdirs()
            // The name carries the current time in milliseconds, so shots taken in different
            // milliseconds get different files.
            val file = File(dir, "screenshot_" + System.currentTimeMillis() + ".png")
            // use closes the stream even if compress throws; PNG is lossless, so the quality
            // argument of 100 has no effect.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // Only the newest file is kept, and it replaces any earlier one.
            activity.lastScreenshot = file
            Toast.makeText(activity, file.path, Toast.LENGTH_SHORT).show()
        }

        /**
         * All three dialog handlers dismiss the dialog, whatever item or button which names.
         */
        @JvmStatic
        fun onDialogClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

        @JvmStatic
        fun onDialogButtonClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

        @JvmStatic
        fun onDialogItemClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
    }

    /**
     * Null before onCreate and after clearPlayer; each use in this class goes through ?. or an
     * early return.
     */
    private var playerHelper: PlayerHelper? = null
    private lateinit var controller: ControllerBinding
    private lateinit var orientationLocker: OrientationLocker
    /**
     * Set only while a sleep countdown runs; it is replaced when a new time is picked, set to null
     * for 0, and cancelled in onDestroy.
     */
    private var exitTimer: ExitCountdownTimer? = null
    internal var lastScreenshot: File? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Each run posts itself again, so once onResume posts it, it repeats every 1000 ms until
     * onPause removes it.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            showProgress()
            handler.postDelayed(this, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The render view is added before the controller is inflated, so the cover draws on top of
        // the video.
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)
        val helper = PlayerHelper.getInstance(applicationContext)
        playerHelper = helper
        // A view can have only one parent and addView throws otherwise, so the shared render view
        // is first detached from any FrameLayout that still holds it from an earlier screen.
        val renderView = helper.getRenderView()
        (renderView.parent as? FrameLayout)?.removeView(renderView)
        root.addView(renderView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        controller = ControllerBinding.inflate(layoutInflater, root, true)
        setContentView(root)
        orientationLocker = OrientationLocker(this)

        // A missing bean or an empty list keeps whatever list the helper already holds.
        val bean: VideoConfigBean? = intent.getParcelableExtra(ARG_VIDEO_CONFIG_BEAN)
        if (bean != null && bean.videoList.isNotEmpty()) {
            helper.setPlayList(bean.videoList, bean.startIndex)
        }
        // The listener made here is called first from the one set below, so its handling of each
        // state runs before the button and title update.
        val autoNext = helper.createPlayerListener(0)
        // When a video ends by itself the next one plays: its title shows. While a video plays the
        // play button is selected (its pause shape), so it shows what a tap does.
        helper.playerListener = SysMediaPlayer.OnStateChangeListener { state ->
            autoNext.onStateChanged(state)
            controller.playButton.isSelected = helper.isPlaying()
            if (state == IPlayer.STATE_PLAYBACK_COMPLETE) showTitle()
        }
        helper.startPlay()

        controller.playButton.setOnClickListener {
            // The tap goes by the helper's playing state, not the button's selection; the
            // selection then catches up through the state listener.
            if (helper.isPlaying()) helper.pausePlay() else helper.resumePlay()
        }
        controller.nextImage.setOnClickListener { helper.playNext(false); showTitle() }
        controller.previousImage.setOnClickListener { helper.playPrevious(false); showTitle() }
        // Forward passes position + 10000 to seekTo as is; rewind is clamped at 0, e.g. at 4000 it
        // seeks to 0 rather than -6000.
        controller.fastForwardImage.setOnClickListener { helper.seekTo(helper.currentPosition + 10000) }
        controller.fastRewindImage.setOnClickListener { helper.seekTo((helper.currentPosition - 10000).coerceAtLeast(0)) }
        controller.backImage.setOnClickListener { finish() }
        controller.screenshotImage.setOnClickListener { saveTextureScreenshot(helper, this) }
        controller.orientationImage.setOnClickListener { orientationLocker.toggleOrientation() }
        // The mute icon starts from the helper's state, and after each tap it mirrors the new
        // value.
        controller.muteImage.isSelected = helper.isMute
        controller.muteImage.setOnClickListener {
            helper.isMute = !helper.isMute
            it.isSelected = helper.isMute
        }
        // Locked, only the lock stays: the other controls neither show nor take taps until it is
        // tapped again.
        controller.lockImage.setOnClickListener {
            it.isSelected = !it.isSelected
            val shown = if (it.isSelected) View.GONE else View.VISIBLE
            controller.topLayout.visibility = shown
            controller.centerLayout.visibility = shown
            controller.bottomLayout.visibility = shown
        }
        controller.equalizerImage.setOnClickListener {
            EqualizerDialog().show(supportFragmentManager, EqualizerDialog.TAG)
        }
        controller.playListImage.setOnClickListener {
            // The flag passed is true whenever the locker is not in portrait.
            PlayListDialog.newInstance(!orientationLocker.portrait).show(supportFragmentManager, PlayListDialog.TAG)
        }
        // A-B repeat: the points are chosen in the dialog, the player loops between them.
        controller.abCycleImage.setOnClickListener {
            ABCycleDialog.newInstance(!orientationLocker.portrait).show(supportFragmentManager, ABCycleDialog.tag)
        }
        // Speed, A-B repeat and the sleep timer: the player closes when the chosen time runs out
        // (0 turns it off).
        controller.moreImage.setOnClickListener {
            MoreDialog().setOnMoreListener(object : MoreDialog.OnMoreListener {
                // The time is stored on the helper so the check at the end of onCreate can restart
                // it later. Picking 30 minutes cancels, for example, a running 10-minute timer and
                // starts a new one for 1800000.
                override fun onSleepTimeSelected(time: Long) {
                    helper.sleepTimeMs = time
                    exitTimer?.cancel()
                    exitTimer = if (time > 0) ExitCountdownTimer(time, this@VideoPlayerActivity).also { it.start() } else null
                }

                override fun onAbCycle() {
                    ABCycleDialog.newInstance(!orientationLocker.portrait).show(supportFragmentManager, ABCycleDialog.tag)
                }
            }).show(supportFragmentManager, MoreDialog.TAG)
        }
        controller.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek. The progress that showProgress sets each second arrives
                // with fromUser false and is ignored, so it never triggers a seek.
                if (fromUser) helper.seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // A sleep time set before the player opened closes it when it runs out.
        if (helper.sleepTimeMs > 0) {
            // The countdown restarts with the full stored time, not with what was left before.
            exitTimer = ExitCountdownTimer(helper.sleepTimeMs, this).also { it.start() }
        }
        showTitle()
    }

    /** A video chosen in the play list plays now. */
    override fun onPlayListItemClick(position: Int) {
        val helper = playerHelper ?: return
        // The helper's own list is set again with the tapped index as the start, then played from
        // there.
        helper.setPlayList(helper.videoList, position)
        helper.startPlay()
        showTitle()
    }

    /** A video taken off the play list; the list is shown again without it. */
    override fun onPlayListItemRemove(position: Int) {
        val helper = playerHelper ?: return
        // An index outside the list does nothing.
        val video = helper.videoList.getOrNull(position) ?: return
        // deleteVideo takes a list, so the single video is wrapped in one.
        helper.deleteVideo(mutableListOf(video))
        (supportFragmentManager.findFragmentByTag(PlayListDialog.TAG) as? PlayListDialog)?.dismiss()
        // The open play list is dismissed. Unless the list is now empty, a fresh one is shown so
        // that it reflects the removal.
        if (helper.videoList.isNotEmpty()) {
            PlayListDialog.newInstance(!orientationLocker.portrait).show(supportFragmentManager, PlayListDialog.TAG)
        }
        showTitle()
    }

    private fun showTitle() {
        // With no helper or no current video, the title is cleared.
        controller.titleText.text = playerHelper?.currentVideo?.title ?: ""
    }

    private fun showProgress() {
        val helper = playerHelper ?: return
        val duration = helper.duration
        // One pattern is chosen from the duration and used for both labels, so position and
        // duration share a format.
        val pattern = TimeFormatter.selectPattern(duration)
        // The duration is narrowed to Int for the bar's max, and the bar's progress is the
        // helper's position, the same unit seekTo takes.
        controller.seekBar.max = duration.toInt()
        controller.seekBar.progress = helper.currentPosition
        // A-B loop, checked once a second: when paused and bLoop are both set and the position has
        // reached bPlayingPosition, it seeks to aPlayingPosition. With A at 5000 and B at 20000, a
        // check at 20400 jumps back to 5000. Because of the one-second polling, playback can run
        // up to a second past B.
        ABCycleHelper.getInstance()?.let {
            if (it.paused && it.bLoop && helper.currentPosition >= it.bPlayingPosition) helper.seekTo(it.aPlayingPosition)
        }
        controller.currentPositionText.text = TimeFormatter.formatMillis(helper.currentPosition.toLong(), pattern)
        controller.durationText.text = TimeFormatter.formatMillis(duration, pattern)
    }

    override fun onResume() {
        super.onResume()
        handler.post(progressRunnable)
        playerHelper?.isShowing = true
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(progressRunnable)
        playerHelper?.isShowing = false
        // Leaving the screen pauses playback, and onResume does not resume it.
        playerHelper?.pausePlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The countdown is cancelled on every destroy, rotation included; onCreate starts it again
        // from helper.sleepTimeMs.
        exitTimer?.cancel()
        // Only a real finish releases the shared helper.
        if (isFinishing) clearPlayer(this)
    }
}
