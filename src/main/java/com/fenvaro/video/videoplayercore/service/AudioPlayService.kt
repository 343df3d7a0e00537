/*
 * Runs audio playback as a foreground service on top of the shared PlayerHelper singleton,
 * mirroring its state into a media session and broadcasting each change as an action string.
 * onCreate publishes the static instance, registers NotificationReceiver, builds the media session
 * through AudioPlayServiceManager, restores the current video, starts any pending sleep timer and
 * only then posts the foreground notification. The ViewCallbacks and StateCallbacks methods drive
 * PlayerHelper (pause, next, previous, play), then call updatePlaybackState and send a broadcast.
 * SleepTimer writes the remaining time back into PlayerHelper each second and broadcasts an exit
 * action at the end. onDestroy undoes the setup, clearing the instance, cancelling the timer and
 * notifications, releasing the session and unregistering the receiver.
 */
package com.fenvaro.video.videoplayercore.service

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.widget.Toast
import callbacks.Refreshable
import callbacks.StateCallbacks
import callbacks.ViewCallbacks
import com.fenvaro.video.videoplayercore.R
import com.fenvaro.video.videoplayercore.player.PlayerHelper
import com.fenvaro.video.videoplayercore.receiver.NotificationReceiver
import com.fenvaro.videostore.po.Video
import notifications.NotificationHelper
import time.TimeFormatter
import java.util.Locale

class AudioPlayService : Service(), ViewCallbacks, StateCallbacks, Refreshable {

    /**
     * Set in onCreate before restoreLastVideo and updatePlaybackState run; any call that reaches
     * it before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var serviceManager: AudioPlayServiceManager
    private lateinit var notificationHelper: NotificationHelper
    /**
     * Bound to the main looper, so the delayed refresh posted by startProgressUpdates runs on the
     * UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var notification: Notification
    /**
     * Holds the running countdown so stopPlayback, stopAndCancelTimer, onDestroy and a restarted
     * timer can cancel it.
     */
    private var sleepTimer: CountDownTimer? = null

    /**
     * Ticks once per 1000 ms and stores the remaining time in PlayerHelper.sleepTimeMs, so
     * startSleepTimer can resume from that value later. On finish it broadcasts
     * MSG_EXIT_AUDIO_PLAY, an action this service's own receiver is registered for.
     */
    class SleepTimer(millis: Long, private val service: AudioPlayService) :
        CountDownTimer(millis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            Log.d(logTag, "onTick: millisUntilFinished$millisUntilFinished")
            PlayerHelper.getInstance(service.applicationContext).sleepTimeMs = millisUntilFinished
        }

        override fun onFinish() {
            Log.d(logTag, "onFinish: ")
            service.sendBroadcast(Intent("com.fenvaro.videoconfig.MSG_EXIT_AUDIO_PLAY"))
        }

    }

    companion object {
        /**
         * Written in onCreate and cleared in onDestroy, so getInstance returns null whenever no
         * service is alive.
         */
        private var instance: AudioPlayService? = null

        @Synchronized
        fun getInstance(): AudioPlayService? = instance
        var logTag: String = "AudioPlayService"
        const val NAME_KEY = "name"
        const val VIDEO_KEY = "video"
        private const val NOTIFICATION_ID = 900001
    }

    /**
     * Hands bound clients the service object itself, which works only within the same process.
     */
    inner class LocalBinder : Binder() {
        fun getService(): AudioPlayService = this@AudioPlayService
    }

    private var notificationReceiver: NotificationReceiver? = null

    private fun stopForegroundAndSelf() {
        stopForeground(true)
        stopSelf()
    }

    /**
     * Each bind gets a new LocalBinder, and all of them point at this same service.
     */
    override fun onBind(intent: Intent?): IBinder {
        return LocalBinder()
    }

    /**
     * Cancelling the timer first means its onFinish cannot broadcast an exit after playback has
     * already been stopped. stopForeground(true) then removes the notification.
     */
    fun stopPlayback() {
        sleepTimer?.cancel()
        PlayerHelper.getInstance(applicationContext).resetPlayer()
        PlayerHelper.getInstance(applicationContext).stopPlay()
        stopForegroundAndSelf()
    }

    /**
     * Pushes metadata and state once, then once more after 3000 ms. It does not repeat after that,
     * and it does nothing when there is no current video.
     */
    fun startProgressUpdates() {
        getCurrentVideo()?.let {
            serviceManager.updateMetadata(getProgressText(), it)
            updatePlaybackState()
            sendBroadcast(Intent("com.fenvaro.videoconfig.MSG_CHANGE_TIME"))
            handler.postDelayed({ updatePlaybackState() }, 3000)
        }
    }

    fun getCurrentVideo(): Video? = PlayerHelper.getInstance(applicationContext).currentVideo


    override fun stop() {
        // Passing false leaves the notification on screen while the service leaves the foreground
        // state.
        stopForeground(false)
        PlayerHelper.getInstance(applicationContext).pausePlay()
        updatePlaybackState()
        sendBroadcast(Intent("com.fenvaro.videoconfig.MSG_NOTIFICATION_PAUSE"))
    }

    override fun exit() {
        // isAuto = false marks the skip as user-driven. The metadata is then refreshed with the
        // new position text.
        PlayerHelper.getInstance(applicationContext).playNext(isAuto = false)
        saveVideoProgress()
        updatePlaybackState()
        sendBroadcast(Intent("com.fenvaro.videoconfig.MSG_NOTIFICATION_NEXT"))
    }

    override fun enter() {
        PlayerHelper.getInstance(applicationContext).playPrevious(false)
        saveVideoProgress()
        updatePlaybackState()
        sendBroadcast(Intent("com.fenvaro.videoconfig.MSG_NOTIFICATION_PREV"))
    }

    /**
     * Does not touch the player; it only republishes state and broadcasts the stop action.
     */
    override fun cancel() {
        updatePlaybackState()
        sendBroadcast(Intent("com.fenvaro.videoconfig.MSG_STOP_AUDIO_PLAY"))
    }

    override fun show() {
        PlayerHelper.getInstance(applicationContext).apply {
            // For code 4 the current item is replayed; every other code goes through startPlay.
            if (playbackState == 4) {
                replay()
            } else {
                startPlay()
            }
        }
        updatePlaybackState()
        sendBroadcast(Intent("com.fenvaro.videoconfig.MSG_NOTIFICATION_START_OR_RESUME"))
    }

    /**
     * hide, open, close and refresh only forward to show, stop, enter and exit respectively.
     */
    override fun hide() {
        show()
    }

    override fun open() {
        stop()
    }

    override fun close() {
        enter()
    }

    override fun refresh() {
        exit()
    }

    // 14、播放器的进度条
    fun getDuration(): Long = PlayerHelper.getInstance(applicationContext).duration
    /**
     * Position is an Int while duration is a Long. getProgressText widens the position before
     * formatting it.
     */
    fun getPlaybackPosition(): Int = PlayerHelper.getInstance(applicationContext).currentPosition

    fun isPlaying(): Boolean = PlayerHelper.getInstance(applicationContext).isService
    fun hasAudioTrack(): Boolean = PlayerHelper.getInstance(applicationContext).hasAudioTracks()
    fun getProgressText(): String {
        // The pattern is chosen from the total duration, so the current position is formatted with
        // the same pattern as the full length.
        val pattern = TimeFormatter.selectPattern(getDuration())
        return TimeFormatter.formatMillis(PlayerHelper.getInstance(applicationContext).currentPosition.toLong(), pattern)
    }


    // 1、在内存刚创建的时候初始化
    override fun onCreate() {
        super.onCreate()
        Log.d(logTag, "---------------------------onCreate: -----------------------------")
        instance = this
        registerNotificationReceiver()
        // The result is discarded. The call only gets the helper with the application context
        // before the steps below use it.
        PlayerHelper.getInstance(applicationContext)
        serviceManager = AudioPlayServiceManager()
        notificationHelper = NotificationHelper()
        // The session must exist before restoreLastVideo, because that path calls
        // updatePlaybackState, and before the notification, which is built from the session.
        serviceManager.initMediaSession(this, this)
        restoreLastVideo()
        startSleepTimer()
        notification = notificationHelper.createNotification(
            this, NOTIFICATION_ID, serviceManager.getMediaSession(), false
        )
        // Runs last, after the notification has been built from the session.
        startForeground(NOTIFICATION_ID, notification)
    }

    // 2、请求的时候，判断是什么请求
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            Log.d(logTag, "onStartCommand: action=${it.action}")
            // The when has no branches, so the action is only logged. START_NOT_STICKY means the
            // system does not recreate the service after killing it.
            when (it.action) {
            }
        }
        return START_NOT_STICKY
    }

    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }

    // 5、销毁内存的时候需要清除
    override fun onDestroy() {
        super.onDestroy()
        Log.d(logTag, "---------------------------onDestroy: -----------------------------")
        sleepTimer?.cancel()
        sleepTimer = null
        notificationHelper.cancelNotification(this, NOTIFICATION_ID)
        notificationHelper.cancelAll(this)
        // Clearing isService makes isPlaying report false once the service is gone.
        PlayerHelper.getInstance(applicationContext).isService = false
        instance = null
        serviceManager.release()
        // Pairs with registerNotificationReceiver from onCreate.
        unregisterReceiver(notificationReceiver)
        stopForegroundAndSelf()

    }

    fun getPlayerMode(): Int {
        return PlayerHelper.getInstance(applicationContext).playerMode
    }

    fun getVideoList(): List<Video> {
        return PlayerHelper.getInstance(applicationContext).videoList
    }

    fun getPlayIndex(): Int {
        return PlayerHelper.getInstance(applicationContext).playIndex
    }

    // Maps the player's state codes to media session states
    fun updatePlaybackState() {
        // Example: code 3 on a file with no audio tracks is reported as STATE_PAUSED, and any
        // unlisted code is reported as STATE_NONE.
        val playbackState = when (PlayerHelper.getInstance(applicationContext).playbackState) {
            1, 2, 4, 6 -> PlaybackStateCompat.STATE_PAUSED
            3 -> if (hasAudioTrack()) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED
            5 -> PlaybackStateCompat.STATE_STOPPED
            else -> PlaybackStateCompat.STATE_NONE
        }
        // The same action set is advertised whatever the state is. Position and speed are
        // snapshots read at this moment.
        val playbackStateCompat = PlaybackStateCompat.Builder()
            .setActions(
                PlaybackStateCompat.ACTION_STOP or
                        PlaybackStateCompat.ACTION_PAUSE or
                        PlaybackStateCompat.ACTION_PLAY or
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                        PlaybackStateCompat.ACTION_PLAY_PAUSE
            )
            .setState(
                playbackState,
                PlayerHelper.getInstance(applicationContext).currentPosition.toLong(),
                PlayerHelper.getInstance(applicationContext).speed
            )
            .build()


        val mediaSession = serviceManager.getMediaSession()
        // The session is re-activated on every update before the new state is set.
        mediaSession.setActive(true)
        mediaSession.setPlaybackState(playbackStateCompat)
    }

    // 6、注册接收器
    private fun registerNotificationReceiver() {
        notificationReceiver = NotificationReceiver()
        val intentFilter = IntentFilter().apply {
            addAction("com.fenvaro.videoconfig.CLICK_START_AUDIO_PLAY")
            addAction("com.fenvaro.videoconfig.CLICK_NOTIFICATION_START_OR_RESUME")
            addAction("com.fenvaro.videoconfig.CLICK_NOTIFICATION_PAUSE")
            addAction("com.fenvaro.videoconfig.CLICK_NOTIFICATION_NEXT")
            addAction("com.fenvaro.videoconfig.CLICK_NOTIFICATION_PREV")
            addAction("com.fenvaro.videoconfig.MSG_VIDEO_RENAME")
            addAction("com.fenvaro.videoconfig.CLICK_NOTIFICATION")
            addAction("com.fenvaro.videoconfig.MSG_PLAYER_START")
            addAction("com.fenvaro.videoconfig.MSG_EXIT_NOTIFICATION")
            addAction("com.fenvaro.videoconfig.MSG_EXIT_AUDIO_PLAY")
        }
        // From Android 13 on, RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        // Older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(notificationReceiver, intentFilter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(notificationReceiver, intentFilter)
        }
    }

    private fun restoreLastVideo() {
        // Does nothing when PlayerHelper has no current video. It needs serviceManager to be set
        // already.
        getCurrentVideo()?.let {
            PlayerHelper.getInstance(applicationContext).restoreCurrentMedia()
            serviceManager.updateMetadata(getProgressText(), it)
            updatePlaybackState()
            sendBroadcast(Intent("com.fenvaro.videoconfig.MSG_NOTIFICATION_START_OR_RESUME"))
        }
    }

    fun saveVideoProgress() {
        // Writes the current position text into the session metadata through updateMetadata.
        getCurrentVideo()?.let { serviceManager.updateMetadata(getProgressText(), it) }
    }

    // 13、注册播放器的状态数据统
    fun registerPlayerCallbacks() {
        PlayerHelper.getInstance(applicationContext).setCallback(this)
        // The listener is built with argument 3 and replaces any earlier listener on the helper.
        PlayerHelper.getInstance(applicationContext).playerListener =
            PlayerHelper.getInstance(applicationContext).createPlayerListener(3)
    }
    fun onVideoRenamed(reVideo: Video?, reName: String?) {
        // The arguments are only null-checked. The metadata is rebuilt from the current video, not
        // from reVideo.
        if (reVideo != null && reName != null) {
            getCurrentVideo()?.let {
                serviceManager.updateMetadata(getProgressText(), it)
            }
        }
    }

    fun openMainScreen() {

        // Action names are built from the package name, so they resolve only to activities
        // declaring these actions.
        val playerIntent = Intent().apply {
            action = "${this@AudioPlayService.packageName}.video.player"
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        val listIntent = Intent().apply {
            action = "${packageName}.video.list"
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        val mainIntent = Intent().apply {
            action = "${packageName}.video.main"
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // When launchSource is 0 the stack is main then player; otherwise it is main, list, then
        // player, so Back walks down through the earlier screens.
        if (PlayerHelper.getInstance(applicationContext).launchSource == 0) {
            val pendingIntent = PendingIntent.getActivities(
                this@AudioPlayService, NOTIFICATION_ID, arrayOf(mainIntent, playerIntent),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // FLAG_IMMUTABLE is used from Android 12 on, where a mutability flag is
                    // required for a PendingIntent.
                    PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
            try {
                pendingIntent.send()
            } catch (e: PendingIntent.CanceledException) {
                // If the PendingIntent was cancelled, the same stack is started directly. If an
                // activity cannot be found, only the player is opened.
                e.printStackTrace()
                try {
                    startActivities(arrayOf(mainIntent, playerIntent))
                } catch (activityNotFoundException: ActivityNotFoundException) {
                    startActivities(arrayOf(playerIntent))
                }
            }
        } else {
            val listPendingIntent = PendingIntent.getActivities(
                this@AudioPlayService,
                NOTIFICATION_ID,
                arrayOf(mainIntent, listIntent, playerIntent),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
            try {
                listPendingIntent.send()
            } catch (e: PendingIntent.CanceledException) {
                e.printStackTrace()
                try {
                    startActivities(arrayOf(mainIntent, listIntent, playerIntent))
                } catch (activityNotFoundException: ActivityNotFoundException) {
                    startActivities(arrayOf(playerIntent))
                }
            }
        }
        // Opening the UI ends the audio service as well.
        stopAndCancelTimer()

    }

    /**
     * Cancels the timer, clears isService and removes the notification before stopping.
     */
    private fun stopAndCancelTimer() {
        sleepTimer?.cancel()
        PlayerHelper.getInstance(this).isService = false
        stopForegroundAndSelf()
    }

    private fun startSleepTimer() {
        val sleepTimeMs =
            PlayerHelper.getInstance(applicationContext).sleepTimeMs.also {
                Log.d(logTag, "onAudioSleep: sleepTimeMs$it")
                // Cancel the existing timer to avoid running multiple timers
                sleepTimer?.cancel()
            }
        if (sleepTimeMs > 0) {
            // Integer division: 45000 ms gives "45 second", and 90000 ms gives 90000/60/1000 = 1,
            // so "1 minutes". Zero or a negative value starts no timer.
            val message = if (sleepTimeMs < 60 * 1000L) "${sleepTimeMs / 1000} second" else "${sleepTimeMs / 60 / 1000} minutes"
            val text = String.format(Locale.US, getString(R.string.video_sleep_hint), message)
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

            val timer = SleepTimer(sleepTimeMs, this)
            timer.start()
            this.sleepTimer = timer
        }
    }

}
