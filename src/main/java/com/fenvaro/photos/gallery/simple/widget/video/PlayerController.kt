/*
 * Runs one MediaPlayer on a background HandlerThread: the public methods only post numbered
 * messages to playerHandler, handlePlayerMessage makes the player calls on that thread, and
 * results come back as MSG_NOTIFY_* messages to uiHandler, which calls the registered listeners on
 * the main thread. The Int field state tracks the player's stage and decides, through isReady and
 * isPlaying, which commands take effect. onCreate, reached through observe, must run before any
 * other call because it builds playerHandler and mediaPlayer, and onDestroy releases the player
 * and quits the thread. The usual order is setDataSource, prepare, then play, with getOrCreate
 * handing out one shared instance.
 */
package com.fenvaro.photos.gallery.simple.widget.video

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.view.Surface
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.gallery.utils.LogUtils
import gallery.listeners.PositionListener
import java.io.IOException

/**
 * 多媒体播放控制器
 */
class PlayerController private constructor(private var context: Context) : MediaPlayer.OnCompletionListener, DefaultLifecycleObserver {
    /**
     * Assigned in onCreate and replaced by a new instance on MSG_RESET; reading it before onCreate
     * throws UninitializedPropertyAccessException, which includes calling setOnErrorListener,
     * setOnInfoListener or setOnVideoSizeChangedListener too early.
     */
    private lateinit var mediaPlayer: MediaPlayer
    private var preparedListener: MediaPlayer.OnPreparedListener? = null
    /**
     * Set on the player directly and also kept here, so MSG_RESET can attach it to the replacement
     * player and handleUiMessage can report errors caught on the player thread.
     */
    private var errorListener: MediaPlayer.OnErrorListener? = null
    /**
     * Never set on the MediaPlayer: the controller registers itself as completion listener and
     * forwards the event through MSG_NOTIFY_COMPLETION.
     */
    private var completionListener: MediaPlayer.OnCompletionListener? = null
    private var infoListener: MediaPlayer.OnInfoListener? = null
    private var videoSizeChangedListener: MediaPlayer.OnVideoSizeChangedListener? = null
    private var progressListener: PositionListener? = null
    /**
     * Read by MSG_SET_DATA_SOURCE on the player thread; while it is null that message does
     * nothing.
     */
    private var uri: Uri? = null
    /**
     * Applied to the player both when a data source is set and on MSG_SET_LOOPING.
     */
    private var looping = false
    private lateinit var playerHandler: Handler
    private var state = Status.IDLE
    /**
     * Starts true, so playback is silent until setMuted(false) is called.
     */
    private var isMuted = true

    private val uiCallback: Handler.Callback = Handler.Callback { msg -> this.handleUiMessage(msg) }
    /**
     * Bound to the main looper, so every listener callback from handleUiMessage runs on the main
     * thread.
     */
    private val uiHandler = Handler(Looper.getMainLooper(), uiCallback)
    private val playerCallback: Handler.Callback = Handler.Callback { msg -> this.handlePlayerMessage(msg) }

    /**
     * IDLE until a source is set, DATA_SOURCE_SET until prepare succeeds, then PREPARED, PLAYING,
     * PAUSED, or STOPPED after completion; isReady covers PREPARED, PAUSED and STOPPED.
     */
    private object Status {
        const val IDLE: Int = 1
        const val DATA_SOURCE_SET: Int = 2
        const val PREPARED: Int = 3
        const val PLAYING: Int = 4
        const val PAUSED: Int = 5
        const val STOPPED: Int = 7
    }

    /**
     * Gives -1 when the player is neither ready nor playing, or when the query throws, instead of
     * passing the exception on.
     */
    private val duration: Int
        get() = if (isReady || isPlaying) {
            try {
                mediaPlayer.duration
            } catch (e: IllegalStateException) {
                LogUtils.logError(TAG, "Player IllegalStateException:" + e.message)
                -1
            }
        } else {
            -1
        }

    /**
     * Same rule as duration: -1 outside the ready and playing states or when the player throws.
     */
    private val currentPosition: Int
        get() = if (isReady || isPlaying) {
            try {
                mediaPlayer.currentPosition
            } catch (e: IllegalStateException) {
                LogUtils.logError(TAG, "Player IllegalStateException:" + e.message)
                -1
            }
        } else {
            -1
        }

    /**
     * Returns true for the four MSG_NOTIFY_* codes so the Handler treats them as handled; every
     * other code falls through with false.
     */
    private fun handleUiMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_NOTIFY_PREPARED -> {
                if (preparedListener != null) {
                    preparedListener!!.onPrepared(mediaPlayer)
                }
                return true
            }

            MSG_NOTIFY_ERROR -> {
                if (errorListener != null) {
                    // The extra argument carries msg.arg1: 0 after an IOException, or
                    // MEDIA_ERROR_UNKNOWN after an IllegalStateException.
                    errorListener!!.onError(mediaPlayer, 1, msg.arg1)
                }
                return true
            }

            MSG_NOTIFY_COMPLETION -> {
                if (completionListener != null) {
                    completionListener!!.onCompletion(mediaPlayer)
                }
                return true
            }

            MSG_NOTIFY_PROGRESS -> {
                if (progressListener != null) {
                    // arg1 is the position and arg2 the duration, both in milliseconds and widened
                    // from Int; either can be -1 when the player could not report it.
                    progressListener!!.onPositionChanged(msg.arg1.toLong(), msg.arg2.toLong())
                }
                // The queued progress update is dropped before the next update is queued, so only
                // one progress poll is in flight; the loop alternates between the player thread
                // and the main thread until pause, completion or a new source stops it.
                playerHandler.removeMessages(MSG_UPDATE_PROGRESS)
                playerHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS)
                return true
            }

            else -> return false
        }
    }

    /**
     * Runs only on the player thread, so all MediaPlayer calls made here happen one at a time in
     * queue order.
     */
    private fun handlePlayerMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_SET_DATA_SOURCE -> {
                if (uri != null) {
                    try {
                        // Playback is paused first so state is never left at PLAYING once reset
                        // drops the old source.
                        if (isPlaying) {
                            mediaPlayer.pause()
                            state = Status.PAUSED
                        }
                        mediaPlayer.reset()
                        state = Status.IDLE
                        mediaPlayer.setDataSource(context, uri!!)
                        mediaPlayer.isLooping = looping
                        state = Status.DATA_SOURCE_SET
                    } catch (e: IOException) {
                        val message = Message()
                        message.what = MSG_NOTIFY_ERROR
                        message.arg1 = 0
                        uiHandler.sendMessage(message)
                        // reset clears every pending player message before queueing MSG_RESET, so
                        // commands queued for the failed source never run.
                        reset()
                    } catch (e: IllegalStateException) {
                        val message = Message()
                        message.what = MSG_NOTIFY_ERROR
                        message.arg1 = MediaPlayer.MEDIA_ERROR_UNKNOWN
                        uiHandler.sendMessage(message)
                        reset()
                    }
                }
                return true
            }

            MSG_PREPARE -> {
                // Only a fresh data source can be prepared, so a second prepare, or one sent
                // before setDataSource, is ignored; the blocking prepare holds the player thread,
                // not the main thread.
                if (state == Status.DATA_SOURCE_SET) {
                    try {
                        mediaPlayer.prepare()
                        state = Status.PREPARED
                        uiHandler.sendEmptyMessage(MSG_NOTIFY_PREPARED)
                    } catch (e: IOException) {
                        val message = Message()
                        message.what = MSG_NOTIFY_ERROR
                        message.arg1 = 0
                        uiHandler.sendMessage(message)
                        reset()
                    } catch (e: IllegalStateException) {
                        val message = Message()
                        message.what = MSG_NOTIFY_ERROR
                        message.arg1 = MediaPlayer.MEDIA_ERROR_UNKNOWN
                        uiHandler.sendMessage(message)
                        reset()
                    }
                }
                return true
            }

            MSG_START -> {
                // isReady includes STOPPED, so play works again after completion; a play while
                // already PLAYING does nothing.
                if (isReady) {
                    try {
                        mediaPlayer.start()
                        state = Status.PLAYING
                        // Starts the progress poll, and the volume is set again on every start so
                        // a mute change made while not playing takes effect here.
                        playerHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS)
                        if (isMuted) {
                            mediaPlayer.setVolume(0f, 0f)
                        } else {
                            mediaPlayer.setVolume(1f, 1f)
                        }
                    } catch (e: IllegalStateException) {
                        LogUtils.logWarning(TAG, "Player IllegalStateException  " + e.message)
                    }
                }
                return true
            }

            MSG_PAUSE -> {
                // Only a playing player pauses; clearing progress messages on both handlers ends
                // the poll loop.
                if (isPlaying) {
                    mediaPlayer.pause()
                    state = Status.PAUSED
                    playerHandler.removeMessages(MSG_UPDATE_PROGRESS)
                    uiHandler.removeMessages(MSG_NOTIFY_PROGRESS)
                }
                return true
            }

            MSG_UPDATE_PROGRESS -> {
                // Once state leaves PLAYING no further update is sent, which is what stops the
                // loop after pause or completion.
                if (isPlaying) {
                    try {
                        // These locals shadow the properties of the same names; the right-hand
                        // sides still call the getters.
                        val progress = currentPosition
                        val duration = duration

                        val message = Message()
                        message.what = MSG_NOTIFY_PROGRESS
                        message.arg1 = progress
                        message.arg2 = duration

                        uiHandler.sendMessage(message)
                    } catch (e: IllegalStateException) {
                        val message = Message()
                        message.what = MSG_NOTIFY_ERROR
                        message.arg1 = MediaPlayer.MEDIA_ERROR_UNKNOWN
                        uiHandler.sendMessage(message)
                        reset()
                    }
                }
                return true
            }

            MSG_RESET -> {
                // Pausing first keeps state in step before the player is torn down and rebuilt.
                if (isPlaying) {
                    mediaPlayer.pause()
                    state = Status.PAUSED
                }
                try {
                    mediaPlayer.reset()
                    // A fresh MediaPlayer with the same settings and listeners replaces the
                    // released one, so state goes back to IDLE and a new data source is needed
                    // before playback.
                    mediaPlayer.release()
                    mediaPlayer=MediaPlayer()
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                    mediaPlayer.setScreenOnWhilePlaying(true)
                    mediaPlayer.setOnCompletionListener(this)
                    mediaPlayer.setOnErrorListener(errorListener)
                    mediaPlayer.setOnInfoListener(infoListener)
                    mediaPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener)
                    state = Status.IDLE
                } catch (e: IllegalStateException) {
                    LogUtils.logWarning(TAG, "Player IllegalStateException  " + e.message)
                }
                return false
            }

            MSG_SEEK -> {
                // Seeks are ignored unless the player is ready or playing.
                if (!isReady && !isPlaying) {
                    return false
                }

                val progress = msg.obj
                // progress is a fraction of the duration: 0.25 of an 80000 ms video gives
                // seekTo(20000); a non-Float obj is ignored.
                if (progress is Float) {
                    val duration = duration.toFloat()
                    val timeMs = progress * duration
                    try {
                        mediaPlayer.seekTo(timeMs.toLong(), MediaPlayer.SEEK_CLOSEST)
                    } catch (e: IllegalStateException) {
                        LogUtils.logWarning(TAG, "Player IllegalStateException  " + e.message)
                    }
                }
                return false
            }

            MSG_SET_SURFACE -> {
                try {
                    val surface = msg.obj
                    // Any obj that is not a Surface is ignored.
                    if (surface is Surface) {
                        mediaPlayer.setSurface(surface)
                    }
                } catch (e: IllegalStateException) {
                    LogUtils.logWarning(TAG, "Player IllegalStateException  " + e.message)
                } catch (e: IllegalArgumentException) {
                    // GalleryVideoView releases its Surface when the texture goes away, which can
                    // happen before this queued message runs.
                    LogUtils.logWarning(TAG, "Player IllegalArgumentException  " + e.message)
                }
                return false
            }

            MSG_SET_LOOPING -> {
                try {
                    // Uses the looping field as it is when this message runs, so the last
                    // setLooping before it wins.
                    mediaPlayer.isLooping = looping
                } catch (e: IllegalStateException) {
                    LogUtils.logWarning(TAG, "Player IllegalStateException: $e ")
                }
                return false
            }

            MSG_RELEASE -> {
                try {
                    // A playing player is paused before the release below.
                    if (isPlaying) {
                        mediaPlayer.pause()
                    }
                    // The player is released in every state.
                    mediaPlayer.release()
                    state = Status.IDLE
                } catch (e: IllegalStateException) {
                    LogUtils.logWarning(TAG, "Player IllegalStateException  " + e.message)
                }
                return false
            }

            else -> return false
        }
    }

    /**
     * Drops every queued player command, including those for other sources, then rebuilds the
     * player through MSG_RESET.
     */
    private fun reset() {
        playerHandler.removeCallbacksAndMessages(null)
        playerHandler.sendEmptyMessage(MSG_RESET)
    }

    /**
     * Each message is removed before being sent, so at most one start is queued; restarting the
     * progress poll here and again in MSG_START still settles to one poll, because each
     * MSG_NOTIFY_PROGRESS clears pending updates before queueing one.
     */
    fun play() {
        uiHandler.removeMessages(MSG_NOTIFY_PROGRESS)
        playerHandler.removeMessages(MSG_START)
        playerHandler.sendEmptyMessage(MSG_START)
        playerHandler.removeMessages(MSG_UPDATE_PROGRESS)
        playerHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS)
    }

    fun observe(owner: LifecycleOwner) {
        // Adding the observer brings it up to the owner's current state, so onCreate runs right
        // away if the owner is already created.
        owner.lifecycle.addObserver(this)
    }

    val isReady: Boolean
        get() = state == Status.PREPARED || state == Status.PAUSED || state == Status.STOPPED

    val isPlaying: Boolean
        get() = state == Status.PLAYING

    /**
     * Removing the progress messages from the caller's side stops the poll at once, before
     * MSG_PAUSE itself runs.
     */
    fun pause() {
        playerHandler.removeMessages(MSG_PAUSE)
        playerHandler.sendEmptyMessage(MSG_PAUSE)
        playerHandler.removeMessages(MSG_UPDATE_PROGRESS)
        uiHandler.removeMessages(MSG_NOTIFY_PROGRESS)
    }

    fun prepare() {
        // Only the latest pending prepare is kept; it acts only once MSG_SET_DATA_SOURCE has set
        // DATA_SOURCE_SET.
        playerHandler.removeMessages(MSG_PREPARE)
        playerHandler.sendEmptyMessage(MSG_PREPARE)
    }

    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        // Writes state directly rather than through playerHandler, then stops the progress poll
        // and keeps one pending completion notice.
        state=Status.STOPPED
        uiHandler.removeMessages(MSG_NOTIFY_PROGRESS)
        playerHandler.removeMessages(MSG_UPDATE_PROGRESS)
        uiHandler.removeMessages(MSG_NOTIFY_COMPLETION)
        uiHandler.sendEmptyMessage(MSG_NOTIFY_COMPLETION)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Clearing the queue first makes MSG_RELEASE the next message, and quitSafely still runs
        // it because it was queued before the quit.
        playerHandler.removeCallbacksAndMessages(null)
        uiHandler.removeMessages(MSG_NOTIFY_PROGRESS)
        playerHandler.sendEmptyMessage(MSG_RELEASE)
        playerHandler.looper.quitSafely()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Each onCreate starts a new player thread and a new MediaPlayer.
        val playerThread = HandlerThread("gallery-media-player")
        playerThread.start()

        playerHandler = Handler(playerThread.looper, playerCallback)
        mediaPlayer = MediaPlayer()
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer.setScreenOnWhilePlaying(true)
        mediaPlayer.setOnCompletionListener(this)

        state= Status.IDLE
    }

    fun seekTo(progress: Float) {
        // Only the latest pending seek is kept, so fast scrubbing runs just the final position.
        playerHandler.removeMessages(MSG_SEEK)
        val message = Message()
        message.what = MSG_SEEK
        message.obj = progress
        playerHandler.sendMessage(message)
    }

    fun setOnCompletionListener(listener: MediaPlayer.OnCompletionListener) {
        // Only stored; the player reports completion to the controller, which forwards it here on
        // the main thread.
        completionListener = listener
    }

    fun setOnErrorListener(listener: MediaPlayer.OnErrorListener) {
        errorListener = listener
        mediaPlayer.setOnErrorListener(listener)
    }

    fun setOnInfoListener(listener: MediaPlayer.OnInfoListener) {
        infoListener = listener
        mediaPlayer.setOnInfoListener(listener)
    }

    fun setOnPlayProgressListener(listener: PositionListener) {
        // Called on the main thread with position and duration while the progress poll runs.
        progressListener = listener
    }

    fun setOnPrepareListener(listener: MediaPlayer.OnPreparedListener) {
        preparedListener = listener
    }

    fun setOnVideoSizeChangedListener(listener: MediaPlayer.OnVideoSizeChangedListener) {
        videoSizeChangedListener = listener
        mediaPlayer.setOnVideoSizeChangedListener(listener)
    }

    fun setLoopingFlag(loop: Boolean) {
        // Only stores the flag, which takes effect at the next MSG_SET_DATA_SOURCE; setLooping
        // also applies it to the current player.
        looping = loop
    }

    fun setLooping(loop: Boolean) {
        looping = loop
        playerHandler.removeMessages(MSG_SET_LOOPING)
        playerHandler.sendEmptyMessage(MSG_SET_LOOPING)
    }

    fun setMuted(muted: Boolean) {
        // The volume is set from the caller's thread when the player is ready or playing;
        // otherwise the flag is only stored and MSG_START applies it.
        isMuted = muted
        if (isReady || isPlaying) {
            if (isMuted) {
                mediaPlayer.setVolume(0f, 0f)
            } else {
                mediaPlayer.setVolume(1f, 1f)
            }
        }
    }

    fun setSurface(surface: Surface) {
        // Only the latest pending surface is kept, so a surface replaced before the message runs
        // is skipped.
        playerHandler.removeMessages(MSG_SET_SURFACE)
        val message = Message()
        message.what = MSG_SET_SURFACE
        message.obj = surface
        playerHandler.sendMessage(message)
    }

    fun setDataSource(uri: Uri) {
        // Every pending player command is dropped, including a prepare or start queued for the
        // previous source, so prepare and play must be called again afterwards.
        this.uri = uri
        playerHandler.removeCallbacksAndMessages(null)
        playerHandler.sendEmptyMessage(MSG_SET_DATA_SOURCE)
        uiHandler.removeMessages(MSG_NOTIFY_PROGRESS)
    }

    companion object {
        /**
         * MSG_SET_DATA_SOURCE through MSG_RELEASE, plus MSG_SET_LOOPING, are handled by
         * playerHandler; the MSG_NOTIFY_* codes are handled by uiHandler.
         */
        const val MSG_SET_DATA_SOURCE = 1
        const val MSG_PREPARE = 2
        const val MSG_START = 3
        const val MSG_PAUSE = 4
        const val MSG_UPDATE_PROGRESS = 5
        const val MSG_RESET = 6
        const val MSG_SEEK = 7
        const val MSG_SET_SURFACE = 8
        const val MSG_RELEASE = 9

        const val MSG_SET_LOOPING = 16
        const val MSG_NOTIFY_PREPARED = 17
        const val MSG_NOTIFY_ERROR = 18
        const val MSG_NOTIFY_COMPLETION = 19
        const val MSG_NOTIFY_PROGRESS = 20

        const val TAG: String = "PlayerController"

        @SuppressLint("StaticFieldLeak")
        private var instance: PlayerController? = null

        @JvmStatic
        @Synchronized
        fun getOrCreate(applicationContext: Context): PlayerController {
            // Later calls keep the existing instance but replace its context, which
            // MSG_SET_DATA_SOURCE uses to open the uri.
            if (instance == null) {
                instance = PlayerController(applicationContext)
            } else {
                instance!!.context = applicationContext
            }
            return instance!!
        }
    }
}
