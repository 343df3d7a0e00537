/*
 * Shows one media item, either a still image or a video, as a page with drag-to-dismiss. The item
 * comes from the fragment arguments. onViewCreated starts a Glide load of a preview into
 * imageView, and for images also hands the uri to the tiled scaleImageView. The preview imageView
 * covers the page while video is stopped or the page is being dragged, and is hidden once tiles
 * load or video rendering starts. The flags dismissing, resumeVideoPending and
 * videoPausedByActivity carry state between drag callbacks, EventBus pause and restart events, and
 * delayed restarts, so playback resumes only when the page is resumed and not mid-drag.
 */
package com.fenvaro.photos.gallery.simple.ui.detail

import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.common2.EventBusHelper
import app.event.EmptyEvent
import app.event.EmptyStateEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.simple.R
import com.fenvaro.photos.gallery.simple.widget.DismissFrameLayout
import com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView
import com.fenvaro.photos.gallery.simple.widget.video.GalleryVideoView
import gallery.listeners.PositionListener
import gallery.listeners2.PagerCallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.davemorrissey.labs.subscaleview.ImageSource

/**
 * Serves as its own click listener, MediaPlayer prepared, info and completion listener, and video
 * layout listener; the video listeners are attached on each onResume through setVideoListeners.
 */
class DetailItemFragment : Fragment(), View.OnClickListener, MediaPlayer.OnPreparedListener,
    MediaPlayer.OnInfoListener, MediaPlayer.OnCompletionListener,
    GalleryVideoView.LayoutChangedListener {

    /**
     * Read from arguments in onCreate; whether it is an ImageItem or a VideoItem decides which
     * views initViews binds and which branch each method takes.
     */
    private var mediaItem: MediaItem? = null
    /**
     * Set only by newInstance and not kept in arguments; every use goes through ?. so a missing
     * callback turns those reports into no-ops.
     */
    private var pagerCallback: PagerCallback? = null
    private var dismissCallback: DismissFrameLayout.DismissListener? = null
    /**
     * Bound in initViews only for an ImageItem; for any other item it stays uninitialized.
     */
    private lateinit var scaleImageView: SubsamplingScaleImageView
    /**
     * Stays null unless the item is a VideoItem, so the ?. video calls do nothing for images.
     */
    private var videoView: GalleryVideoView? = null
    private lateinit var imageView: ImageView
    private lateinit var dismissFrameLayout: DismissFrameLayout

    /**
     * Set by the scale view's load error; after that, startImageAnimation falls back to the
     * preview and onCancel leaves the preview showing.
     */
    private var imageError = false
    /**
     * Set when a drag stops a playing video or a delayed restart lands mid-drag; onCancel consumes
     * it to restart playback.
     */
    private var resumeVideoPending = false
    /**
     * Set when the pause event stops video or restartVideo finds the page not resumed;
     * onActivityRestart consumes it, and playVideo clears it.
     */
    private var videoPausedByActivity = false
    /**
     * Set by playVideo so that only the prepare following it schedules the delayed start.
     */
    private var preparePending = false

    private var playbackCompleted = false
    /**
     * True from the first drag progress until cancel; delayed restarts defer to onCancel while it
     * holds.
     */
    private var dismissing = false

    /**
     * Used by onInfo to run the preview hide on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private fun hideImageView() {
        imageView.isVisible = false
    }

    /**
     * Forwards every call to the caller's listener while adjusting this page's zoom and
     * visibility; queries answer false or 0f when there is no callback.
     */
    private val dismissListener = object : DismissFrameLayout.DismissListener {
        override fun onDragTopFinished() {
            dismissCallback?.onDragTopFinished()
            if (mediaItem is ImageItem) {
                scaleImageView.setZoomEnabled(true)
                scaleImageView.setQuickScaleEnabled(true)
            }
        }

        override fun canDrag(): Boolean {
            return dismissCallback?.canDrag() == true
        }

        // For images, interception is refused while zoomed, so a pan on a zoomed photo reaches the
        // scale view instead of starting a dismiss drag.
        override fun canIntercept(): Boolean {
            val canIntercept = dismissCallback?.canIntercept() == true
            return if (canIntercept && mediaItem is ImageItem) {
                !scaleImageView.isZoomed
            } else {
                canIntercept
            }
        }

        override fun shouldDismiss(): Boolean {
            return dismissCallback?.shouldDismiss() == true
        }

        // Being asked for the limit is taken as the start of a drag, so image zoom gestures are
        // switched off here; onDragTopFinished switches them back on.
        override fun getTranslationLimit(): Float {
            if (mediaItem is ImageItem) {
                scaleImageView.setZoomEnabled(false)
                scaleImageView.setQuickScaleEnabled(false)
            }
            return dismissCallback?.getTranslationLimit() ?: 0f
        }

        override fun onTranslationChanged(value: Float) {
            dismissCallback?.onTranslationChanged(value)
        }

        // Swaps the live view for the static preview; a playing video is stopped and marked so
        // that onCancel can restart it.
        override fun onDragProgress(ratio: Float) {
            dismissCallback?.onDragProgress(ratio)
            dismissing = true
            imageView.isVisible = true
            when (val item = mediaItem) {
                is ImageItem -> scaleImageView.isVisible = false
                is VideoItem -> {
                    videoView?.isVisible = false
                    if (videoView?.isPlaying == true) {
                        videoView?.stop()
                        resumeVideoPending = true
                        pagerCallback?.onPlaybackPaused()
                    }
                }
            }
        }

        // Restores the live image unless it failed to load; a video restarts only if the drag had
        // stopped it.
        override fun onCancel() {
            dismissCallback?.onCancel()
            dismissing = false
            when (val item = mediaItem) {
                is ImageItem -> {
                    if (!imageError) {
                        scaleImageView.isVisible = true
                        imageView.isVisible = false
                    }
                }

                is VideoItem -> {
                    if (resumeVideoPending) {
                        resumeVideoPending = false
                        videoView?.start()
                        setVideoVisibility(true)
                        imageView.isVisible = false
                        pagerCallback?.onPlaybackStarted()
                    }
                }
            }
        }

        override fun onDismiss() {
            dismissCallback?.onDismiss()
        }

    }

    /**
     * Reveals the image 500 ms later through startImageAnimation.
     */
    fun scheduleImageAnimation() {
        imageView.postDelayed({
            startImageAnimation()
        }, 500)
    }

    /**
     * On success it shows the tiled view, and onImageLoaded hides the preview; on failure the
     * preview stays visible, and a GIF is started and its intrinsic size reported.
     */
    private fun startImageAnimation() {
        if (!imageError) {
            scaleImageView.isVisible = true
        } else {
            scaleImageView.isVisible = false
            imageView.isVisible = true
            val drawable = imageView.drawable
            if (drawable is GifDrawable) {
                drawable.start()
                imageView.requestLayout()
                pagerCallback?.onImageSizeChanged(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight
                )
            }
        }
    }

    private fun initViews(view: View) {
        dismissFrameLayout = view.findViewById(R.id.detail_item_layout)
        when (mediaItem) {
            is ImageItem -> {
                scaleImageView = view.findViewById(R.id.iv_pager_image)
                scaleImageView.apply {
                    setOrientation(-1)
                    setMinimumTileDpi(160)
                    setMinimumDpi(80)
                    setDoubleTapZoomScale(1.5f)
                    setOnImageEventListener(object :
                        SubsamplingScaleImageView.OnImageEventListener() {
                        override fun onImageLoadError(e: Exception?) {
                            imageError = true
                        }

                        // The size is reported only while resumed, so a page that is not resumed
                        // does not change the pager's size.
                        override fun onImageLoaded() {
                            imageView.isVisible = false
                            if (isResumed) {
                                imageView.drawable?.let { drawable ->
                                    pagerCallback?.onImageSizeChanged(
                                        drawable.intrinsicWidth,
                                        drawable.intrinsicHeight
                                    )
                                }
                            }
                        }

                    })
                    setOnDoubleTapClickListener(object:SubsamplingScaleImageView.OnDoubleTapClickListener{
                        override fun onDoubleTapClick() {
                            // A double tap toggles full screen unless the pager reports scrolling
                            // locked.
                            when (val pb = pagerCallback) {
                                null -> {}
                                else -> {
                                    if(!pb.isMediaScrollLocked()){
                                        pagerCallback?.toggleFullScreen()
                                    }
                                }
                            }
                        }
                    })
                    setOnClickListener(this@DetailItemFragment)
                }
            }

            is VideoItem -> {
                videoView = view.findViewById(R.id.cgallery_detail_video)
            }
        }
        imageView = view.findViewById(R.id.iv_image)
        imageView.setOnClickListener(this)
        view.findViewById<View>(R.id.full_screen_view).setOnClickListener(this)
        // Tag and transitionName both come from the item id; an id of 42 gives the transition name
        // "42".
        val item = mediaItem
        if (item != null) {
            view.tag = item.id
            imageView.transitionName = item.id.toString()
        }
    }

    fun onImageShown() {
        if (mediaItem is ImageItem) {
            scheduleImageAnimation()
        }
    }


    /**
     * Only stops playback; unlike onActivityPause it sets no flag and does not notify the pager.
     */
    fun pauseVideoIfPlaying() {
        val video = videoView ?: return
        if (video.isPlaying) video.stop()
    }

    /**
     * Shows the preview as a cover and loads the uri with the current full-screen state; the next
     * onPrepared schedules the start.
     */
    fun playVideo() {
        videoPausedByActivity = false
        mediaItem?.uri?.let { uri ->
            preparePending = true
            imageView.isVisible = true
            videoView?.setVideo(uri, pagerCallback?.isFullScreen() == true)
        }
    }

    fun scheduleVideoRestart() {
        // Restarts one second later through restartVideoAfterDelay.
        videoView?.postDelayed({ restartVideoAfterDelay() }, 1_000)
    }

    /**
     * Mid-drag it leaves the restart to onCancel but still reports playback started; when not
     * resumed it does nothing and sets no flag.
     */
    private fun restartVideoAfterDelay() {
        if (!isResumed) return
        if (dismissing) resumeVideoPending = true
        else {
            videoView?.start()
            setVideoVisibility(true)
        }
        pagerCallback?.onPlaybackStarted()
    }

    /**
     * Does nothing when the video is already playing.
     */
    fun resumeVideoIfPaused() {
        val vv = videoView ?: return
        if (!vv.isPlaying) {
            vv.start()
            setVideoVisibility(true)
            imageView.isVisible = false
            pagerCallback?.onPlaybackStarted()
        }
    }

    /**
     * The ratio is passed straight to the view as the playback rate, and the preview is hidden.
     */
    fun setVideoRatio(ratio: Float) {
        imageView.isVisible = false
        videoView?.setPlaybackRate(ratio)
    }

    fun setVideoLoop(repeat: Boolean) {
        if (mediaItem is VideoItem) videoView?.setLoop(repeat)
    }

    /**
     * The rate drops to 0 after completion; keep-screen-on is cleared only if the pager says it is
     * not playing.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        pagerCallback?.onPlaybackCompleted()
        playbackCompleted = true
        videoView?.setPlaybackRate(0f)
        if (pagerCallback?.isPlaying() == false) videoView?.setKeepScreenOn(false)
    }

    /**
     * Only the first-frame rendering event is consumed: it hides the preview and returns true;
     * other events return false.
     */
    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            handler.post {
                hideImageView()
            }
            return true
        }
        return false
    }

    /**
     * Forwards the video view's measured size as the media size.
     */
    override fun onMeasured(width: Int, height: Int) {
        pagerCallback?.onImageSizeChanged(width, height)
    }

    /**
     * The preparePending step runs before the isResumed check, so a restart is scheduled even when
     * paused; the delayed method checks again.
     */
    override fun onPrepared(mp: MediaPlayer?) {
        if (preparePending) {
            preparePending = false
            scheduleVideoRestart()
        }
        if (!isResumed) return
        pagerCallback?.onPlaybackStopped()
        if (mp != null) {
            try {
                // Any exception while reading the video dimensions is ignored, so the size report
                // is skipped.
                pagerCallback?.onImageSizeChanged(mp.videoWidth, mp.videoHeight)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Like scheduleVideoRestart, this restart checks isResumed and dismissing.
     */
    fun scheduleVideoRestartDelayed() {
        videoView?.postDelayed({ restartVideo() }, 1_000)
    }

    /**
     * When not resumed it sets videoPausedByActivity so the next restart event retries; when
     * dragging it returns before reporting playback started.
     */
    private fun restartVideo() {
        if (!isResumed) {
            videoPausedByActivity = true
            return
        }
        if (dismissing) {
            resumeVideoPending = true
            return
        }
        videoView?.start()
        setVideoVisibility(true)
        imageView.isVisible = false
        pagerCallback?.onPlaybackStarted()
    }

    /**
     * Each Glide load reports its item through DetailImageListener.
     */
    fun createImageListener(mediaItem: MediaItem): RequestListener<Drawable> =
        DetailImageListener(mediaItem)

    /**
     * False when there is no video view.
     */
    fun isVideoReady(): Boolean = videoView?.isPrepared() == true

    fun isVideoPlaying(): Boolean = videoView?.isPlaying == true

    fun setVideoVisibility(show: Boolean) {
        videoView?.isVisible = show
    }

    /**
     * An EmptyEvent counts as an activity pause: only a playing video is stopped, flagged, hidden
     * and covered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityPause(event: EmptyEvent) {
        if (mediaItem is VideoItem && videoView?.isPlaying == true) {
            videoPausedByActivity = true
            videoView?.stop()
            pagerCallback?.onPlaybackPaused()
            setVideoVisibility(false)
            imageView.isVisible = true
        }
    }

    /**
     * An EmptyStateEvent restarts the video one second later if the pause event stopped it;
     * otherwise it only shows the preview.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityRestart(event: EmptyStateEvent) {
        if (mediaItem is VideoItem) {
            if (videoPausedByActivity) {
                videoPausedByActivity = false
                scheduleVideoRestartDelayed()
            } else {
                imageView.isVisible = true
            }
        }
    }

    /**
     * A video goes to playVideo; an image gets a delayed reveal and the preview's size reported
     * now, if a drawable is present.
     */
    fun showMedia() {
        when (val media = mediaItem) {
            is VideoItem -> {
                playVideo()
            }

            is ImageItem -> {
                scheduleImageAnimation()
                imageView.drawable?.let { drawable ->
                    pagerCallback?.onImageSizeChanged(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight
                    )
                }
            }
        }
    }

    /**
     * An image gets a tiled decode of the full uri; a video shows both views, with the preview
     * covering until rendering starts.
     */
    fun loadMedia(uri: Uri) {
        when (mediaItem) {
            is ImageItem -> {
                scaleImageView.setImage(ImageSource.uri(uri))
            }

            is VideoItem -> {
                videoView?.isVisible = true
                imageView.isVisible = true
            }
        }
    }

    /**
     * A tap toggles full screen, unless the dismiss layout can intercept, in which case it
     * restores the drag position.
     */
    override fun onClick(v: View?) {
        if (!dismissFrameLayout.canIntercept()) {
            pagerCallback?.toggleFullScreen()
        } else {
            dismissFrameLayout.restoreDrag()
        }
    }


    companion object {
        const val TAG = "DetailItemFragment"

        /**
         * The callbacks are kept only as fields; the item goes under the "mediaItem" key, which
         * onCreate reads back.
         */
        @JvmStatic
        fun newInstance(
            mediaItem: MediaItem, pagerCallback: PagerCallback,
            onDismissListener: DismissFrameLayout.DismissListener
        ): DetailItemFragment {
            return DetailItemFragment().apply {
                this.pagerCallback = pagerCallback
                arguments = Bundle().apply {
                    putParcelable("mediaItem", mediaItem)
                }
                this.dismissCallback = onDismissListener
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mediaItem = it.getParcelable("mediaItem")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_detail_item, container, false).also {
            initViews(it)
        }
    }

    /**
     * Unregisters the EventBus registration made in onViewCreated; for images it recycles the
     * scale view's tiles.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
        if (mediaItem is ImageItem) {
            scaleImageView.recycle()
        }
    }

    /**
     * Each pause of a video page stops playback, shows the preview and reports the pause.
     */
    override fun onPause() {
        super.onPause()
        if (mediaItem is VideoItem) {
            videoView?.stop()
            imageView?.isVisible = true
            pagerCallback?.onPlaybackPaused()
        }
    }

    override fun onResume() {
        super.onResume()
        if (mediaItem is VideoItem) {
            setVideoListeners()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assumes the root of the inflated layout is a DismissFrameLayout.
        val dragLayout = view as DismissFrameLayout
        dragLayout.setDismissListener(dismissListener)
        val currentItem = mediaItem

        // Without a uri neither the preview nor the media is loaded.
        currentItem?.uri?.let {
            val imageListener = createImageListener(currentItem)

            // Display mode 0, 1 and 2 load the preview at a different fraction of its size
            val sizeMultiplier = when (pagerCallback?.getDisplayMode()) {
                0 -> {
                    0.5f
                }

                1 -> {
                    0.8f
                }

                2 -> {
                    1.0f
                }

                else -> {
                    0.8f
                }
            }
            // frame(0L) asks for the first frame, which covers video items; the item's signature
            // keys the cache, and the multiplier scales the decoded size.
            val requestBuilder: RequestBuilder<Drawable> =
                Glide.with(this).load(it).frame(0L)
                    .placeholder(
                        ContextCompat.getDrawable(
                            dragLayout.context, R.drawable.ic_photo_default
                        )
                    )
                    .signature(currentItem.createSignature()).listener(imageListener)
                    .sizeMultiplier(sizeMultiplier)
            requestBuilder.into(imageView)
            loadMedia(it)
        }

        // Registered after the views are set up; paired with the unregister in onDestroyView.
        EventBusHelper.register(this)


    }

    fun setVideoListeners() {
        videoView?.setOnClickListener(this)
        videoView?.setOnPreparedListener(this@DetailItemFragment)
        videoView?.setOnCompletionListener(this@DetailItemFragment)
        videoView?.setOnInfoListener(this@DetailItemFragment)
        videoView?.setOnProgressListener(object : PositionListener {
            override fun onPositionChanged(position: Long, duration: Long) {
                pagerCallback?.onPlaybackProgress(position, duration)
            }
        })

        videoView?.mLayoutChangedListener = this
    }

    /**
     * Success and failure both report the same item as loaded; returning false lets Glide carry on
     * with its own handling.
     */
    private inner class DetailImageListener(private val mediaItem: MediaItem) :
        RequestListener<Drawable> {

        override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            pagerCallback?.onMediaItemLoaded(mediaItem)
            return false
        }

        override fun onResourceReady(
            resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            pagerCallback?.onMediaItemLoaded(mediaItem)
            return false
        }
    }
}
