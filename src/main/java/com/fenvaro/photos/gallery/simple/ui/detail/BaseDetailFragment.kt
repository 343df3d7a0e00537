/*
 * Base for a swipeable media detail screen: a ViewPager2 shows one page fragment per entry of
 * GalleryState.mediaItems, and this class tracks which entry is current. It also coordinates the
 * shared-element enter transition, full-screen toggling, audio focus during playback,
 * drag-to-dismiss and the banner ad layout. Page fragments report back through detailCallback and
 * dismissListener, both handed to DetailPagerAdapter, while subclasses supply the containers,
 * dismiss rules and playback hooks. onAttach reads the audio manager and night mode, and onCreate
 * reads arguments and postpones the enter transition. onViewCreated then builds the adapter, runs
 * setupViews and finally observeData.
 */
package com.fenvaro.photos.gallery.simple.ui.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.Transition
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.app.SharedElementCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import promo.AdLifecycleBinder
import photos.animation.BoundsTransitionSet
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.R
import com.fenvaro.photos.gallery.simple.ext.getAlpha
import com.fenvaro.photos.gallery.simple.ext.isLandscape
import com.fenvaro.photos.gallery.simple.ext.setAdsSuppressed
import com.fenvaro.photos.gallery.simple.ext.setImmersiveMode
import com.fenvaro.photos.gallery.simple.widget.DismissFrameLayout
import com.fenvaro.promotion.ads.helper.AdsHelper
import constants.application
import gallery.listeners2.PagerCallback
import listener.SimpleTransitionListener
import gallery.state.GalleryState
import app.common2.NightModeManager
import app.common2.AppUtils
import kotlin.math.abs

abstract class BaseDetailFragment : Fragment() {

    lateinit var mViewPager: ViewPager2
    lateinit var mPagerAdapter: DetailPagerAdapter

    /**
     * Item passed in the "args-items" argument; onMediaItemLoaded compares ids against it to
     * decide when the postponed enter transition may start.
     */
    var mediaItem: MediaItem? = null
    /**
     * Position in items of the page being shown; it can point past the list, so reads go through
     * getOrNull or range checks.
     */
    var index = 0
    /**
     * Flipped only by detailCallback.toggleFullScreen; pages read it through isFullScreen, and it
     * chooses black or themed backgrounds everywhere below.
     */
    var fullScreen: Boolean = false

    lateinit var mBannerAdLayout: FrameLayout

    lateinit var collapsibleBannerAdLayout: FrameLayout

    private lateinit var mMainView: View
    /**
     * Last selected or restored item; observeData searches for it to stay on the same media after
     * the list changes.
     */
    var detailItem: MediaItem? = null

    /**
     * True when recreated from a saved Bundle; then a loaded image fades the containers in
     * directly instead of starting the postponed transition.
     */
    private var hasSavedState = false

    var dragging = false

    var audioManager: AudioManager? = null

    /**
     * Same list instance is given to the pager adapter, so observeData mutates it in place rather
     * than replacing it.
     */
    val items = mutableListOf<MediaItem>()

    /**
     * Main-thread handler used only for notifyCurrentItem retries; every pending callback is
     * cleared on each new call and in onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Night mode read in onAttach and handed to pages through getDisplayMode.
     */
    private var displayMode = 1

    open fun isPlaying(): Boolean = false

    open fun isMediaScrollLocked() = false

    open fun isOverlayVisible(): Boolean = false

    /**
     * Bridge from page fragments to this fragment; most calls forward to the open hooks, and
     * playback start, pause and stop also request or abandon audio focus.
     */
    val detailCallback = object : PagerCallback {
        override fun onMediaItemLoaded(mediaItem: MediaItem) {
            // Only the item that opened the screen ends the postponed transition; loads of
            // neighbouring pages are ignored.
            if (this@BaseDetailFragment.mediaItem?.id == mediaItem.id) {
                if (isTransitionEnabled() && !hasSavedState) {
                    getActivity()?.supportStartPostponedEnterTransition()
                } else {
                    // No enter animation will run here, so the containers are faded in and the
                    // page is told its image is shown right away.
                    restoreAlpha()
                    getCurrentItemFragment()?.onImageShown()
                }
            }
        }

        override fun onPlaybackCompleted() {
            this@BaseDetailFragment.onPlaybackCompleted()
        }

        override fun isPlaying(): Boolean {
            return this@BaseDetailFragment.isPlaying()
        }

        override fun isFullScreen(): Boolean = fullScreen

        override fun onImageSizeChanged(imageWidth: Int, imageHeight: Int) {
            this@BaseDetailFragment.onImageSizeChanged(imageWidth, imageHeight)
        }

        override fun onPlaybackStarted() {
            this@BaseDetailFragment.onPlaybackStarted()
            audioManager?.requestAudioFocus(
                null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
            )
        }

        override fun onPlaybackStopped() {
            // Stopping playback while full screen leaves full screen: isPlaying is false, so the
            // toggle below flips the flag instead of pausing.
            if (fullScreen && !this@BaseDetailFragment.isPlaying()) toggleFullScreen()
            this@BaseDetailFragment.onPlaybackStopped()
            audioManager?.abandonAudioFocus(null)
        }

        override fun toggleFullScreen() {
            // While media plays, a toggle request pauses it; the mode only changes when nothing is
            // playing.
            if (this@BaseDetailFragment.isPlaying()) {
                pausePlayback()
            } else {
                fullScreen = !fullScreen
                this@BaseDetailFragment.setImmersiveMode(fullScreen)
                applyFullScreen(fullScreen)
            }
        }

        override fun onPlaybackPaused() {
            this@BaseDetailFragment.onPlaybackPaused()
            audioManager?.abandonAudioFocus(null)
        }

        override fun isMediaScrollLocked(): Boolean {
            return this@BaseDetailFragment.isMediaScrollLocked()
        }

        override fun onPlaybackProgress(currentTime: Long, total: Long) {
            this@BaseDetailFragment.onPlaybackProgress(currentTime, total)
        }

        override fun getDisplayMode(): Int {
            return this@BaseDetailFragment.displayMode
        }
    }

    open fun onPlaybackProgress(currentTime: Long, total: Long) {}

    open fun onPlaybackStarted() {}

    open fun onPlaybackStopped() {}

    open fun onPlaybackPaused() {}

    open fun onPlaybackCompleted() {}

    open fun pausePlayback() {}

    init {
        // Shared-element transitions are set in init so they are in place before the fragment is
        // added.
        sharedElementEnterTransition = BoundsTransitionSet()
        sharedElementReturnTransition = BoundsTransitionSet()
        allowEnterTransitionOverlap = true
        allowReturnTransitionOverlap = true
    }

    open fun applyFullScreen(fullScreen: Boolean) {
        val color =
            if (fullScreen) Color.BLACK
            else AppUtils.getAttrColor(mViewPager.context, R.attr.detailWindowBg)
        view?.setBackgroundColor(color)
        mViewPager.setBackgroundColor(color)

        // Banner and both containers are hidden in full screen and shown again when leaving it.
        mBannerAdLayout.isVisible = !fullScreen
        getSecondaryContainer()?.isVisible = !fullScreen
        getDetailContainer().isVisible = !fullScreen

        // The banner is never shown in landscape
        if (isLandscape(mBannerAdLayout.context)) {
            mBannerAdLayout.isVisible = false
        }
    }

    open fun getSecondaryContainer(): ViewGroup? = null

    abstract fun getDetailContainer(): ViewGroup

    open fun isTransitionEnabled() = true

    fun getCurrentMediaItem(): MediaItem? {
        return items.getOrNull(index)
    }

    fun getCurrentItemFragment(): DetailItemFragment? {
        // Returns null until the page fragment for index exists, is attached and is resumed.
        if (!isAdded || isDetached) return null
        // ViewPager2 tags its page fragments with "f" + item id
        return (childFragmentManager.findFragmentByTag("f" + mPagerAdapter.getItemId(index)) as? DetailItemFragment)
            ?.takeIf { !it.isDetached && it.isResumed }
    }

    fun notifyCurrentItem() {
        // Cancels any pending retry so only one polling chain runs at a time.
        handler.removeCallbacksAndMessages(null)
        val item = getCurrentItemFragment()
        if (item == null) {
            // The page fragment is not resumed yet, retry shortly
            handler.postDelayed({
                notifyCurrentItem()
            }, 100)
        } else {
            item.showMedia()
        }
    }

    open fun getDragDistance(): Float = 0f

    open fun isDismissAllowed(): Boolean = false

    open fun isDismissLocked(): Boolean = false

    abstract fun isDismissReady(): Boolean

    open fun onDismissStart() {}

    open fun onDragStarted() {}

    open fun onDismissDrag(totalDistanceY: Float) {}

    open fun onDragCancelled() {}

    /**
     * Handed to each page via the adapter; DismissFrameLayout asks it whether a drag may start and
     * reports the drag through it.
     */
    private val dismissListener = object : DismissFrameLayout.DismissListener {
        override fun onDragTopFinished() {
            this@BaseDetailFragment.onDismissStart()
        }

        override fun canDrag(): Boolean = isDismissReady()

        override fun canIntercept(): Boolean = isDismissLocked()

        override fun shouldDismiss(): Boolean = this@BaseDetailFragment.isDismissAllowed()

        override fun getTranslationLimit(): Float = this@BaseDetailFragment.getDragDistance()

        override fun onTranslationChanged(totalDistanceY: Float) {
            this@BaseDetailFragment.onDismissDrag(totalDistanceY)
        }

        override fun onDragProgress(progress: Float) {
            dragging = true
            mViewPager.isUserInputEnabled = false
            // Background fades with drag distance: progress 0 gives alpha 255, 0.5 gives 255 - 127
            // = 128, and ±1 gives 0; abs makes up and down drags fade alike.
            val alpha = 255 - (255 * abs(progress)).toInt()
            val rgb = if (fullScreen) Color.BLACK
            else AppUtils.getAttrColor(mViewPager.context, R.attr.systemBarBg)
            mMainView.setBackgroundColor(
                Color.argb(
                    alpha,
                    Color.red(rgb),
                    Color.green(rgb),
                    Color.blue(rgb)
                )
            )
            // The pager turns transparent so the fading main view shows through, and user swiping
            // is blocked until the drag ends.
            mViewPager.setBackgroundColor(Color.TRANSPARENT)
            mBannerAdLayout.isVisible = false
            // Called on every progress update while dismiss is ready, not once per drag.
            if (isDismissReady()) this@BaseDetailFragment.onDragStarted()
        }

        // Restores the same colours and banner rule as applyFullScreen and re-enables swiping.
        override fun onCancel() {
            dragging = false
            mViewPager.isUserInputEnabled = true
            mMainView.setBackgroundColor(
                if (fullScreen) Color.BLACK
                else AppUtils.getAttrColor(mViewPager.context, R.attr.systemBarBg)
            )
            mViewPager.setBackgroundColor(
                if (fullScreen) Color.BLACK
                else AppUtils.getAttrColor(mViewPager.context, R.attr.detailWindowBg)
            )

            // Banner comes back only when neither landscape nor full screen.
            mBannerAdLayout.isVisible = !(isLandscape(mBannerAdLayout.context) || fullScreen)

            if (isDismissReady()) this@BaseDetailFragment.onDragCancelled()

        }

        override fun onDismiss() {
            dragging = false
            // Finishes the activity so the shared-element return transition plays.
            activity?.finishAfterTransition()
        }
    }

    fun restoreAlpha() {
        // Only transition mode set the containers to alpha 0 in onViewCreated, so only then do
        // they need restoring.
        if (isTransitionEnabled()) {
            getDetailContainer().getAlpha(0f, 1f)
            getSecondaryContainer()?.getAlpha(0f, 1f)
        }
    }

    open fun onImageSizeChanged(imageWidth: Int, imageHeight: Int) {}

    abstract fun setupViews(view: View)

    fun setupSharedElementCallback() {
        // Remaps the shared element to the image of the current page, so the transition lands on
        // whichever item is shown now.
        activity?.setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(
                names: MutableList<String>,
                sharedElements: MutableMap<String, View>
            ) {
                // With no valid current item, all mappings are dropped so no element animates.
                if (items.isEmpty() || index >= items.size) {
                    sharedElements.clear()
                    names.clear()
                    return
                }

                val v =
                    mViewPager.findViewWithTag<View>(items[index].id)?.findViewById<ImageView>(
                        R.id.iv_image
                    )

                // Keep the default mapping while the current image view is not available
                if (v?.transitionName == null) {
                    return
                }

                sharedElements.clear()
                names.clear()
                names.add(v.transitionName)
                sharedElements[v.transitionName] = v
            }
        })
    }


    open fun getLayoutResId(): Int {
        return R.layout.fragment_detail_base
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Used by detailCallback for audio focus on playback events.
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        displayMode = NightModeManager.getInstance(context).nightMode
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            mediaItem = getParcelable("args-items")
        }

        // Held until onMediaItemLoaded for the opening item starts it.
        activity?.supportPostponeEnterTransition()


        // When the window's shared-element enter ends, the current page is told its image is shown
        // and the containers fade in.
        activity?.window?.sharedElementEnterTransition?.addListener(object :
            SimpleTransitionListener() {
            override fun onTransitionEnd(transition: Transition?) {
                getCurrentItemFragment()?.onImageShown()
                restoreAlpha()
            }
        })

        hasSavedState = savedInstanceState != null
        savedInstanceState?.run {
            // State keys are prefixed with the concrete class name
            val key = this@BaseDetailFragment::class.java.simpleName
            index = getInt("${key}key-detail-index")
            detailItem = getParcelable("${key}key-detail-item")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mMainView = inflater.inflate(getLayoutResId(), container, false)
        mViewPager = mMainView.findViewById(R.id.detail_pager)
        return mMainView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBannerAdLayout = view.findViewById(R.id.detail_banner_ad_layout)

        // Banner ad is loaded only when an application is available; it is removed again in
        // onDestroyView.
        view.context.application()?.let {
            AdsHelper.getInstance(it).loadBannerAd(view.context, mBannerAdLayout)
            AdLifecycleBinder.bind(lifecycle, mBannerAdLayout)
        }

        mBannerAdLayout.isVisible = !isLandscape(view.context)

        collapsibleBannerAdLayout = view.findViewById(R.id.detail_collapsible_banner_ad_layout)
        mPagerAdapter = DetailPagerAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
            items,
            detailCallback,
            dismissListener
        )
        mViewPager.adapter = mPagerAdapter
        // Keeps one page on each side of the current one created.
        mViewPager.offscreenPageLimit = 1
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setCurrentPosition(position)
            }
        })

        // setupViews runs before observeData, which may already move the pager.
        setupViews(view)

        observeData()

        if (isTransitionEnabled()) {
            // In transition mode the containers start invisible and the status bar transparent
            // until restoreAlpha runs.
            getDetailContainer().alpha = 0f
            getSecondaryContainer()?.alpha = 0f
            activity?.window?.statusBarColor = Color.TRANSPARENT
            setupSharedElementCallback()
        } else {
            getDetailContainer().alpha = 1f
            getSecondaryContainer()?.alpha = 1f
        }
    }

    abstract fun onItemChanged(item: MediaItem?)

    /**
     * Updates index and detailItem, then notifies the page and finally the subclass; item is null
     * when position is out of range.
     */
    private fun setCurrentPosition(position: Int) {
        index = position

        val item = getCurrentMediaItem()
        detailItem = item

        notifyCurrentItem()
        onItemChanged(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result, whatever its request or result code, calls setAdsSuppressed(true).
        setAdsSuppressed(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops pending notifyCurrentItem retries so none run after the view is gone.
        handler.removeCallbacksAndMessages(null)
        context?.application()?.let {
            AdsHelper.getInstance(it).removeBannerAd(mBannerAdLayout)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val key = this::class.java.simpleName
        outState.run {
            putInt("${key}key-detail-index", index)
            // Item is saved only when index is in range; index is always saved.
            getCurrentMediaItem()?.let {
                putParcelable("${key}key-detail-item", it)
            }
        }
    }

    open fun observeData() {
        // A null or empty list finishes the activity.
        GalleryState.mediaItems.observe(viewLifecycleOwner) { selectedItems ->
            if (selectedItems.isNullOrEmpty()) {
                activity?.finish()
                return@observe
            }

            // Captured before the list is replaced, to tell later whether the item at this index
            // changed.
            val previousItem = getCurrentMediaItem()
            items.clear()
            items.addAll(selectedItems)
            mPagerAdapter.refreshIds()
            val previousIndex = index

            // Keep showing the same media item after the list has changed
            detailItem?.let { item ->
                val newIndex = items.binarySearch(item, MediaItem.comparator())
                if (newIndex >= 0 && newIndex != index) {
                    index = newIndex
                    mViewPager.setCurrentItem(index, false)
                }
            }

            // True only when index did not move. Example: [A,B,C] at index 1, B deleted gives
            // [A,C]; B is not found, index stays 1, and previousItem B differs from C, so
            // setCurrentPosition(1) makes C the detail item.
            if (abs(previousIndex - index) == 0) {
                mPagerAdapter.notifyDataSetChanged()
                val currentItem = getCurrentMediaItem()
                val transitionEnabled =
                    previousItem == null || previousItem == currentItem
                if (!transitionEnabled) setCurrentPosition(index)
                else if (mViewPager.currentItem != index) {
                    mViewPager.setCurrentItem(index, false)
                }
            }
        }

        GalleryState.selectedCount.observe(viewLifecycleOwner) { position ->
            index = position!!
            if (items.isNotEmpty() && index in items.indices) {
                mViewPager.setCurrentItem(index, false)
            }
        }
    }

}
