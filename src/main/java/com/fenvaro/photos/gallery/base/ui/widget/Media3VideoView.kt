/*
 * Hosts Media3 video playback on a TextureView: an ExoPlayer is built when the view is attached to
 * a window and released when it is detached, so the public control methods do nothing, and the
 * getters return 0 or false, outside that span. Player events reach the host through
 * VideoViewListener by way of PlayerListener. Frame updates reach it through SurfaceListener,
 * which also forwards every surface callback to whatever listener was assigned through the
 * overridden setter. The reported video size drives onMeasure, so the view keeps the video's
 * aspect ratio inside the parent's constraints.
 */
package com.fenvaro.photos.gallery.base.ui.widget

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.util.AttributeSet
import android.view.TextureView
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.fenvaro.photos.gallery.base.ui.R

class Media3VideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    TextureView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Callbacks to the host; onProgress has an empty default body, so implementers may skip it.
     */
    interface VideoViewListener {
        fun onPrepared()
        fun onIdle()
        fun onKeepScreenChanged(isScreenOn: Boolean)
        fun onCompletion()
        fun onProgress(currentPosition: Long, duration: Long) {}
        fun onMutedChanged(muted: Boolean)
    }

    private val internalSurfaceListener = SurfaceListener()
    private val playerListener = PlayerListener()
    /**
     * Listeners passed to the overridden setSurfaceTextureListener are stored here rather than
     * installed, including the one ExoPlayer sets in setVideoTextureView, so
     * internalSurfaceListener stays the view's real listener.
     */
    private var surfaceListener: SurfaceTextureListener? = null
    private var player: Player? = null
    /**
     * Stays 0 until the player reports a size; onMeasure then falls back to the parent's measure
     * specs.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    private var videoViewListener: VideoViewListener? = null
    private var detached = false
    /**
     * While true, the next time COMMAND_SET_VOLUME becomes available the player is muted once.
     */
    private var muteAllowed = true

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        // Calls super because the override below only stores the listener.
        super.setSurfaceTextureListener(internalSurfaceListener)
    }

    fun getDuration(): Long {
        return player?.duration ?: 0
    }

    fun getPosition(): Long {
        return player?.currentPosition ?: 0
    }

    fun isMuted(): Boolean {
        return player?.let {
            // Each source counts only when its command is available, and either one being muted is
            // enough.
            val isDeviceMuted = if (it.isCommandAvailable(Player.COMMAND_GET_DEVICE_VOLUME)) it.isDeviceMuted else false
            val isPlayerMuted = if (it.isCommandAvailable(Player.COMMAND_GET_VOLUME)) it.volume == 0F else false
            isDeviceMuted || isPlayerMuted
        } ?: false
    }

    fun isPlaying(): Boolean {
        return player?.isPlaying ?: false
    }

    fun isPrepared(): Boolean {
        val playbackState = player?.playbackState ?: Player.STATE_IDLE
        // Media3 orders IDLE, BUFFERING, READY, ENDED upward, so an ended player also counts as
        // prepared.
        return playbackState >= Player.STATE_READY
    }

    fun pausePlayback() {
        if (player?.isCommandAvailable(Player.COMMAND_PLAY_PAUSE) == true &&
            player?.isPlaying == true
        ) {
            player?.pause()
        }
    }

    @OptIn(UnstableApi::class)
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        detached = false
        // A detach nulls the player, so reattaching builds a fresh one with no media item set.
        if (player == null) {
            val dataSourceFactory = DefaultDataSource.Factory(context)
            val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
            val exoPlayer = ExoPlayer.Builder(context)
                .setMediaSourceFactory(mediaSourceFactory)
                .build()
            exoPlayer.addListener(playerListener)
            exoPlayer.setVideoTextureView(this)
            player = exoPlayer
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detached = true
        errorDialog?.dismiss()
        player?.let {
            // The field is cleared before release, so calls made during or after release see no
            // player.
            player = null
            it.release()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // getDefaultSize gives the spec size for AT_MOST and EXACTLY, or the video size under
        // UNSPECIFIED.
        var width = getDefaultSize(videoWidth, widthMeasureSpec)
        var height = getDefaultSize(videoHeight, heightMeasureSpec)
        if (videoWidth > 0 && videoHeight > 0) {
            val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
            width = MeasureSpec.getSize(widthMeasureSpec)
            val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
            height = MeasureSpec.getSize(heightMeasureSpec)
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                // the size is fixed
                if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight
                } else if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                val desiredHeight = width * videoHeight / videoWidth
                // Example: exact width 1080 with AT_MOST height 500 for a 1920x1080 video gives a
                // desired height of 607. That is over 500, so height stays 500 and width shrinks
                // to 888.
                if (heightSpecMode == MeasureSpec.AT_MOST && desiredHeight > height) {
                    // couldn't match aspect ratio within the constraints
                    width = height * videoWidth / videoHeight
                } else {
                    height = desiredHeight
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                val desiredWidth = height * videoWidth / videoHeight
                if (widthSpecMode == MeasureSpec.AT_MOST && desiredWidth > width) {
                    // couldn't match aspect ratio within the constraints
                    height = width * videoHeight / videoWidth
                } else {
                    width = desiredWidth
                }
            } else {
                // neither the width nor the height are fixed, try to use actual video size
                var desiredWidth: Int
                // Example: AT_MOST 800x600 for 1920x1080 means 1080 > 600, so desiredWidth = 1066.
                // Then 1066 > 800, so height becomes 800*1080/1920 = 450 and width stays 800.
                if (heightSpecMode == MeasureSpec.AT_MOST && videoHeight > height) {
                    // too tall, decrease both width and height
                    desiredWidth = height * videoWidth / videoHeight
                } else {
                    desiredWidth = videoWidth
                    height = videoHeight
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && desiredWidth > width) {
                    // too wide, decrease both width and height
                    height = width * videoHeight / videoWidth
                } else {
                    width = desiredWidth
                }
            }
        }
        setMeasuredDimension(width, height)
    }

    fun prepare() {
        if (player?.isCommandAvailable(Player.COMMAND_PREPARE) == true) {
            player?.prepare()
        }
    }

    fun seekTo(millis: Long) {
        if (player?.isCommandAvailable(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM) == true) {
            player?.seekTo(millis)
        }
    }

    @OptIn(UnstableApi::class)
    private fun showErrorDialog(error: PlaybackException) {
        // The call arrives posted from onPlayerError, so the view may have left its window by the
        // time it runs.
        if (!detached && windowToken != null) {
            // The dialog is built once and reused, so its message comes from the first error seen
            // until the view is discarded.
            if (errorDialog == null) {
                val msgId = when (error.errorCode) {
                    7001 -> R.string.cgallery_VideoView_error_text_invalid_progressive_playback
                    else -> R.string.cgallery_VideoView_error_text_unknown
                }
                errorDialog = AlertDialog.Builder(context)
                    .setMessage(msgId)
                    .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog?.dismiss() }
                    .setCancelable(false)
                    .create()
            }
            // Prevents stacking a second show while the dialog is still visible.
            errorDialog?.takeIf { !it.isShowing }?.apply {
                try {
                    show()
                } catch (e: Exception) {
                }
            }
        }
    }

    private var errorDialog: Dialog? = null

    fun setMute(isMute: Boolean) {
        // Any volume above 0 counts as unmuted, so 1f restores full player volume.
        if (player?.isCommandAvailable(Player.COMMAND_SET_VOLUME) == true) {
            if (isMute) {
                player?.volume = 0f
            } else {
                player?.volume = 1f
            }
        } else {
            // Re-arms the one-time auto-mute, so onAvailableCommandsChanged mutes the player once
            // the volume command appears.
            muteAllowed = true
        }
    }

    fun setOnVideoViewListener(l: VideoViewListener) {
        videoViewListener = l
    }

    override fun setSurfaceTextureListener(listener: SurfaceTextureListener?) {
        surfaceListener = listener
    }

    fun setVideoPath(path: String?) {
        // A null path returns without touching the player.
        val uri = Uri.parse(path ?: return)
        setVideoURI(uri)
    }

    fun setVideoURI(uri: Uri) {
        // Replaces any current item and prepares it right away, so a separate prepare() call is
        // not needed.
        player?.setMediaItem(MediaItem.fromUri(uri))
        player?.prepare()
    }

    fun start() {
        if (player?.isCommandAvailable(Player.COMMAND_PLAY_PAUSE) == true &&
            player?.isPlaying == false
        ) {
            player?.play()
        }
    }

    fun stop() {
        if (player?.isCommandAvailable(Player.COMMAND_STOP) == true) {
            player?.stop()
        }
    }

    private inner class SurfaceListener : SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(s: SurfaceTexture, width: Int, height: Int) {
            surfaceListener?.onSurfaceTextureAvailable(s, width, height)
        }

        override fun onSurfaceTextureDestroyed(s: SurfaceTexture): Boolean {
            // With no stored listener it returns true, which lets TextureView release the
            // SurfaceTexture itself.
            return surfaceListener?.onSurfaceTextureDestroyed(s) ?: true
        }

        override fun onSurfaceTextureSizeChanged(s: SurfaceTexture, width: Int, height: Int) {
            surfaceListener?.onSurfaceTextureSizeChanged(s, width, height)
        }

        /**
         * Runs for each new frame, so onProgress fires at the frame rate, and only while playing.
         */
        override fun onSurfaceTextureUpdated(s: SurfaceTexture) {
            surfaceListener?.onSurfaceTextureUpdated(s)
            player?.takeIf { it.isPlaying }?.let {
                videoViewListener?.onProgress(it.currentPosition, it.duration)
            }
        }
    }

    private inner class PlayerListener : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_IDLE -> {
                    videoViewListener?.onIdle()
                }

                Player.STATE_READY -> {
                    videoViewListener?.onPrepared()
                }

                Player.STATE_ENDED -> {
                    player?.d0()
                    player?.pause()
                    videoViewListener?.onCompletion()
                }
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // Keeps the display awake exactly while playback is running.
            keepScreenOn = isPlaying
            videoViewListener?.onKeepScreenChanged(isPlaying)
        }

        override fun onPlayerError(error: PlaybackException) {
            // Posting runs the dialog on the view's thread after the current callback returns.
            post { showErrorDialog(error) }
        }

        override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
            // Clearing the flag first makes this fire only once, so a later unmute by the user is
            // not undone when the commands change again.
            if (muteAllowed && availableCommands.contains(Player.COMMAND_SET_VOLUME)) {
                muteAllowed = false
                setMute(true)
            }
        }

        override fun onVolumeChanged(volume: Float) {
            // Only the player volume is checked here, unlike isMuted, which also counts device
            // mute.
            videoViewListener?.onMutedChanged(volume == 0F)
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            videoWidth = videoSize.width
            videoHeight = videoSize.height
            // Zero sizes are still stored, which makes onMeasure ignore the video, but no new
            // layout is requested for them.
            val hasValidSize = videoWidth != 0 && videoHeight != 0
            if (hasValidSize) {
                post { requestLayout() }
            }
        }
    }

    companion object {
        const val TAG = "Media3VideoView"
    }
}
