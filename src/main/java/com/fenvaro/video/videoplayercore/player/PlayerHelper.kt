package com.fenvaro.video.videoplayercore.player

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.fenvaro.videolibrary.viewmodel.dataStore
import com.fenvaro.videostore.db.VideoStoreDatabase
import com.fenvaro.videostore.po.Video
import com.kk.taurus.playerbase.player.IPlayer
import com.kk.taurus.playerbase.player.SysMediaPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.io.File

/**
 * The one player of the app: the play list, the playing video and the decoder (PlayerBase's
 * system player), shared by the player screen, the library screens and the audio service.
 */
class PlayerHelper private constructor(val context: Context) {

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: PlayerHelper? = null

        @JvmStatic
        fun getInstance(context: Context): PlayerHelper =
            instance ?: synchronized(this) {
                instance ?: PlayerHelper(context.applicationContext).also { instance = it }
            }
    }

    private val player = SysMediaPlayer()
    private var renderView: TextureView? = null
    private var surface: Surface? = null

    var videoList: List<Video> = emptyList()
        private set
    var playIndex: Int = 0
    var currentVideo: Video? = null
        private set

    var isInit = false
    var isBackResume = false
    var isService = false
    var isVideoPlaying = false
    /** The full-screen player is on screen. */
    var isShowing = false
    /** Background audio is on while the audio service plays. */
    val isAudioPlaying: Boolean get() = isService
    /** 0: the player was opened from the library's main screen; other values: from a list. */
    var launchSource = 0
    var playerMode = 0
    private var callback: Any? = null
    var playerListener: SysMediaPlayer.OnStateChangeListener? = null
        set(value) {
            field = value
            player.setOnStateChangeListener(value)
        }
    var sleepTimeMs: Long = 0
    var remainingTime: Long = 0
    var speed: Float = 1f
        set(value) {
            field = value
            player.setSpeed(value)
        }
    /** The sound is off (PlayerConstants.MUTE); the next videos start muted too. */
    var isMute = false
        set(value) {
            field = value
            val volume = if (value) 0f else 1f
            player.setVolume(volume, volume)
        }

    val playbackState: Int get() = player.state
    val currentPosition: Int get() = player.currentPosition
    val duration: Long get() = player.duration.toLong()

    fun setVideoList(list: List<Video>) {
        videoList = list
    }

    fun setPlayList(list: List<Video>, index: Int) {
        videoList = list
        playIndex = index.coerceIn(0, (list.size - 1).coerceAtLeast(0))
        currentVideo = list.getOrNull(playIndex)
    }

    fun setCurrentVideo(video: Video?) {
        currentVideo = video
        val index = videoList.indexOfFirst { it.id == video?.id }
        if (index >= 0) playIndex = index
    }

    fun getCurrentVideoId(): Long = currentVideo?.id ?: -1L

    fun hasAudioTracks(): Boolean = player.audioSessionId != 0

    /** The session the equalizer's effects attach to. */
    val audioSessionId: Int get() = player.audioSessionId

    /**
     * The view the video is drawn into; the player screen adds it to its layout.
     */
    fun getRenderView(): View {
        return renderView ?: TextureView(context).also { view ->
            view.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(st: SurfaceTexture, width: Int, height: Int) {
                    surface = Surface(st)
                    player.setSurface(surface)
                }

                override fun onSurfaceTextureSizeChanged(st: SurfaceTexture, width: Int, height: Int) {}

                override fun onSurfaceTextureDestroyed(st: SurfaceTexture): Boolean {
                    player.setSurface(null)
                    surface?.release()
                    surface = null
                    return true
                }

                override fun onSurfaceTextureUpdated(st: SurfaceTexture) {}
            }
            renderView = view
        }
    }

    /**
     * Opens the current video of the list and plays it once it is prepared.
     */
    fun startPlay() {
        val video = currentVideo ?: videoList.getOrNull(playIndex) ?: return
        currentVideo = video
        isInit = true
        isVideoPlaying = true
        val uri = if (!video.uri.isNullOrEmpty()) Uri.parse(video.uri) else Uri.fromFile(File(video.path))
        player.setDataSource(context, uri)
        player.setSurface(surface)
        if (isMute) player.setVolume(0f, 0f)
        saveLastPlayTime(video, System.currentTimeMillis())
    }

    fun resumePlay() = player.start()

    fun replay() = player.start()

    /** The audio service takes over: the current video is opened again if nothing is loaded. */
    fun restoreCurrentMedia() {
        isService = true
        if (playbackState == IPlayer.STATE_IDLE || playbackState == IPlayer.STATE_STOPPED) startPlay()
    }

    fun setCallback(callback: Any?) {
        this.callback = callback
    }

    /** Plays on to the next video of the list when one ends. */
    fun createPlayerListener(source: Int): SysMediaPlayer.OnStateChangeListener =
        SysMediaPlayer.OnStateChangeListener { state ->
            if (state == IPlayer.STATE_PLAYBACK_COMPLETE) playNext(isAuto = true)
        }

    fun pausePlay() = player.pause()

    fun pausePlayer() = player.pause()

    fun isPlaying(): Boolean = player.isPlaying

    fun seekTo(position: Int) = player.seekTo(position)

    /**
     * Moves to the next video; at the end of the list an automatic move stops, a user's one
     * starts again from the first video.
     */
    fun playNext(isAuto: Boolean) {
        if (videoList.isEmpty()) return
        if (playIndex + 1 >= videoList.size) {
            if (isAuto) return
            playIndex = 0
        } else {
            playIndex++
        }
        currentVideo = videoList[playIndex]
        startPlay()
    }

    fun playPrevious(isAuto: Boolean) {
        if (videoList.isEmpty()) return
        playIndex = if (playIndex - 1 < 0) videoList.size - 1 else playIndex - 1
        currentVideo = videoList[playIndex]
        startPlay()
    }

    fun stopPlay() {
        player.stop()
        isVideoPlaying = false
    }

    fun stopVideo() = stopPlay()

    fun resetPlayer() = player.reset()

    fun onTimerFinish() {
        sleepTimeMs = 0
        remainingTime = 0
        pausePlay()
    }

    fun release() {
        player.release()
        isInit = false
        isVideoPlaying = false
    }

    fun clearAllData() {
        videoList = emptyList()
        playIndex = 0
        currentVideo = null
    }

    /**
     * Drops the given videos from the play list; the playing one falls back to the video now at
     * its place, or none.
     */
    fun deleteVideo(list: MutableList<Video>) {
        val ids = list.map { it.id }.toSet()
        val playingId = currentVideo?.id
        videoList = videoList.filter { it.id !in ids }
        if (playingId != null && playingId in ids) {
            currentVideo = videoList.getOrNull(playIndex.coerceAtMost(videoList.size - 1))
        }
        playIndex = videoList.indexOfFirst { it.id == currentVideo?.id }.coerceAtLeast(0)
    }

    fun updateVideoTitle(video: Video, title: String) {
        videoList.filter { it.id == video.id }.forEach { it.title = title }
        if (currentVideo?.id == video.id) currentVideo?.title = title
    }

    /**
     * Stores when the video was last played, and which video it was, for the library's
     * "playing" mark and the recent list.
     */
    fun saveLastPlayTime(video: Video, time: Long) {
        video.lastPlaybackTime = time
        MainScope().launch(Dispatchers.IO) {
            VideoStoreDatabase.getInstance(context).videoDao().updatePlaybackTime(time, video.id)
            updateRecentVideo(video, this@PlayerHelper)
            context.dataStore.edit {
                val encrypted = video.isPrivateVideo == true
                it[longPreferencesKey(if (encrypted) "last_play_encrypted_video_id" else "last_play_video_id")] = video.id
                it[stringPreferencesKey(if (encrypted) "last_play_encrypted_video_path" else "last_play_video_path")] =
                    video.path ?: ""
            }
        }
    }

    fun updatePlayTime(video: Video, time: Long) = saveLastPlayTime(video, time)

    /** The path saveLastPlayTime stored last ("" when none). */
    suspend fun getLastPlayPath(): String =
        context.dataStore.data.first()[stringPreferencesKey("last_play_video_path")] ?: ""

    /** Forgets the video played last (its deleted file is no longer marked). */
    fun resetLastPlayVideo() {
        MainScope().launch(Dispatchers.IO) { context.dataStore.edit { clearLastPlayingVideoPath(it, false) } }
    }
}
