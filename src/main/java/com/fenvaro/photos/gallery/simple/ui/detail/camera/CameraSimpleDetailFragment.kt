/*
 * Shows one photo or video from the gallery detail pager in a camera-style layout, with a toolbar,
 * a bottom action bar, a play button, a mute toggle and a scrollable strip of video thumbnails
 * that doubles as a seek bar. The base fragment reports item changes, playback events and
 * full-screen changes, and this class mirrors them in the controls. Dragging the thumbnail strip
 * pauses the video, seeks it to the fraction of the strip that has scrolled past, then resumes it.
 * Playback progress drives the strip the other way. Delete and rename go through the shared view
 * model: directly on older Android, or after a system write-access request on Android 11 and
 * later, which is finished in onActivityResult.
 */
package com.fenvaro.photos.gallery.simple.ui.detail.camera

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.billing.GiftHelper
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.simple.R
import com.fenvaro.photos.gallery.simple.ext.createPopupThemeWrapper
import com.fenvaro.photos.gallery.simple.ext.editMediaItem
import com.fenvaro.photos.gallery.simple.ext.printMediaItem
import com.fenvaro.photos.gallery.simple.ext.requestDelete
import com.fenvaro.photos.gallery.simple.ext.requestWriteAccess
import com.fenvaro.photos.gallery.simple.ext.setMediaAs
import com.fenvaro.photos.gallery.simple.ext.shareUri
import com.fenvaro.photos.gallery.simple.ui.confirmDelete
import com.fenvaro.photos.gallery.simple.ui.renameMedia
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailFragment
import com.fenvaro.photos.gallery.simple.ui.detail.DetailItemFragment
import com.fenvaro.photos.gallery.simple.viewmodel.SimpleDetailViewModel
import com.fenvaro.photos.gallery.simple.widget.DetailBottomControlBar
import com.fenvaro.photos.gallery.simple.widget.dialog.DetailDialog
import com.fenvaro.photos.gallery.simple.widget.video.PlayerController
import com.fenvaro.photos.gallery.simple.widget.video.frame.VideoThumbnailView
import common.AppUtils
import common.FeatureConfig
import kotlin.jvm.JvmStatic
import kotlin.math.abs
import gallery.listeners2.MediaItemListener
import gallery.listeners2.PhotoActionListener
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import app.settings.GallerySettings
import app.gallery.utils.CommonUtils
import app.gallery.utils.DateTimeUtils

/**
 * A camera-style detail fragment with video playback controls and a video thumbnail strip
 */
class CameraSimpleDetailFragment : BaseDetailFragment() {
    /**
     * Views are bound in setupViews; touching any lateinit view before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolbar: Toolbar
    private lateinit var title: TextView
    private lateinit var subTitle: TextView
    private lateinit var bottomControlBar: DetailBottomControlBar

    private lateinit var playBtn: AppCompatImageView
    private lateinit var videoProgressLayout: ViewGroup
    private lateinit var videoTotalTimeView: TextView
    private lateinit var videoCurrentTimeView: TextView
    private lateinit var videoThumbView: VideoThumbnailView
    private lateinit var videoTimeLayout: View

    private lateinit var muteBtn: AppCompatImageView


    private val viewModel: SimpleDetailViewModel by activityViewModels()
    private lateinit var sharePreferenceManager: GallerySettings

    /**
     * The name reads against its use: this flag is set true on pause, stop, completion, item
     * change and touch-down, and false once playback starts or resumes. The thumbnail strip seeks
     * only while it is true.
     */
    private var playing = false
    /**
     * Set when full screen is applied and cleared on each item change, so the delayed auto-hide
     * toggles full screen at most once per item, and only if nothing else toggled it first.
     */
    private var fullScreenToggled = false
    private var muted = false
    private var videoDuration = 0L
    /**
     * During a drag, holds the value the playing flag had at touch-down, so that scroll-idle knows
     * whether to resume playback.
     */
    private var scrolling = false
    private var touchActive = false
    /**
     * Pixel width of the whole thumbnail strip (thumb count × item width); scroll offsets are
     * divided by it to get a playback fraction.
     */
    private var thumbRangeWidth = 0

    /**
     * Only set on the Android 11+ rename path, just before the write-access request, and read back
     * when request code 3 returns OK.
     */
    private lateinit var newItemName: String
    private lateinit var newItemPath: String


    @SuppressLint("ClickableViewAccessibility")
    override fun setupViews(view: View) {
        toolbar = view.findViewById(R.id.camera_simple_detail_toolbar)
        toolbar.setNavigationOnClickListener { onToolbarNavigationClick(it) }
        // The gift menu item is bound only when gifts are supported and not yet purchased; even
        // then, FeatureConfig decides whether it is shown.
        if (AppUtils.isGiftSupported(toolbar.context)
            && !GiftHelper.isPurchased()
        ) {
            activity?.also { activity ->
                val giftItem: MenuItem = toolbar.menu.findItem(R.id.ml_menu_gift)
                val giftView: GiftSwitchView = giftItem.actionView as GiftSwitchView
                giftView.bindLifecycle(lifecycle)
                GiftHelper.bindGiftItem(activity, giftItem, giftView)
                giftItem.isVisible = FeatureConfig.isGiftVisible()
            }
        }
        title = view.findViewById(R.id.tv_title)
        subTitle = view.findViewById(R.id.tv_subtitle)

        bottomControlBar = view.findViewById(R.id.camera_simple_detail_bottom_bar)
        bottomControlBar.mCallback = bottomControlCallback

        playBtn = view.findViewById(R.id.camera_simple_detail_play_btn)
        playBtn.setOnClickListener { onPlayButtonClick(it) }
        videoProgressLayout = view.findViewById(R.id.video_progress_layout)
        videoTotalTimeView = view.findViewById(R.id.video_progress_total_time)
        videoCurrentTimeView = view.findViewById(R.id.video_progress_current_time)
        videoThumbView = view.findViewById(R.id.video_thumb_list)
        videoTimeLayout = view.findViewById(R.id.video_time_layout)
        setupVideoThumbView(videoThumbView)
        muteBtn = view.findViewById(R.id.cgallery_detail_video_mute)
        // Selected means sound on, so the selection is the inverse of muted.
        muteBtn.isSelected = !muted
        val playerController = PlayerController.getOrCreate(muteBtn.context).apply {
            setMuted(muted)
        }
        muteBtn.setOnClickListener { onMuteButtonClick(playerController, it) }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupVideoThumbView(videoThumbView: VideoThumbnailView) {
        videoThumbView.mItemWidthChangeListener = object : VideoThumbnailView.OnItemWidthChangeListener {
            override fun onItemWidthChanged(thumbCount: Int, itemWidth: Int) {
                thumbRangeWidth = thumbCount * itemWidth
            }
        }

        videoThumbView.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Records the flag's pre-touch value. It is false only if the video was
                    // playing, and that case is the one resumed when the scroll settles.
                    scrolling = playing
                    videoTimeLayout.visibility = View.VISIBLE
                    getCurrentItemFragment()?.pauseVideoIfPlaying()
                    playBtn.isSelected = false
                    touchActive = true
                    playing = true
                }
                MotionEvent.ACTION_UP -> {
                    // Keeps the time readout visible for one second after the finger lifts.
                    videoTimeLayout.postDelayed({
                        videoTimeLayout.visibility = View.GONE
                    }, 1000)
                }
            }
            // Returning false leaves the event unconsumed so the RecyclerView still performs the
            // scroll itself.
            false
        }

        videoThumbView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    touchActive = false
                    // The 400 ms delay lets the last seek settle before playback resumes;
                    // afterwards the flags return to their playing values.
                    if (playing && !scrolling) {
                        videoTimeLayout.postDelayed({
                            getCurrentItemFragment()?.resumeVideoIfPaused()
                            playBtn.isSelected = true
                            playing = false
                            scrolling = true
                        }, 400)
                    }

                }
            }

            // Rebuilds the absolute scroll offset from the first visible item. Position 0 appears
            // to occupy half a screen width, so for firstItem ≥ 1 the offset is half-screen +
            // itemWidth × (firstItem − 1) + |left|. Example: half-screen 540, item width 100,
            // firstItem 3, left −30 gives 540 + 200 + 30 = 770.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstItem = layoutManager.findFirstVisibleItemPosition()
                val firstItemView = layoutManager.findViewByPosition(firstItem)
                var scrolledX = 0
                if (firstItemView != null) {
                    scrolledX = if (firstItem < 1) {
                        abs(firstItemView.left) + 0
                    } else {
                        (videoThumbView.mHalfScreenWidth + videoThumbView.mItemWidth * (firstItem - 1) + abs(
                            firstItemView.left
                        ))
                    }
                }
                // Float division: with thumbRangeWidth still 0 this gives NaN or Infinity rather
                // than throwing. Example: 770 / 2000 = 0.385 of the duration.
                val ratio = scrolledX * 1f / thumbRangeWidth
                if (playing) {
                    getCurrentItemFragment()?.setVideoRatio(ratio)
                    videoCurrentTimeView.text = with(DateTimeUtils) { (videoDuration * ratio).toLong().formatDuration() }
                }
            }
        })
    }

    /**
     * Applies a finished rename to the displayed item, matching by id so a result that arrives
     * after the user swiped to another item leaves that item unchanged.
     */
    private val itemUpdateListener = object : MediaItemListener {
        override fun onItemUpdated(newItem: MediaItem) {
            getCurrentMediaItem()?.also { mediaItem ->
                if (mediaItem.id == newItem.id) {
                    mediaItem.path = newItem.path
                    mediaItem.displayName = newItem.displayName
                }
            }
        }
    }

    /**
     * Handlers for the bottom bar; each acts on whatever item is current when tapped and does
     * nothing without a context or item.
     */
    private val bottomControlCallback = object : PhotoActionListener {
        override fun onDeleteClick() { // DELETE
            context?.also { context ->
                confirmDelete(context, false) { delete() }
            }
        }

        override fun onSessionEnd() {}

        override fun onShareClick() { // share
            context?.also { context ->
                getCurrentMediaItem()?.also {
                    shareUri(it.getShareUri(context), it.mimeType)
                }
            }
        }

        override fun onMoreClick(view: View) { // more
            activity?.also { activity ->
                val popupMenu = PopupMenu(createPopupThemeWrapper(activity), view)
                popupMenu.inflate(R.menu.menu_camera_simple_detail_more)
                popupMenu.setOnMenuItemClickListener(menuItemClickListener)
                popupMenu.show()
            }
        }

        override fun onEditClick() { // edit
            getCurrentMediaItem()?.also {
                editMediaItem(it)
            }
        }
    }

    /**
     * Routes popup actions to the current item. Returning false reports the click as not consumed.
     */
    private val menuItemClickListener = PopupMenu.OnMenuItemClickListener { item ->
        getCurrentMediaItem()?.run {
            when (item?.itemId) {
                R.id.cgallery_detail_action_setAs -> setMediaAs(this)
                R.id.cgallery_detail_action_info -> DetailDialog.newInstance(this)
                    .show(
                        childFragmentManager,
                        DetailDialog::class.simpleName
                    )
                R.id.cgallery_detail_action_rename -> context?.also {
                    renameMedia(
                        it,
                        this
                    ) { newName, newPath ->
                        requestRename(this, newName, newPath)
                    }
                }
                R.id.cgallery_detail_action_print -> activity?.also {
                    printMediaItem(
                        it,
                        this
                    )
                }
            }
        }
        false
    }

    /**
     * On Android 11+ a rename needs user-granted write access first, so the target name and path
     * are stashed and the rename completes in onActivityResult under request code 3; older
     * versions rename at once.
     */
    private fun requestRename(mediaItem: MediaItem, newName: String, newPath: String) {
        val items = mutableListOf(mediaItem)
        if (CommonUtils.isAndroid11OrLater()) {
            newItemName = newName
            newItemPath = newPath
            requestWriteAccess(items, 3)
        } else {
            viewModel.renameItem(mediaItem, newName, newPath, itemUpdateListener)
        }
    }

    /**
     * Show and hide the play button and the video progress layout
     *
     * @param visible whether to show or hide
     */
    private fun setPlayControlsVisible(visible: Boolean) {
        // Controls stay hidden in full screen even for videos.
        if (visible && !fullScreen) {
            playBtn.visibility = View.VISIBLE
            videoProgressLayout.visibility = View.VISIBLE
        } else {
            playBtn.visibility = View.GONE
            videoProgressLayout.visibility = View.GONE
        }
    }

    private fun onToolbarNavigationClick(view: View) {
        // Turns off the window animation for the back navigation that follows.
        activity?.overridePendingTransition(0, 0)
        activity?.onBackPressed()
    }

    /**
     * The button's selected state means "showing pause, video running": tapping while selected
     * pauses, otherwise resumes, then flips the state.
     */
    private fun onPlayButtonClick(view: View) {
        getCurrentItemFragment()?.also { fragment ->
            if (view.isSelected) {
                fragment.pauseVideoIfPlaying()
                playing = true
            } else {
                fragment.resumeVideoIfPaused()
                playing = false
            }
            view.isSelected = !view.isSelected
        }
    }

    /**
     * Persists the new mute state, applies it to the shared player, and holds music audio focus
     * only while sound is on and the player is playing; in every other case focus is released.
     */
    private fun onMuteButtonClick(playerController: PlayerController, view: View) {
        muted = !muted
        muteBtn.isSelected = !muted
        sharePreferenceManager.setMuted(muted)
        playerController.setMuted(muted)
        if (!muted && playerController.isPlaying) {
            audioManager?.requestAudioFocus(
                null,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
            )
        } else {
            audioManager?.abandonAudioFocus(null)
        }
    }

    private fun hidePlayControlsDelayed() {
        // Runs 2 s after playback starts and auto-enters full screen only if, by then, nothing
        // paused the video, no finger is on the strip and full screen was not toggled.
        if (!fullScreen && !playing && !touchActive && !fullScreenToggled) {
            detailCallback.toggleFullScreen()
        }
    }

    /**
     * Android 11+ deletion goes through a system request (code 2) and is completed in
     * onActivityResult; older versions delete permanently via the view model.
     */
    private fun delete() {
        val mediaItem = getCurrentMediaItem()
        mediaItem?.also {
            val items = mutableListOf(it)
            if (CommonUtils.isAndroid11OrLater()) {
                requestDelete(items, 2)
            } else {
                viewModel.deleteMediaForever(items)
            }
        }
    }

    /**
     * Resets playback flags for the new item and, for videos, sets the durations and loads the
     * thumbnail strip.
     */
    override fun onItemChanged(item: MediaItem?) {
        playing = true
        fullScreenToggled = false
        item?.also {
            // Posted so the text is set on the UI thread after pending layout. A null title falls
            // back to the formatted date taken.
            title.post {
                title.text = item.title
                    ?: with(DateTimeUtils) { item.dateTaken.formatDateMonthDayYear }
                subTitle.text = with(DateTimeUtils) { it.dateTaken.formatTime }
            }
            setPlayControlsVisible(item is VideoItem)
            (item as? VideoItem)?.also { videoItem ->
                videoDuration = videoItem.duration
                playBtn.isSelected = false
                videoTotalTimeView.text = with(DateTimeUtils) { videoDuration.formatDuration() }
                videoCurrentTimeView.text = with(DateTimeUtils) { 0L.formatDuration() }
                // One thumb per two seconds, clamped to 1..20. Example: 10,000 ms gives 5 thumbs,
                // 90,000 ms gives 45 and is capped at 20, and 1,500 ms gives 0 and is raised to 1.
                var durationInSeconds = (videoDuration / 1000) / 2
                if (durationInSeconds >= 20) durationInSeconds = 20
                else if (durationInSeconds <= 0) durationInSeconds = 1
                // Set here as well as by the width listener, so the ratio maths has a range before
                // the strip reports its own width.
                thumbRangeWidth = videoThumbView.mItemWidth * durationInSeconds.toInt()
                videoItem.uri?.also {
                    videoThumbView.loadThumbnails(it, 0, videoDuration * 1000, durationInSeconds.toInt())
                }
            }
        }
    }

    override fun isDismissReady(): Boolean = false
    override fun isOverlayVisible() = muted
    override fun isTransitionEnabled() = false
    override fun getDetailContainer(): ViewGroup = toolbar
    override fun getSecondaryContainer(): ViewGroup = bottomControlBar
    override fun getLayoutResId(): Int = R.layout.fragment_detail_camera_simple

    /**
     * Schedules the auto-hide check 2 s later; hidePlayControlsDelayed re-checks the state then,
     * because it may have changed.
     */
    override fun onPlaybackStarted() {
        playBtn.isSelected = true
        playing = false
        if (!fullScreen) {
            playBtn.postDelayed({
                hidePlayControlsDelayed()
            }, 2000)
        }
    }

    /**
     * Rewinds the time readout and the strip to the start.
     */
    override fun onPlaybackStopped() {
        playing = true
        playBtn.isSelected = false
        videoCurrentTimeView.text = with(DateTimeUtils) { 0L.formatDuration() }
        videoThumbView.scrollToPosition(0)

    }

    override fun onPlaybackPaused() {
        playBtn.isSelected = false
        playing = true
    }

    /**
     * Inverse of onScrolled: turns elapsed time into a strip offset, then into an item position
     * and a pixel offset within it.
     */
    override fun onPlaybackProgress(currentTime: Long, total: Long) {
        videoCurrentTimeView.text = with(DateTimeUtils) { currentTime.formatDuration() }
        val layoutManager: LinearLayoutManager =
            videoThumbView.layoutManager as LinearLayoutManager
        // Example: range 2000 px at 30 s of 60 s gives scrollX 1000. Past the 540 px half screen
        // by 460, with 100 px items, that is position 460/100 + 1 = 5 and offset 460 % 100 = 60,
        // which onScrolled maps back to 540 + 400 + 60 = 1000.
        val scrollX: Float = thumbRangeWidth * (currentTime * 1f / total)
        var scrolledItem = 0
        var positionOffSet = 0

        // 已经滚动的出屏幕的偏移量
        if (scrollX <= videoThumbView.mHalfScreenWidth) {
            // Still inside the leading half-screen area, so position 0 is shifted by the raw
            // distance.
            positionOffSet = scrollX.toInt()
        } else {
            // 滚动的距离超过了半个屏宽
            val scrollXLessHalfScreenWidth =
                scrollX - videoThumbView.mHalfScreenWidth

            // 移动过第几个
            scrolledItem =
                (scrollXLessHalfScreenWidth / videoThumbView.mItemWidth).toInt() + 1

            // 最后一个的偏移量
            positionOffSet =
                (scrollXLessHalfScreenWidth % videoThumbView.mItemWidth).toInt()
        }
        // The offset is negative to pull the item left by positionOffSet pixels.
        layoutManager.scrollToPositionWithOffset(scrolledItem, -positionOffSet)
    }

    /**
     * Shows the full duration as the elapsed time and returns the controls to the paused state.
     */
    override fun onPlaybackCompleted() {
        playing = true
        playBtn.isSelected = false
        videoCurrentTimeView.text = with(DateTimeUtils) { videoDuration.formatDuration() }

    }

    /**
     * Sets fullScreenToggled so that a pending auto-hide for this item will not toggle full screen
     * a second time.
     */
    override fun applyFullScreen(fullScreen: Boolean) {
        super.applyFullScreen(fullScreen)
        fullScreenToggled = true
        val mediaItem = getCurrentMediaItem()
        mediaItem?.also {
            if (it is VideoItem) {
                // Non-video items leave these controls untouched; they were already hidden in
                // onItemChanged.
                playBtn.visibility = if (fullScreen) View.GONE else View.VISIBLE
                videoProgressLayout.visibility = if (fullScreen) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Loads the persisted mute state before any view exists, so setupViews can apply it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        sharePreferenceManager = GallerySettings.getInstance(context)
        muted = sharePreferenceManager.isMuted()
    }

    /**
     * Completes the Android 11+ system requests started by delete (code 2, marking the item
     * trashed) and requestRename (code 3, using the stashed name and path). Any result other than
     * OK does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            getCurrentMediaItem()?.also {
                when (requestCode) {
                    2 -> {
                        if (CommonUtils.isAndroid11OrLater()) viewModel.markMediaTrashed(
                            mutableListOf(it)
                        )
                    }
                    3 -> viewModel.renameItem(it, newItemName,
                        newItemPath,
                        itemUpdateListener
                    )
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): CameraSimpleDetailFragment {
            return CameraSimpleDetailFragment()
        }
    }
}
