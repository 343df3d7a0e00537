/*
 * Shows a media grid in a RecyclerView and handles the shared grid behaviour for subclasses: Glide
 * thumbnails with preloading, pinch zoom that changes the column count, tap and drag
 * multi-selection, a draggable scroll bar with a back-to-top control, and opening a detail
 * activity with a shared-element transition. Subclasses supply the layout, adapter and data
 * loading, and can change behaviour through the open flags and hooks. The selection lives in
 * selectedItems. It is copied into selectViewModel, announced through EventBus events, and
 * mirrored into GalleryState when the detail screen opens. Setup runs in lifecycle order: onAttach
 * reads the defaults, onCreate computes the column count and cell sizes and starts refreshData,
 * and onViewCreated builds the list before the scroll bar and the subclass views. Detail-screen
 * results come back as tagged EventBus events that restore the transition and the inDetail flag.
 */
package com.fenvaro.photos.gallery.simple.ui.media

import gallery.adapter2.MediaAdapter
import app.ads.cache.AdCache
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityOptionsCompat
import androidx.core.app.SharedElementCallback
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.FixedPreloadSizeProvider
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.MediaObject
import com.fenvaro.photos.gallery.simple.R
import com.fenvaro.photos.gallery.simple.ext.setAdsSuppressed
import com.fenvaro.photos.gallery.simple.ext.setChangeAnimationsEnabled
import com.fenvaro.photos.gallery.simple.ui.RecyclerViewItemFactory
import com.fenvaro.photos.gallery.simple.ui.detail.SelectDetailActivity
import com.fenvaro.photos.gallery.simple.viewmodel.SelectViewModel
import com.fenvaro.photos.gallery.simple.widget.FastScrollBar
import com.fenvaro.photos.gallery.simple.widget.ScaleRecyclerView
import app.event.ActivityReenterEvent
import events.EditorGoHomeEvent
import app.event.EmptyActionEvent
import app.event.FragmentRequest
import app.event.HomeActivityResultEvent
import app.event.HomeAppbarExpandEvent
import app.event.MediaItemEvent
import app.event.SelectModeEvent
import app.event.SelectSizeChangeEvent
import app.event.ViewPagerEnabledEvent
import app.gallery.utils.GridSpanCalculator
import app.common2.AppUtils
import app.common2.EventBusHelper
import app.common2.GridConfig
import app.common2.ScreenUtils
import app.common2.ToastUtils2
import kotlin.math.abs
import gallery.listeners2.MediaHolderListener
import app.flag.Flag as MemoryUpdatedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.afollestad.dragselectrecyclerview.DragSelectReceiver as SelectReceiver
import com.afollestad.dragselectrecyclerview.DragSelectTouchListener as SelectTouchListener
import gallery.state.GalleryState
import app.util.isRtl

/**
 * The subclass layout must contain views with ids media_item_recycler_view and
 * cgallery_no_photos_layout. It must also contain scrollbar_lay and back_top when usesScrollBar
 * returns true, because those lateinit views are looked up only in that case.
 */
abstract class BaseMediaFragment : Fragment() {
    private var defaultColumnCount = 0
    /**
     * Derived from imageSize through GridSpanCalculator.calculateItemSize. It is recomputed in
     * onCreate and in changeColumnCount, together with imageSize.
     */
    var itemSize = 0
    private var fullScreen = false
    /**
     * Set by updateLargeGridFlag and handed to holders through itemClickListener.isSelectionMode.
     */
    private var largeGrid = false
    private var placeholderDrawable: Drawable? = null
    /**
     * Holds true while the back-to-top control is shown. showBackTopButton and hideBackTopButton
     * check it first, so each acts only when the state actually changes.
     */
    private var isLoading = false
    /**
     * Set in onAttach only when the parent fragment implements the interface. While it is null,
     * the fragment toggles backTopButton itself.
     */
    private var listener: OnMediaFragmentListener? = null
    lateinit var adapter: MediaAdapter
    private lateinit var requestBuilder: RequestBuilder<Drawable>
    private lateinit var preloader: RecyclerViewPreloader<MediaObject>
    var layoutManager: MediaLayoutManager? = null
    var recyclerView: ScaleRecyclerView? = null
    private lateinit var noPhotosLayout: RelativeLayout
    private lateinit var gridItemDecoration: GridItemDecoration2
    private lateinit var selectTouchListener: SelectTouchListener
    lateinit var scrollBarLayout: FastScrollBar
    /**
     * The raw Y value captured at ACTION_DOWN on the scroll bar thumb. Each ACTION_MOVE measures
     * its drag distance from this value.
     */
    private var touchStartY = 0f
    /**
     * Captured at ACTION_DOWN as the last visible position minus one row. It is the base for
     * downward scroll-bar drags, while firstVisiblePosition is the base for upward drags.
     */
    private var scrollBaseOffset = 0
    private var firstVisiblePosition = 0
    /**
     * Both flags are checked before the delayed hide actually slides the scroll bar out.
     * isDragging means a finger is on the thumb, and isScrolling means the list itself is being
     * dragged.
     */
    private var isDragging = false
    private var isScrolling = false
    lateinit var backTopButton: View
    /**
     * Holds 1 when onCreate ran in landscape and 0 otherwise. It is passed to GridSpanCalculator
     * and selects which saved column key is written.
     */
    private var landscape = 0
    var inDetail = false
    /**
     * Copied from getDefaultTransitionMode in onCreate. When it is 1, onColumnCountChanged reloads
     * the data after a delay.
     */
    var transitionMode = -1
    var columnCount = 4
    /**
     * The adapter position of the last clicked or opened item. sharedElementCallback uses it to
     * find the view to map when the detail screen returns.
     */
    private var lastClickPosition = 0
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The selection in the order items were added. notifySelectionChanged copies it into
     * selectViewModel and reports its size in SelectSizeChangeEvent.
     */
    val selectedItems = mutableListOf<MediaItem>()
    /**
     * Scoped to this fragment, so the view model, and the selection last published into it,
     * survive configuration changes.
     */
    val selectViewModel: SelectViewModel by viewModels()

    /**
     * Starts at -1. Because of that, the first scroll-bar ACTION_MOVE after creation only records
     * a target and does not scroll.
     */
    private var dragTargetPosition = -1

    /**
     * The pixel size of one grid cell for the current column count. It is used as the thumbnail
     * size, the preload size and the decoration item height.
     */
    private var imageSize = 0

    /**
     * Kept from onCreateView so that subclasses can inflate extra views with the same inflater.
     */
    lateinit var mediaLayoutInflater: LayoutInflater


    /**
     * Implemented by a parent fragment that wants to own the back-to-top control. It takes over
     * only when hasBackTopHandler returns true.
     */
    interface OnMediaFragmentListener {
        fun setBackTopVisible(visible: Boolean)
        fun hasBackTopHandler(): Boolean = false
    }

    abstract fun initViews()
    abstract fun createAdapter(): MediaAdapter
    abstract fun getLayoutResId(): Int
    abstract fun refreshData()
    abstract fun onDestroyViewHook()

    open fun isItemClickable(): Boolean = true
    open fun usesScrollBar(): Boolean = false
    open fun supportsFastScroll(): Boolean = false
    open fun hasOwnBackHandler(): Boolean = true
    open fun shouldRefreshAllOnChange(): Boolean = false
    open fun shouldSendSelectionEvent(): Boolean = true
    open fun isSelectMode(): Boolean = false
    /**
     * Compares counts only, not which items are selected.
     */
    open fun isAllSelected(): Boolean = selectedItems.size == adapter.getCurrentList().size
    open fun supportsSharedTransition(): Boolean = false
    open fun isDetailOpen(): Boolean = inDetail
    open fun canSelect(): Boolean = true
    open fun onRestoreStateHook(savedInstanceState: Bundle) {}
    open fun getDefaultTransitionMode(): Int = -1
    open fun getDefaultColumnCount(): Int = GridConfig.getOrCreateInstance().spanCount
    open fun onColumnCountHook(column: Int) {}
    open fun onDataLoadedHook() {}
    /**
     * Posts the reload on the view, so nothing runs if the view is gone. For example, with
     * transitionMode 1, a pinch calls refreshData one second later.
     */
    open fun onColumnCountChanged(column: Int) {
        if (transitionMode == 1) {
            view?.postDelayed({
                refreshData()
            }, 1000)
        }
    }

    /**
     * Posts the event only when the subclass allows it, but always publishes a fresh copy of the
     * selection to selectViewModel.
     */
    open fun notifySelectionChanged() {
        if (shouldSendSelectionEvent()) {
            EventBus.getDefault().post(SelectSizeChangeEvent(selectedItems.size, isAllSelected()))
        }
        publishSelectedItems()
    }

    open fun onSelectionChangedHook() {}
    open fun onSelectionAllHook() {}
    open fun onSelectionCleared() {}

    /**
     * The base version only broadcasts the mode. Whether the fragment is in select mode is
     * answered by isSelectMode, which subclasses override.
     */
    open fun setSelectMode(isSelectMode: Boolean) {
        if (shouldSendSelectionEvent()) {
            EventBus.getDefault().post(SelectModeEvent(isSelectMode))
        }
    }

    /**
     * A value of -1 means no limit. isSelectionFull treats any other value as the maximum number
     * of selected items.
     */
    open fun getMaxSelectCount(): Int = -1
    open fun canSelectItem(mediaItem: MediaItem): Boolean = true

    open fun onItemSelectedHook(view: View, position: Int) {
    }
    open fun onScrollChanged(recyclerView: RecyclerView, dx: Int, dy: Int) {}

    /**
     * Installed as the activity's exit callback. When the detail activity returns, it maps the
     * transition onto the iv_image of the row tagged with the clicked item's id.
     */
    private val sharedElementCallback = object : SharedElementCallback() {

        override fun onCaptureSharedElementSnapshot(
            view: View?,
            matrix: Matrix?,
            screenBounds: RectF?,
        ): Parcelable {
            // Forces full opacity so the snapshot is not captured from a faded view.
            view?.setAlpha(1f)
            return super.onCaptureSharedElementSnapshot(view, matrix, screenBounds)
        }

        override fun onMapSharedElements(
            names: MutableList<String>,
            sharedElements: MutableMap<String, View>,
        ) {
            // If the item's row is not laid out, findViewWithTag returns null and the framework's
            // mapping is left unchanged.
            val itemAt = adapter.getItemAt(lastClickPosition)
            if (itemAt is MediaItem) {
                recyclerView?.findViewWithTag<View?>(itemAt.id)?.let { view ->
                    view.findViewById<View>(R.id.iv_image).also { imageView ->
                        imageView.transitionName?.let { shareName ->
                            names.clear()
                            names.add(shareName)
                            sharedElements.clear()
                            sharedElements.put(
                                shareName,
                                imageView
                            )
                        }
                    }
                }

            }
        }
    }

    /**
     * Publishes the whole current list, not just the clicked item. In select mode it goes to
     * GalleryState.selectedItems, otherwise to mediaItems. It then sets inDetail, which makes
     * onItemClick ignore further taps. The cast is unchecked, so non-MediaItem entries are not
     * filtered out.
     */
    @Suppress("UNCHECKED_CAST")
    open fun publishClickItem(clickItem: MediaItem?) {
        val list = adapter.getCurrentList() as List<MediaItem>
        if (isSelectMode()) {
            GalleryState.selectedItems.value = list
        } else {
            GalleryState.mediaItems.value = list
        }
        inDetail = true
    }

    /**
     * 进入图片详情
     */
    open fun openDetail(view: View, position: Int) {
        // The subclass simple name is sent as args-from-fragment. FragmentRequest and
        // ActivityReenterEvent carry it back, which lets only this subclass react.
        val tag = this::class.simpleName
        activity?.let { act ->
            val mediaItem =
                adapter.getItemAt(position) as? MediaItem ?: return
            // In multi-select with any limit other than 1, the current selection is also published
            // as albumItems.
            if (isSelectMode() && getMaxSelectCount() != 1) {
                GalleryState.albumItems.value = selectedItems
            }
            val detail = Intent(act, SelectDetailActivity::class.java)
            publishClickItem(mediaItem)
            publishPosition(position)

            // The fragment's own arguments bundle is reused and written into when it exists, so
            // its keys travel with the extras.
            val bundle = arguments ?: Bundle()
            bundle.putParcelable("args-items", mediaItem)
            bundle.putString("args-from-fragment", tag)
            bundle.putInt("args-max-select-count", getMaxSelectCount())
            detail.putExtras(bundle)
            // The clicked view is paired with the item id as its transition name.
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                act,
                Pair<View, String>(
                    view,
                    mediaItem.id.toString()
                )
            )
            // Uses request code 1. The result reaches onActivityResult directly or through
            // HomeActivityResultEvent.
            startActivityForResult(detail, 1, options.toBundle())
        }

    }

    /**
     * Writes to GalleryState.scrollPosition in select mode and to GalleryState.selectedCount
     * otherwise.
     */
    open fun publishPosition(position: Int) {
        if (isSelectMode()) {
            GalleryState.scrollPosition.value = position
        } else {
            GalleryState.selectedCount.value = position
        }
    }

    open fun onViewReadyHook(view: View) {
    }

    /**
     * The back callback is registered with this fragment as its lifecycle owner. It starts
     * disabled and is enabled only on entering select mode. The cast throws if the host activity
     * is not a ComponentActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity != null && hasOwnBackHandler()) {
            val activity = activity as ComponentActivity
            activity.onBackPressedDispatcher.addCallback(this, backPressedCallback)
        }
        placeholderDrawable = ContextCompat.getDrawable(context, R.drawable.ic_photo_default)
        defaultColumnCount = getDefaultColumnCount()
        // A null parent or a parent that does not implement the interface leaves listener null.
        parentFragment.let {
            if (it is OnMediaFragmentListener) {
                listener = it
            }
        }
    }

    /**
     * Prepares the return transition from detail. It records the item's index and postpones the
     * enter transition. If the row is off screen, it scrolls and starts the transition after the
     * next global layout, so the view exists for onMapSharedElements. For example, with rows 20 to
     * 39 visible and index 55, the scroll branch runs. An index outside the list returns before
     * anything is postponed.
     */
    fun scrollToSharedItem(shareResult: MediaItem) {
        adapter.indexOfMediaItem(shareResult).also { index ->
            if (index < 0 || index >= adapter.getCurrentList().size) return
            lastClickPosition = index
            val firstVisibleItemPosition =
                layoutManager?.findFirstVisibleItemPosition() ?: 0
            val lastVisibleItemPosition =
                layoutManager?.findLastVisibleItemPosition() ?: 0
            activity?.setExitSharedElementCallback(sharedElementCallback)
            activity?.supportPostponeEnterTransition()
            if (index < firstVisibleItemPosition || index > lastVisibleItemPosition) {
                recyclerView?.scrollToPosition(index)
                recyclerView?.requestLayout()
                recyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removes itself first, so the transition starts only once.
                        recyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        activity?.supportStartPostponedEnterTransition()
                    }
                })
            } else {
                activity?.supportStartPostponedEnterTransition()
            }

        }
    }

    /**
     * Goes through the parent listener when it handles the control, otherwise hides the local
     * button. It does nothing when the control is already hidden.
     */
    private fun hideBackTopButton() {
        if (!isLoading) {
            return
        }
        isLoading = false
        listener.let {
            if (it?.hasBackTopHandler() == true) {
                it.setBackTopVisible(false)
            } else {
                backTopButton.visibility = View.GONE
            }
        }
    }

    private fun showBackTopButton() {
        if (isLoading) {
            return
        }
        isLoading = true
        listener.let {
            if (it?.hasBackTopHandler() == true) {
                it.setBackTopVisible(true)
            } else {
                backTopButton.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Empties the selection but keeps select mode, unlike exitSelectMode. refreshAll redraws every
     * row's selected state.
     */
    fun clearSelection() {
        selectedItems.clear()
        notifySelectionChanged()
        onSelectionChangedHook()
        adapter.refreshAll()
    }

    /**
     * Keys are prefixed with the subclass simple name, matching onSaveInstanceState. A saved
     * select mode re-enables the back callback so that back exits it.
     */
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            val tag = javaClass.simpleName
            if (it.getBoolean("${tag}key-select-mode", false)) {
                backPressedCallback.isEnabled = true
            }
            inDetail = it.getBoolean("${tag}key-in-detail")
            onRestoreStateHook(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditorGo2Home(event: EditorGoHomeEvent) {
        inDetail = false
        Glide.with(this).resumeRequests()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityResultEvent(event: HomeActivityResultEvent) {
        onActivityResult(event.requestCode, event.resultCode, event.data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDetailActivityFinishEvent(event: FragmentRequest) {
        if (event.tag == this::class.simpleName) {
            if (!event.shouldAnimate) {
                inDetail = false
                Glide.with(this).resumeRequests()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemoryUpdatedEvent(event: MemoryUpdatedEvent) {
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityReenterEvent(event: ActivityReenterEvent<MediaItem>) {
        if (event.fromFragment == this::class.simpleName) {
            scrollToSharedItem(event.data)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshSharedElementCallback(event: EmptyActionEvent) {
        activity?.setExitSharedElementCallback(sharedElementCallback)
    }

    override fun onResume() {
        super.onResume()
        // Re-sends the count and the selection after the fragment returns to the front, so
        // subscribers show current values.
        if (isSelectMode()) {
            notifySelectionChanged()
        }
    }

    /**
     * Writes the column count under the key for the current orientation only. getSavedColumnCount
     * treats the missing key as 0.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val tag = javaClass.simpleName
        outState.putBoolean("${tag}key-select-mode", isSelectMode())
        if (isSelectMode()) {
            publishSelectedItems()
        }
        if (landscape == 1) {
            outState.putInt(
                "${tag}key-column-land",
                columnCount
            )
        } else {
            outState.putInt(
                "${tag}key-column-portrait",
                columnCount
            )
        }
        outState.putBoolean("${tag}key-in-detail", inDetail)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onSelectedChangedEvent(event: MediaItemEvent) {
        if (isResumed || !isSelectMode()) {
            return
        }
        if (event.position == 0) {
            selectedItems.add(event.mediaItem)
        } else {
            val index: Int = selectedItems.indexOf(event.mediaItem)
            if (index in 0 until selectedItems.size) {
                selectedItems.removeAt(index)
            }
        }
        val position: Int = adapter.indexOfMediaItem(event.mediaItem)
        if (position in 0 until adapter.itemCount) {
            adapter.notifyItemChanged(position)
            notifySelectionChanged()
        }
    }

    /**
     * Registers for EventBus before building views. initRecyclerView must run before
     * initScrollBar, onViewReadyHook and initViews, because those use recyclerView and the
     * lateinit adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.fitsSystemWindows = !fullScreen
        EventBusHelper.register(this)
        initRecyclerView(view)
        if (usesScrollBar()) {
            initScrollBar(view)
            initBackTop(view)
        }
        noPhotosLayout = view.findViewById(R.id.cgallery_no_photos_layout)
        onViewReadyHook(view)
        initViews()
        activity?.setExitSharedElementCallback(sharedElementCallback)
        // Only fragments whose default transition mode is 1 load ads. Each ads update becomes the
        // adapter's extra items and redraws the list.
        if (getDefaultTransitionMode() == 1) {
            val adCache = AdCache.acquire()
            adCache.loadAds(view.context)
            adCache.getAdsLiveData().observe(viewLifecycleOwner) {
                adapter.setExtraItems(it)
                adapter.refreshAll()
            }
        }
        // Restores the selection from the view model's first value, which after recreation is the
        // selection published before. The observer then removes itself, so later publishes do not
        // overwrite selectedItems.
        if (isSelectMode()) {
            val mediaItemsData = selectViewModel.mediaItems
            mediaItemsData.observe(viewLifecycleOwner) {
                selectedItems.clear()
                selectedItems.addAll(it)
                GalleryState.albumItems.value = selectedItems
                notifySelectionChanged()
                onDataLoadedHook()
                mediaItemsData.removeObservers(viewLifecycleOwner)
            }
        }
    }

    /**
     * Converts a saved column count to the current orientation. A missing portrait key yields the
     * fallback, and a saved portrait count seen in landscape goes through getSizeForSpan. A saved
     * landscape count overrides that result, and in portrait it goes through findNearestSpan. For
     * example, a count of 4 saved in portrait and restored in landscape gives getSizeForSpan(4).
     */
    fun getSavedColumnCount(
        savedInstanceState: Bundle,
        fallback: Int,
    ): Int {
        val tag = javaClass.simpleName
        val portrait =
            savedInstanceState.getInt("${tag}key-column-portrait")
        val portraitColumn = if (portrait == 0) fallback
            else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            GridSpanCalculator.getSizeForSpan(portrait) else portrait
        val landscape =
            savedInstanceState.getInt("${tag}key-column-land")
        val column = if (landscape == 0) portraitColumn
            else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
            GridSpanCalculator.findNearestSpan(landscape) else landscape
        return column
    }

    /**
     * Announces the destruction so other registered fragments reclaim the shared-element callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(EmptyActionEvent(0))
    }

    /**
     * Subclasses may return null to turn off pinch-to-change columns.
     */
    open fun createScaleListener(): ScaleRecyclerView.ZoomListener? = MediaScaleListener(this)


    /**
     * Unregisters here to mirror the registration in onViewCreated, so events arrive only while
     * the view exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
        onDestroyViewHook()
    }

    /**
     * Orientation is read once here. The column count starts from the default, is converted for
     * landscape, and is then replaced by any saved value. Sizes are derived from the final count.
     * refreshData runs before onCreateView, so adapter and recyclerView are not initialized at
     * that point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        landscape = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 1 else 0
        var column = getDefaultColumnCount()
        if (landscape == 1) {
            column = GridSpanCalculator.getSizeForSpan(column)
        }
        columnCount = column
        if (savedInstanceState != null) {
            column = getSavedColumnCount(savedInstanceState, column)
            columnCount = column
        }
        imageSize = GridSpanCalculator.calculateItemWidthWithSpacing(columnCount, landscape)
        itemSize = GridSpanCalculator.calculateItemSize(imageSize, landscape)
        restoreState(savedInstanceState)
        transitionMode = getDefaultTransitionMode()
        arguments?.let {
            fullScreen = it.getBoolean("key-full-screen", false)
        }
        refreshData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mediaLayoutInflater = inflater
        return inflater.inflate(getLayoutResId(), container, false)
    }

    /**
     * A single Glide request builder is created and handed to every holder through
     * getThumbnailRequest. The layout manager must exist before the adapter's span lookup is
     * created from it.
     */
    fun initRecyclerView(view: View) {
        requestBuilder = Glide.with(this).asDrawable()
        recyclerView = view.findViewById(R.id.media_item_recycler_view)
        recyclerView?.let {
            it.setChangeAnimationsEnabled(false)
        }
        // 使用自定义LayoutManager
        layoutManager = MediaLayoutManager(view.context, columnCount)
        recyclerView?.layoutManager = layoutManager
        adapter = createAdapter()
        recyclerView?.adapter = adapter

        // 设置SpanSizeLookup
        layoutManager?.let { layoutManager ->
            layoutManager.spanSizeLookup = adapter.createSpanSizeLookup(layoutManager)
        }

        adapter.thumbnailSize = imageSize
        val itemMargin = AppUtils.getPixelSize(view.context, R.dimen.item_media_spacing)
        gridItemDecoration = GridItemDecoration2(itemMargin)
        gridItemDecoration.itemHeight = imageSize
        recyclerView?.addItemDecoration(gridItemDecoration)
        // Preloads columnCount × 10 items at the cell size, for example 40 items for 4 columns.
        // The view cache is sized to the same count.
        preloader = RecyclerViewPreloader(
            Glide.with(this),
            this.adapter,
            FixedPreloadSizeProvider(imageSize, imageSize),
            columnCount * 10
        )
        recyclerView?.addOnScrollListener(preloader)
        recyclerView?.setItemViewCacheSize(columnCount * 10)

        recyclerView?.onScaleListener = createScaleListener()
        val itemFactory = RecyclerViewItemFactory(view.context, adapter, columnCount * 10, this.lifecycleScope)
        adapter.itemFactory = itemFactory
        recyclerView?.addOnScrollListener(itemFactory)
        // 初始化时更新大网格标志
        updateLargeGridFlag(columnCount)
        // selectTouchListener is created only when canSelect returns true. onItemBound touches it
        // only under that same condition.
        if (canSelect()) {
            selectTouchListener = SelectTouchListener.create(requireContext(), object :
                SelectReceiver {
                override fun setSelected(
                    position: Int,
                    selected: Boolean,
                ) {
                    selectPosition(position, selected)
                }

                // Drag selection skips positions that do not hold a MediaItem.
                override fun isIndexSelectable(position: Int): Boolean = adapter.getItemAt(position) is MediaItem

                override fun isSelected(position: Int): Boolean = isSelectedAt(position)

                override fun getItemCount(): Int = adapter.itemCount
            }, null)

            recyclerView?.addOnItemTouchListener(selectTouchListener)
        }

    }

    /**
     * 更新大网格标志
     */
    fun updateLargeGridFlag(spanCount: Int) {
        largeGrid = try {
            if (ScreenUtils.isLandscape(requireContext())) {
                val threshold = GridSpanCalculator.getSizeForSpan(5)
                spanCount > threshold
            } else {
                spanCount > 5
            }
        } catch (e: IllegalStateException) {
            spanCount > 5
        }
    }

    /**
     * Null and non-media positions count as not selected.
     */
    private fun isSelectedAt(position: Int): Boolean {
        val itemAt = adapter.getItemAt(position)
        return itemAt?.let {
            if (it is MediaItem) {
                selectedItems.contains(it)
            } else false
        } ?: false
    }

    /**
     * Shows the empty-state layout when isEmpty is true and removes it from layout otherwise.
     */
    fun setNoPhotosVisible(isEmpty: Boolean) {
        if (isEmpty) {
            noPhotosLayout.visibility = View.VISIBLE
        } else {
            noPhotosLayout.visibility = View.GONE
        }
    }

    /**
     * Binds the scroll bar to the list. Fast-scroll fragments keep its data hidden until the thumb
     * is touched.
     */
    fun initScrollBar(view: View) {
        scrollBarLayout = view.findViewById(R.id.scrollbar_lay)
        scrollBarLayout.inflateScrollBar()
        recyclerView?.let { scrollBarLayout.setRecyclerView(it) }
        if(supportsFastScroll()) {
            scrollBarLayout.hideData()
        }
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // firstPosition holds the last completely visible index and lastPosition the
                    // first. The bar appears only when the list does not fit on one screen.
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        isScrolling = true
                        // 检查是否需要显示滚动条
                        val layoutManager = recyclerView.layoutManager
                        if (layoutManager is LinearLayoutManager) {
                            val firstPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                            val lastPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                            // 如果内容不足一屏，不显示滚动条
                            if (firstPosition < adapter.itemCount - 1 || lastPosition > 0) {
                                if (scrollBarLayout.visibility != View.VISIBLE) {
                                    scrollBarLayout.visibility = View.VISIBLE
                                }
                                scrollBarLayout.translationX = 0f
                            }
                        }
                    }

                    // Restarts a one-second hide timer. The timer is re-checked when it fires, so
                    // a new drag or scroll keeps the bar visible.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        isScrolling = false
                        // 若不是拖动状态下，一秒后隐藏滚动条
                        if (!isDragging) {
                            handler.removeCallbacksAndMessages(null)
                            handler.postDelayed({
                                if (!isDragging && !isScrolling) {
                                    animateScrollBarOut()
                                }
                            }, 1000)
                        }
                        val layoutManager = recyclerView.layoutManager
                        if (layoutManager is LinearLayoutManager) {
                            // The back-to-top control appears whenever the first completely
                            // visible item is past position 0.
                            val lastVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                            if (lastVisibleItemPosition > 0) {
                                showBackTopButton()
                            } else {
                                hideBackTopButton()
                            }
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Runs the subclass hook first, then moves the thumb to match the list.
                onScrollChanged(recyclerView, dx, dy)
                scrollBarLayout.syncScrollBar()
            }

        })
        // The item list is re-sent whenever the scroll bar's bottom edge moves, which happens when
        // its height changes.
        scrollBarLayout.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            val height = bottom - oldBottom
            if (height != 0) {
                // 滚动条布局尺寸发生了变化
                scrollBarLayout.setItems(adapter.getCurrentList())
            }
        }

        scrollBarLayout.getScrollbar().setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent?): Boolean {
                event?.let {
                    when (it.actionMasked) {
                        // Expands the app bar, disables the pager for the drag, and records the
                        // start Y and both base positions. For example, with the last visible
                        // position at 59 and 4 columns, scrollBaseOffset is 55.
                        MotionEvent.ACTION_DOWN -> {
                            EventBus.getDefault().post(HomeAppbarExpandEvent())
                            if(supportsFastScroll()) {
                                scrollBarLayout.showLabels()
                            }
                            EventBus.getDefault().post(ViewPagerEnabledEvent(false))
                            isDragging = true
                            touchStartY = it.rawY
                            scrollBaseOffset =
                                layoutManager?.findLastVisibleItemPosition()
                                    ?.minus(layoutManager?.spanCount ?: 0) ?: 0
                            // 记录点击时第一个可见的位置
                            firstVisiblePosition =
                                layoutManager?.findFirstVisibleItemPosition() ?: 0
                        }

                        // Maps the finger distance to item counts. With 1000 items, a 2000 px bar
                        // and a 300 px downward drag, the ratio is 0.15, which gives 150 positions
                        // past base 55, so the target is 205. Upward drags add from
                        // firstVisiblePosition instead.
                        MotionEvent.ACTION_MOVE -> {
                            isDragging = true
                            val dragDistance = (it.rawY - touchStartY)
                            val heightRatio = dragDistance / scrollBarLayout.height
                            // 计算目标位置
                            val scrollRatio = (adapter.itemCount * heightRatio).toInt()
                            // 根据滚动方向选择合适的基准位置
                            val baseOffset =
                                if (scrollRatio > 0) scrollBaseOffset else firstVisiblePosition
                            var targetPosition = baseOffset + scrollRatio

                            // 边界检查
                            if (targetPosition < 0) targetPosition = 0
                            // Negative targets clamp to 0, and targets above itemCount become
                            // itemCount - 1.
                            if (targetPosition > adapter.itemCount) targetPosition =
                                adapter.itemCount - 1
                            if (dragTargetPosition >= 0 && dragTargetPosition != targetPosition) {
                                recyclerView?.scrollToPosition(targetPosition)
                                // Glide is paused for jumps of more than two rows, for example
                                // more than 8 positions with 4 columns. It is resumed when the
                                // target stops changing.
                                if (abs(targetPosition - dragTargetPosition) > columnCount * 2) {
                                    Glide.with(v.context).pauseRequests()
                                }
                                if (targetPosition != 0 && dragTargetPosition < targetPosition) {
                                    showBackTopButton()
                                }
                            } else {
                                Glide.with(v.context).resumeRequests()
                            }
                            dragTargetPosition = targetPosition
                        }

                        else -> {
                            // Every other action, including UP and CANCEL, ends the drag. It
                            // resumes Glide, re-enables the pager, schedules the hide and drops
                            // back-to-top when at the top.
                            Glide.with(v.context).resumeRequests()
                            isDragging = false
                            scrollBarLayout.hideLabels()
                            EventBus.getDefault().post(ViewPagerEnabledEvent(true))
                            handler.removeCallbacksAndMessages(null)
                            handler.postDelayed({
                                if (!isDragging && !isScrolling) {
                                    animateScrollBarOut()
                                }
                            }, 1000)
                            if (layoutManager?.findFirstCompletelyVisibleItemPosition() == 0) {
                                hideBackTopButton()
                            }
                        }
                    }
                }
                // Consumes every non-null event so the thumb keeps the gesture.
                return event != null
            }

        })

    }

    /**
     * When the fragment is not resumed, the bar is hidden at once. Otherwise it slides out by its
     * own width over 500 ms, leftward in right-to-left layouts. Frames are skipped while the list
     * scrolls, and the final frame hides the bar and resets its offset.
     */
    private fun animateScrollBarOut() {
        if (!isResumed) {
            scrollBarLayout.visibility = View.GONE
            return
        }
        var translationX = scrollBarLayout.width.toFloat()
        context?.let {
            translationX *= if (it.isRtl()) -1 else 1
        }
        ValueAnimator.ofFloat(0f, translationX).run {
            addUpdateListener {
                if (!isScrolling) {
                    val value = it.animatedValue as Float
                    scrollBarLayout.translationX = value
                    if (value == translationX) {
                        scrollBarLayout.visibility = View.GONE
                        scrollBarLayout.translationX = 0f
                    }
                }
            }
            setDuration(500)
            start()
        }
    }

    fun initBackTop(view: View) {
        backTopButton = view.findViewById(R.id.back_top)
        backTopButton.setOnClickListener {
            scrollToTop()
        }
    }

    /**
     * Far from the top, the list first jumps so the smooth scroll covers a short distance. Far
     * means past 10 rows and more than two screens down. For example, on a 2000 px screen with 4
     * columns and 100 as the first visible position, the list jumps to item 0 offset 4000 px
     * above, then animates to the top.
     */
    fun scrollToTop() {
        val realHeight =
            context?.resources?.displayMetrics?.heightPixels ?: 0
        val firstVisiblePosition =
            layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
        if (firstVisiblePosition > (layoutManager?.spanCount
                ?: 0) * 10 && (recyclerView?.computeVerticalScrollOffset() ?: 0) > realHeight * 2
        ) {
            layoutManager?.scrollToPositionWithOffset(0, -realHeight * 2)
        }
        recyclerView?.smoothScrollToPosition(0)
    }

    fun getSelectedCount(): Int {
        return selectedItems.size
    }

    /**
     * Applies no limit check, which selectPosition does. Posts MediaItemEvent 0 for an add and 1
     * for a removal, and returns early when the state already matches so nothing is redrawn.
     */
    fun setItemSelected(
        position: Int,
        selected: Boolean,
    ) {
        val mediaItem = adapter.getItemAt(position) ?: return
        if (mediaItem is MediaItem) {
            val contains = selectedItems.contains(mediaItem)
            if (selected && !contains) {
                selectedItems.add(mediaItem)
                EventBus.getDefault().post(MediaItemEvent(0, mediaItem))
            } else if (!selected && contains) {
                selectedItems.remove(mediaItem)
                EventBus.getDefault().post(MediaItemEvent(1, mediaItem))
            } else {
                return
            }
            adapter.notifyItemChanged(position)
            notifySelectionChanged()
        }
    }

    /**
     * The drag-selection entry point. Once the limit is reached, adding is refused with a toast,
     * but deselecting still works.
     */
    private fun selectPosition(
        position: Int,
        selected: Boolean,
    ) {
        if (selected && isSelectionFull()) {
            return
        }
        setItemSelected(position, selected)
    }

    /**
     * Out-of-range or unchanged counts are ignored. The preloader is replaced because its size and
     * count are fixed when it is built, and the old listener is removed first so only one
     * preloader stays attached. Every row is rebound at the new size. The column hook runs only in
     * portrait.
     */
    fun changeColumnCount(column: Int) {
        if (!GridSpanCalculator.isSizeInRange(column, landscape) || columnCount == column) {
            return
        }
        columnCount = column
        imageSize = GridSpanCalculator.calculateItemWidthWithSpacing(column, landscape)
        itemSize = GridSpanCalculator.calculateItemSize(imageSize, landscape)
        gridItemDecoration.itemHeight = imageSize
        adapter.thumbnailSize = imageSize
        if (recyclerView != null) {
            recyclerView?.removeOnScrollListener(this.preloader)
        }
        this.preloader = RecyclerViewPreloader(
            Glide.with(this),
            this.adapter,
            FixedPreloadSizeProvider(imageSize, imageSize),
            columnCount * 10
        )
        recyclerView?.addOnScrollListener(preloader)
        recyclerView?.setItemViewCacheSize(columnCount * 10)
        layoutManager?.spanCount = column
        // 更新大网格标志
        updateLargeGridFlag(column)
        
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
        recyclerView?.invalidateItemDecorations()
        if (landscape == 0) {
            onColumnCountHook(column)
        }
        onColumnCountChanged(column)
    }

    /**
     * Starts disabled. It is enabled on entering select mode, and on back it leaves select mode
     * and disables itself, so the next back reaches the activity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (isSelectMode()) {
                exitSelectMode()
                isEnabled = false
            }
        }
    }

    /**
     * Posted to the main-thread handler, so it runs after the current event finishes.
     */
    fun exitSelectMode() {
        handler.post {
            setSelectMode(false)
            selectedItems.clear()
            notifySelectionChanged()
            onSelectionCleared()
            backPressedCallback.isEnabled = false
            adapter.refreshAll()
        }
    }

    /**
     * 移除选择项
     */
    fun removeFromSelection(mediaItem: MediaItem) {
        if (selectedItems.contains(mediaItem)) {
            selectedItems.remove(mediaItem)
            // 更新ViewModel
            selectViewModel.mediaItems.value = ArrayList<MediaItem>(selectedItems)
            // 刷新相关项
            if (shouldRefreshAllOnChange()) {
                adapter.notifyItemChanged(adapter.indexOfMediaItem(mediaItem))
                for (item in selectedItems) {
                    adapter.notifyItemChanged(adapter.indexOfMediaItem(item))
                }
            } else {
                val first =
                    layoutManager?.findFirstVisibleItemPosition() ?: 0
                val last =
                    layoutManager?.findLastVisibleItemPosition() ?: 0
                adapter.notifyItemRangeChanged(first, last - first + 1)
            }

        }
    }

    /**
     * Publishes a new list each time, so observers never hold the live selectedItems list.
     */
    private fun publishSelectedItems() {
        selectViewModel.mediaItems.let { liveData ->
            liveData.value = ArrayList<MediaItem>().apply {
                addAll(selectedItems)
            }
        }
    }

    /**
     * 全选对象
     */
    fun selectAll() {
        selectedItems.clear()
        for (index in 0 until adapter.itemCount) {
            val item = adapter.getItemAt(index)
            if (item is MediaItem) {
                selectedItems.add(item)
            }
        }
        notifySelectionChanged()
        onSelectionAllHook()
        adapter.refreshAll()
    }

    /**
     * 判断是否不能再选了
     */
    private fun isSelectionFull(): Boolean {
        val maxSelectCount = getMaxSelectCount()
        val selectedCount = getSelectedCount()
        val isFull = maxSelectCount != -1 && selectedCount >= maxSelectCount
        if (isFull) {
            showSelectLimitToast()
        }
        return isFull
    }

    fun showSelectLimitToast() {
        ToastUtils2.showLimitToast(context, getMaxSelectCount())
    }
    /**
     * Any result from a started activity suppresses ads, whatever the code or data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setAdsSuppressed(true)
    }

    // 详情页打开时，列表变化后重新发布列表
    val listChangedListener = AsyncListDiffer.ListListener<MediaObject> { _, _ ->
        if (isDetailOpen()) {
            publishClickItem(null)
        }
    }

    /**
     * Adapter callbacks answered from this fragment's state.
     */
    val itemClickListener = object : MediaHolderListener {

        override fun getItemViewType(mediaItem: MediaItem): Int {
            // The item's index in the selection, or -1 when it is not selected.
            return selectedItems.indexOf(mediaItem)
        }

        override fun isSelectionMode(): Boolean {
            return largeGrid
        }

        override fun getPlaceholder(): Drawable? {
            return placeholderDrawable
        }

        override fun getThumbnailRequest(): RequestBuilder<Drawable> {
            return requestBuilder
        }

        override fun getSpanCount(): Int {
            return getMaxSelectCount()
        }

        override fun getColumnCount(): Int {
            // The live span count, or 0 before the layout manager exists.
            return layoutManager?.spanCount ?: 0
        }

        override fun isEnabled(): Boolean {
            return supportsSharedTransition()
        }

        override fun isSelectable(position: Int): Boolean {
            return true
        }

        override fun isMultiSelectable(): Boolean {
            return isSelectMode()
        }

        override fun isItemSelectable(position: Int): Boolean {
            return isSelectedAt(position)
        }

        // Taps are ignored while the detail screen is marked open. In select mode a tap toggles
        // the item, otherwise the subclass hook handles it.
        override fun onItemClick(
            itemView: View,
            position: Int,
        ) {
            if (isDetailOpen()) {
                return
            }
            if (isSelectMode()) {
                toggleSelectionAt(position)
            } else {
                lastClickPosition = position
                return onItemSelectedHook(itemView, position)
            }
        }

        // Starts selection from this item when not yet in select mode. It enables the back
        // callback and then begins drag selection at the position. When the limit is reached,
        // nothing starts.
        override fun onItemBound(
            itemView: View,
            position: Int,
        ) {
            if (!isItemClickable()) {
                return
            }
            if (canSelect() && !isSelectionFull()) {
                if (!isSelectMode()) {
                    setSelectMode(true)
                    toggleSelectionAt(position)
                    backPressedCallback.isEnabled = true
                    adapter.refreshAll()
                }
                selectTouchListener.setIsActive(true, position)
            }
        }

        override fun onItemSelected(position: Int) {
        }

        override fun onItemLongClick(
            itemView: View,
            position: Int,
        ) {
            // Records the position so the return transition maps the right view, then opens
            // detail.
            lastClickPosition = position
            openDetail(itemView, position)
        }
    }

    /**
     * Removing is always allowed and posts MediaItemEvent 1. Adding is blocked by canSelectItem or
     * a full selection. The row and the selection event are refreshed even when an add was
     * refused.
     */
    private fun toggleSelectionAt(position: Int) {
        val itemAt = adapter.getItemAt(position) ?: return
        if (itemAt is MediaItem) {
            if (!canSelectItem(itemAt)) {
                return
            }
            if (selectedItems.contains(itemAt)) {
                selectedItems.remove(itemAt)
                EventBus.getDefault().post(MediaItemEvent(1, itemAt))
                if (shouldRefreshAllOnChange()) {
                    for (selectedItem in selectedItems) {
                        adapter.notifyItemChanged(adapter.indexOfMediaItem(selectedItem))
                    }
                }
            } else {
                if (!isSelectionFull()) {
                    selectedItems.add(itemAt)
                    EventBus.getDefault().post(MediaItemEvent(0, itemAt))
                }
            }

            adapter.notifyItemChanged(position)
            notifySelectionChanged()
        }
    }

    /** Pinching the grid: zooming in shows one column fewer, zooming out one more. */
    class MediaScaleListener(private val fragment: BaseMediaFragment) : ScaleRecyclerView.ZoomListener {
        override fun onZoomIn() {
            changeBy(-1)
        }

        override fun onZoomOut() {
            changeBy(1)
        }

        private fun changeBy(delta: Int) {
            val before = fragment.columnCount
            fragment.changeColumnCount(before + delta)
            if (fragment.columnCount != before) {
                fragment.onColumnCountChanged(fragment.columnCount)
            }
        }
    }
}
