/*
 * Plays a single video on a TextureView through the player from PlayerController.getOrCreate, and
 * sizes the view to the video's aspect ratio. setVideo stores the Uri and loop flag, and
 * onSurfaceTextureAvailable stores the Surface; each calls openVideo. openVideo configures and
 * prepares the player only once both are present, so the two calls can happen in either order. The
 * player's size callback records the video dimensions and posts a layout request; onMeasure then
 * fits those dimensions into the measure specs and reports the result to mLayoutChangedListener.
 * Player errors are posted to the main thread and shown in one reused dialog.
 */
package com.fenvaro.photos.gallery.simple.widget.video

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.media.MediaPlayer.OnCompletionListener
import android.media.MediaPlayer.OnErrorListener
import android.media.MediaPlayer.OnInfoListener
import android.media.MediaPlayer.OnPreparedListener
import android.media.MediaPlayer.OnVideoSizeChangedListener
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.view.TextureView.SurfaceTextureListener

import com.fenvaro.photos.gallery.base.ui.R

import app.common2.NightModeManager

import gallery.listeners.PositionListener

/**
 * 播放 video
 */
class GalleryVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr), SurfaceTextureListener {

    private val player = PlayerController.getOrCreate(context.applicationContext)
    /**
     * Main-thread handler; the size and error listeners post requestLayout and dialog work through
     * it so those view operations run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var surface: Surface? = null

    /**
     * Kept after the texture is destroyed so openVideo can reattach it with setSurfaceTexture.
     */
    private var surfaceTexture: SurfaceTexture? = null
    /**
     * Set by onSurfaceTextureDestroyed and cleared on the next openVideo; it tells openVideo to
     * try reattaching the saved texture.
     */
    private var surfaceDestroyed = false
    private var videoUri: Uri? = null
    private var loop = false
    /**
     * Zero until the player reports a size; while either dimension is zero, measureVideo keeps the
     * default sizes from getDefaultSize.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    private var errorDialog: Dialog? = null
    private val videoSizeChangedListener: OnVideoSizeChangedListener =
        OnVideoSizeChangedListener { _, width, height ->
            videoWidth = width
            videoHeight = height
            handler.post {
                requestLayout()
            }
        }

    private val errorListener: OnErrorListener =
        OnErrorListener { _, what, _ ->
            handler.post {
                showErrorDialog(what)
            }
            return@OnErrorListener false
        }

    /**
     * Receives the final measured size at the end of every measureVideo call.
     */
    var mLayoutChangedListener: LayoutChangedListener? = null

    interface LayoutChangedListener {
        fun onMeasured(width: Int, height: Int)
    }

    init {
        surfaceTextureListener = this
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()
    }

    /**
     * Example: both specs are EXACTLY 1080x1080 and the video is 1920x1080. Since 1920*1080 >
     * 1080*1080, the height becomes 1080*1080/1920 = 607, using integer division. The result is
     * 1080x607.
     */
    fun measureVideo(viewWidth: Int, viewHeight: Int) {
        // getDefaultSize returns the video size for UNSPECIFIED specs and the spec size otherwise.
        var iWidth = getDefaultSize(videoWidth, viewWidth)
        var iHeight = getDefaultSize(videoHeight, viewHeight)
        if (videoWidth > 0 && videoHeight > 0) {
            val widthSpecMode = MeasureSpec.getMode(viewWidth)
            val widthSpecSize = MeasureSpec.getSize(viewWidth)
            val heightSpecMode = MeasureSpec.getMode(viewHeight)
            val heightSpecSize = MeasureSpec.getSize(viewHeight)
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                // 宽和高都为精确值
                iWidth = widthSpecSize
                iHeight = heightSpecSize
                // Compares the two ratios by cross-multiplying, which avoids float division; the
                // side that would overflow the aspect ratio is shrunk.
                if (videoWidth * iHeight < iWidth * videoHeight) {
                    iWidth = iHeight * videoWidth / videoHeight
                } else if (videoWidth * iHeight > iWidth * videoHeight) {
                    iHeight = iWidth * videoHeight / videoWidth
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // 只有宽度为精确值
                iWidth = widthSpecSize
                // Example: an exact width of 720 with a 1280x720 video gives a height of 405. If
                // the height is AT_MOST 300, the height becomes 300 and the width becomes
                // 300*1280/720 = 533.
                iHeight = iWidth * videoHeight / videoWidth
                if (heightSpecMode == MeasureSpec.AT_MOST && iHeight > heightSpecSize) {
                    iHeight = heightSpecSize
                    iWidth = iHeight * videoWidth / videoHeight
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                // 只有高度为精确值
                iHeight = heightSpecSize
                iWidth = iHeight * videoWidth / videoHeight
                if (widthSpecMode == MeasureSpec.AT_MOST && iWidth > widthSpecSize) {
                    iWidth = widthSpecSize
                    iHeight = iWidth * videoHeight / videoWidth
                }
            } else {
                // 宽和高都不是精确值
                iWidth = videoWidth
                iHeight = videoHeight
                // The height is clamped first and the width second, so the width clamp can shrink
                // the height a second time.
                if (heightSpecMode == MeasureSpec.AT_MOST && iHeight > heightSpecSize) {
                    iHeight = heightSpecSize
                    iWidth = iHeight * videoWidth / videoHeight
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && iWidth > widthSpecSize) {
                    iWidth = widthSpecSize
                    iHeight = iWidth * videoHeight / videoWidth
                }
            }
        }
        // Replaces the dimensions that super.onMeasure set just before.
        setMeasuredDimension(iWidth, iHeight)
        mLayoutChangedListener?.onMeasured(iWidth, iHeight)
    }

    val isPlaying: Boolean
        get() = player.isPlaying

    fun isPrepared(): Boolean {
        return player.isReady
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureVideo(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // The old texture is released only when it is a different object; the texture being
        // reattached must stay alive.
        if (this.surfaceTexture != null && this.surfaceTexture !== surface) {
            this.surfaceTexture?.release()
        }
        // The previous Surface wrapper is released before a new one is created over the current
        // texture.
        this.surface?.release()
        this.surfaceTexture = surface
        this.surface = Surface(surface)
        openVideo()
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        this.surface?.release()
        this.surface = null
        surfaceDestroyed = true
        // Returning false tells TextureView not to release the SurfaceTexture, which is what lets
        // openVideo reattach it later.
        return false
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }

    fun openVideo() {
        // 重新挂上被销毁前保存的 SurfaceTexture
        if (surfaceDestroyed && getSurfaceTexture() == null) {
            val texture = surfaceTexture
            if (texture != null) {
                setSurfaceTexture(texture)
                surface = Surface(texture)
            }
        }
        surfaceDestroyed = false
        // Does nothing until both a Uri and a Surface exist; the listeners and loop flag are set
        // before the data source and the prepare call.
        if (videoUri != null && surface != null) {
            player.setOnVideoSizeChangedListener(videoSizeChangedListener)
            player.setOnErrorListener(errorListener)
            player.setLooping(loop)
            player.setDataSource(videoUri!!)
            player.setSurface(surface!!)
            player.prepare()
        }
    }

    fun setVideo(uri: Uri, loop: Boolean) {
        videoUri = uri
        this.loop = loop
        openVideo()
    }

    fun start() {
        player.play()
        // Keeps the screen awake only between start and stop.
        keepScreenOn = true

    }

    fun stop() {
        player.pause()
        keepScreenOn = false
    }

    /**
     * Forwards ratio unchanged to the player's seekTo.
     */
    fun setPlaybackRate(ratio: Float) {
        player.seekTo(ratio)
    }

    fun setLoop(isLoop: Boolean) {
        // Updates the player only; the loop field keeps the value from setVideo, and openVideo
        // applies that field again.
        player.setLooping(isLoop)
    }

    fun setOnCompletionListener(listener: OnCompletionListener) {
        player.setOnCompletionListener(listener)
    }

    fun setOnInfoListener(listener: OnInfoListener) {
        player.setOnInfoListener(listener)
    }

    fun setOnPreparedListener(listener: OnPreparedListener) {
        player.setOnPrepareListener(listener)
    }

    fun setOnProgressListener(listener: PositionListener) {
        player.setOnPlayProgressListener(listener)
    }

    private fun showErrorDialog(what: Int) {
        // A null windowToken means the view is not attached to a window, so no dialog is shown.
        if (windowToken != null) {
            val messageId =
                if (MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK == what) R.string.cgallery_VideoView_error_text_invalid_progressive_playback else R.string.cgallery_VideoView_error_text_unknown
            // The dialog is built once with the message for the first error; later errors reuse
            // it, keeping that first message.
            if (errorDialog == null) {
                val builder = AlertDialog.Builder(context)
                builder.setMessage(messageId)
                    .setPositiveButton(android.R.string.ok) { dialog, _ ->
                        dialog?.dismiss()
                    }
                    .setCancelable(false)
                errorDialog = builder.create()
            }
            if (errorDialog != null && !errorDialog!!.isShowing) {
                // Exceptions from showing the dialog or setting its background are caught and
                // ignored.
                try {
                    errorDialog!!.show()
                    // 设置提示框背景
                    val isNight = NightModeManager.getInstance(context).isNightMode()
                    // The background colour follows NightModeManager's night-mode state.
                    val bg = if (isNight) com.fenvaro.photos.gallery.simple.R.color.dark_dialog_bg else com.fenvaro.photos.gallery.simple.R.color.dialog_bg
                    errorDialog!!.window?.setBackgroundDrawableResource(bg)
                } catch (e: Exception) {

                }
            }
        }
    }

    companion object {
        private const val TAG = "GalleryVideoView"
    }
}
