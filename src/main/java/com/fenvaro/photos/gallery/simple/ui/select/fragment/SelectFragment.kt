/*
 * Hosts a media picker screen made of a drop-down album card, optional media-type tabs, a child
 * SelectListFragment that shows the grid, and a horizontal strip of picked items that can be
 * reordered by dragging. Picks arrive from the grid as EventBus MediaItemEvents and are kept in
 * selectedItems. They are mirrored into the strip and published to SelectViewModel so they survive
 * recreation. onCreate derives the tab and priority media types from the arguments, onCreateView
 * builds the views, and onViewCreated creates or reattaches the child fragment and starts
 * observing albums. confirmSelection either returns URIs, paths and MIME types as the activity
 * result or hands them to a callback.
 */
package com.fenvaro.photos.gallery.simple.ui.select.fragment

import android.animation.ValueAnimator
import android.app.Activity
import android.content.ClipData
import android.content.ClipDescription
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.common2.AppUtils
import app.common2.EventBusHelper
import app.common2.PermissionUtils
import app.event.EmptyResultEvent
import app.event.ItemSelectedEvent
import app.event.MediaItemEvent
import app.flag.Flag
import app.gallery.album.AlbumAdapter
import app.gallery.album.BaseAlbumAdapter
import app.gallery.utils.CommonUtils
import camera.CallbackUtils
import com.airbnb.lottie.LottieAnimationView
import com.fenvaro.photos.gallery.base.ui.R as BaseR
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.R
import com.fenvaro.photos.gallery.simple.ext.addFragment
import com.fenvaro.photos.gallery.simple.ext.forEachFragment
import com.fenvaro.photos.gallery.simple.viewmodel.BaseViewModel
import com.fenvaro.photos.gallery.simple.viewmodel.SelectViewModel
import com.google.android.material.tabs.TabLayout
import gallery.listeners2.ViewSelectionListener
import gallery.select.adapter.SelectedListAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import photos.animation.SlideItemAnimator
import java.util.Collections

class SelectFragment : Fragment(), View.OnClickListener {

    /**
     * Both view models are activity-scoped, so a selection published here outlives this fragment's
     * view and instance.
     */
    private val baseViewModel by activityViewModels<BaseViewModel>()
    private val selectViewModel by activityViewModels<SelectViewModel>()

    private lateinit var albumCard: ViewGroup
    private lateinit var albumCardMask: View
    /**
     * False while the album card slide animation runs; taps on the mask and on the up/down toggle
     * are ignored until it turns true again.
     */
    private var albumCardIdle = true
    private lateinit var albumAdapter: BaseAlbumAdapter
    private lateinit var selectListFragment: SelectListFragment
    // 1 = all, 2 = image, 4 = video
    private var tabMediaType = 1
    /**
     * Type listed first in the tabs and passed to the grid. When tabs are shown it follows the
     * selected tab, while tabMediaType keeps the type the picker was opened with.
     */
    private var priorityMediaType = 1
    private var selectedAlbum: AlbumItem? = null
    private var filterOutGif = false
    private var minSelectCount = 1
    /**
     * Upper bound on picks. At 1, a pick confirms at once and the multi layout is not made
     * visible; at -1, updateMultiTips shows its own tip text.
     */
    private var maxSelectCount = 9
    private var containVideo4K = true
    private var finishActivity = true
    /**
     * Passed back untouched to the external callback when the activity is not finished.
     */
    private var selectBundle: Bundle? = null
    private lateinit var popupText: TextView
    private lateinit var upDownImage: ImageView
    private lateinit var upDownLayout: ViewGroup
    private lateinit var multiLayout: ViewGroup
    private lateinit var multiTipsText: TextView
    private lateinit var multiNextButton: ImageView
    private lateinit var multiCountText: TextView
    private lateinit var lottieAnimator: LottieAnimationView
    private lateinit var needMorePermissionTips: View
    /**
     * Ordered picks. The same list is handed to SelectedListAdapter and changed in place, each
     * change followed by the matching notify call, and this order is what confirmSelection
     * returns.
     */
    private val selectedItems = mutableListOf<MediaItem>()
    private lateinit var selectedAdapter: SelectedListAdapter
    private lateinit var selectedLayoutManager: LinearLayoutManager
    /**
     * Lets the first album list delivery hide the card once; later deliveries only refresh the
     * adapter.
     */
    private var firstAlbumLoad = true
    /**
     * Requested camera button; updateSelectListFragment narrows it per tab.
     */
    private var containCameraButton = false
    private var containSample = false
    private var fullScreen = false

    /**
     * Picking an album reloads the grid for it, closes the card and resets the arrow state, then
     * shows the album's localized name in the header.
     */
    private val albumClickListener = object : ViewSelectionListener {
        override fun onItemClick(view: View, position: Int) {
            // A position with no album yields null and is ignored.
            val album = albumAdapter.getItemAt(position) ?: return
            selectedAlbum = album
            updateSelectListFragment()
            upDownImage.isSelected = false
            animateAlbumCard(false)
            context?.let {
                popupText.text = album.getLocalizedName(it)
            }
        }

        override fun onItemSelected(position: Int) {

        }
    }

    /**
     * Tapping a picked thumbnail removes it: the grid is told first so its checked state clears,
     * then the strip's list and adapter are updated and the count is refreshed.
     */
    private val selectedItemClickListener = object : ViewSelectionListener {
        override fun onItemClick(view: View, position: Int) {
            // The bounds check drops taps that arrive with a stale or negative index.
            if (position in 0..selectedItems.lastIndex) {
                val item = selectedItems[position]
                selectListFragment.removeFromSelection(item)
                selectedItems.removeAt(position)
                selectedAdapter.notifyItemRemoved(position)
                updateSelectedCount()
            }
        }

        override fun onItemSelected(position: Int) {

        }
    }

    /**
     * Drag-only reordering for the picked strip; the swipe flags are 0, so items cannot be swiped
     * away and onSwiped stays empty.
     */
    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {

        var i = 0
        var j = 0

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            return ItemTouchHelper.Callback.makeMovementFlags(12, 0)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // onMove fires each time the dragged item passes over a target, so the swap moves it
            // one step at a time; for example, dragging A in [A,B,C] past B and then C gives
            // swap(0,1) → [B,A,C] and then swap(1,2) → [B,C,A].
            i = viewHolder.absoluteAdapterPosition
            j = target.absoluteAdapterPosition
            if (i != j) {
                if (selectedItems.isNotEmpty()) {
                    Collections.swap(selectedItems, i, j)
                    // The grid's own order is swapped in step, so both lists stay in the same
                    // order.
                    selectListFragment.swapItems(i, j)
                }
                selectedAdapter.notifyItemMoved(i, j)
            }
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }
    })

    /**
     * Reads tabMediaType, priorityMediaType, maxSelectCount and selectedAlbum, so it must run
     * after onCreate has set them; it ends by syncing the tip text and the count.
     */
    private fun initViews(view: View) {
        view.findViewById<View>(R.id.select_close).setOnClickListener(this)
        albumCard = view.findViewById(R.id.select_album_card)
        albumCardMask = view.findViewById(R.id.select_album_card_mask)
        albumCardMask.setOnClickListener(this)
        upDownImage = view.findViewById(R.id.select_up_down)
        upDownLayout = view.findViewById(R.id.select_up_down_layout)
        upDownLayout.setOnClickListener(this)
        lottieAnimator = view.findViewById(R.id.select_lottie_animation)
        // The flag lives in the companion object, so once any instance turns the hint off, later
        // instances hide it without playing it.
        if (lottieEnabled) {
            lottieAnimator.playAnimation()
        } else {
            lottieAnimator.isVisible = false
        }
        popupText = view.findViewById(R.id.select_popup_txt_single)
        multiNextButton = view.findViewById(R.id.cgallery_select_multi_next)
        multiNextButton.setOnClickListener(this)
        // Starts disabled; updateSelectedCount enables it once the minimum is reached.
        multiNextButton.isEnabled = false
        // Tabs are only built when the picker allows all types; with a single type there is
        // nothing to switch between.
        if (tabMediaType == 1) {
            val tabLayout = view.findViewById<TabLayout>(R.id.select_tab_layout)
            tabLayout.isVisible = true
            // Each tab's tag is its string resource id, which onTabSelected maps back to a type;
            // for example, priorityMediaType 4 gives Video, Photo, All.
            getTabTitles(priorityMediaType).forEach {
                tabLayout.addTab(tabLayout.newTab().apply {
                    setText(it)
                    setTag(it)
                })
            }
            // The listener is attached after the tabs are added, so building them does not trigger
            // a reload. A tab change only updates priorityMediaType; tabMediaType stays 1.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        priorityMediaType = when (it.getTag()) {
                            BaseR.string.cgallery_video_edit_picker_photo -> {
                                2
                            }

                            BaseR.string.cgallery_video_edit_picker_video -> {
                                4
                            }

                            else -> {
                                1
                            }
                        }
                        updateSelectListFragment()
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
        }
        selectedAlbum?.let {
            popupText.text = it.getLocalizedName(popupText.context)
        }
        multiLayout = view.findViewById(R.id.select_multi_layout)
        // In single-select the multi area is not shown, since picks confirm straight from
        // onSelectedChangedEvent.
        if (maxSelectCount != 1) {
            multiLayout.isVisible = true
            multiNextButton.isVisible = true
        }
        multiTipsText = view.findViewById(R.id.cgallery_select_multi_tips)
        multiCountText = view.findViewById(R.id.select_multi_count)

        //init album list
        val albumRecyclerView = view.findViewById<RecyclerView>(R.id.album_recycler_view)
        albumAdapter = AlbumAdapter(layoutInflater, albumClickListener)
        albumRecyclerView.adapter = albumAdapter
        albumRecyclerView.layoutManager = LinearLayoutManager(view.context)

        //init selected list
        val selectedRecyclerView = view.findViewById<RecyclerView>(R.id.cgallery_select_picked_list)
        selectedLayoutManager = LinearLayoutManager(selectedRecyclerView.context, RecyclerView.HORIZONTAL, false).apply {
            selectedRecyclerView.layoutManager = this
        }
        selectedAdapter = SelectedListAdapter(layoutInflater, selectedItems, selectedItemClickListener)
        selectedRecyclerView.adapter = selectedAdapter
        itemTouchHelper.attachToRecyclerView(selectedRecyclerView)

        val interpolator = OvershootInterpolator(1f)
        selectedRecyclerView.itemAnimator = SlideItemAnimator(interpolator)

        // 显示更多权限请求入口
        needMorePermissionTips = view.findViewById<View>(R.id.tips_need_more_permission)
        needMorePermissionTips.setOnClickListener(this)

        updateMultiTips()
        updateSelectedCount()
    }

    /**
     * Publishes a copy, so later in-place changes to selectedItems don't alter the value held by
     * the view model.
     */
    private fun publishSelectedItems() {
        selectViewModel.mediaItems.value = ArrayList<MediaItem>().apply { addAll(selectedItems) }
    }

    /**
     * Runs before onCreate reads the arguments, so any argument present overrides these restored
     * values; without arguments they stand. For absent keys, getInt and getBoolean give 0 and
     * false.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            priorityMediaType = it.getInt("key-select-media-type")
            tabMediaType = it.getInt("SelectFragmentkey-media-type")
            minSelectCount = it.getInt("SelectFragmentkey-min-select-count")
            maxSelectCount = it.getInt("SelectFragmentkey-max-select-count")
            finishActivity = it.getBoolean("SelectFragmentkey-finish-activity")
            containVideo4K = it.getBoolean("SelectFragmentkey-contain-video-4K")
            selectedAlbum = it.getParcelable("SelectFragmentkey-album-item")
            containCameraButton = it.getBoolean("SelectFragmentargs-contain-camera-btn")
            filterOutGif = it.getBoolean("args-filter-out-gif")
        }
    }

    /**
     * Orders the tab titles so the priority type comes first; any value other than 1, 2 or 4
     * yields no tabs.
     */
    fun getTabTitles(priorityMediaType: Int): List<Int> {
        return when (priorityMediaType) {
            2 -> {
                listOf(
                    BaseR.string.cgallery_video_edit_picker_photo,
                    BaseR.string.cgallery_video_edit_picker_video,
                    BaseR.string.cgallery_all
                )
            }

            4 -> {
                listOf(
                    BaseR.string.cgallery_video_edit_picker_video,
                    BaseR.string.cgallery_video_edit_picker_photo,
                    BaseR.string.cgallery_all
                )
            }

            1 -> {
                listOf(
                    BaseR.string.cgallery_all,
                    BaseR.string.cgallery_video_edit_picker_photo,
                    BaseR.string.cgallery_video_edit_picker_video
                )
            }

            else -> emptyList()
        }
    }

    /**
     * Picks the tip by tabMediaType. When min equals max it uses the single-count string (for
     * example 3 and 3), otherwise the range string (for example 1 and 9). A maxSelectCount of -1
     * takes precedence, and a tabMediaType outside 1, 2 and 4 leaves the text unchanged.
     */
    fun updateMultiTips() {
        if (maxSelectCount == -1) {
            multiTipsText.setText(BaseR.string.cgallery_select_multi_tips_no_select)
        } else if (tabMediaType == 1) {
            if (minSelectCount == maxSelectCount) {
                multiTipsText.text = getString(BaseR.string.cgallery_multi_select_tips_n_all, minSelectCount)
            } else {
                multiTipsText.text = getString(BaseR.string.cgallery_multi_select_tips_n_alls, minSelectCount, maxSelectCount)
            }
        } else if (tabMediaType == 2) {
            if (minSelectCount == maxSelectCount) {
                multiTipsText.text = getString(BaseR.string.cgallery_multi_select_tips_image, minSelectCount)
            } else {
                multiTipsText.text = getString(BaseR.string.cgallery_multi_select_tips_images, minSelectCount, maxSelectCount)
            }
        } else if (tabMediaType == 4) {
            if (minSelectCount == maxSelectCount) {
                multiTipsText.text = getString(BaseR.string.cgallery_multi_select_tips_video, minSelectCount)
            } else {
                multiTipsText.text = getString(BaseR.string.cgallery_multi_select_tips_videos, minSelectCount, maxSelectCount)
            }
        }
    }

    /**
     * Builds three parallel lists in pick order, so index n of the URIs, paths and MIME types
     * describes the same item.
     */
    fun confirmSelection() {
        val uris = ArrayList<Uri>()
        val paths = ArrayList<String>()
        val mimeTypes = ArrayList<String>()
        selectedItems.forEach {
            uris.add(it.getUri())
            paths.add(it.getPath())
            mimeTypes.add(it.getMimeType())
        }
        if (finishActivity) {
            val data = Intent()
            data.putParcelableArrayListExtra("key-select-uris", uris)
            data.putStringArrayListExtra("key-select-paths", paths)
            data.putStringArrayListExtra("key-select-mime-types", mimeTypes)
            // One pick goes in Intent.data, two or more go in ClipData with a uri-list
            // description. For example, with three URIs the first builds the ClipData and the loop
            // adds indexes 1 and 2. With no picks neither is set, leaving only the extras.
            if (uris.size == 1) {
                data.data = uris[0]
            } else if (uris.size > 1) {
                val item = ClipData.Item(uris[0])
                val clipData =
                    ClipData(ClipDescription("text/uri-list", arrayOf("text/uri-list")), item)
                for (i in 1 until uris.size) {
                    clipData.addItem(ClipData.Item(uris[i]))
                }
                data.clipData = clipData
            }
            activity?.setResult(Activity.RESULT_OK, data)
            // Finishes without a transition animation.
            activity?.overridePendingTransition(0, 0)
            activity?.finish()
        } else {
            // When the activity stays open, the picks go to the callback if one is created, with
            // selectBundle passed back.
            CallbackUtils.createCallback()?.let {
                it.callback.onPhotosChosen(
                    activity,
                    uris,
                    paths,
                    mimeTypes,
                    selectBundle
                )
            }
            // 单选时清空已选项
            if (maxSelectCount == 1) {
                // Clears the grid's check on the single pick, then unregisters so grid events stop
                // reaching this fragment until onStart registers it again.
                selectListFragment.deselectItem(selectedItems[0])
                selectedItems.clear()
                EventBusHelper.unregister(this)
            }
        }
    }

    fun toggleAlbumCard() {
        // upDownImage.isSelected doubles as the card's open state, so toggling flips both
        // together.
        val isShow = upDownImage.isSelected
        animateAlbumCard(!isShow)
        upDownImage.isSelected = !isShow
    }

    fun updateSelectListFragment() {
        // Camera slot rule: only if requested. On the all-types picker it shows only while the All
        // tab is chosen (priorityMediaType 1); a video-only picker never shows it, and image-only
        // keeps the request.
        var showCamera = containCameraButton
        if (showCamera) {
            if (tabMediaType == 1) {
                showCamera = priorityMediaType == 1
            } else if (tabMediaType == 4) {
                showCamera = false
            }
        }
        selectListFragment.updateAlbumMedia(
            selectedAlbum,
            priorityMediaType,
            showCamera
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.select_close -> {
                activity?.onBackPressed()
            }

            R.id.select_album_card_mask -> {
                // Tapping outside the card closes it, but not while it is animating.
                if (albumCardIdle) {
                    upDownImage.isSelected = false
                    animateAlbumCard(false)
                }
            }

            R.id.select_up_down_layout -> {
                // The first tap on the album toggle stops the hint animation and turns it off for
                // every later instance.
                if (lottieAnimator.isAnimating) {
                    lottieAnimator.cancelAnimation()
                    lottieAnimator.setVisibility(View.GONE)
                    lottieEnabled = false // 更新开关
                }
                if (albumCardIdle) {
                    toggleAlbumCard()
                }
            }

            R.id.cgallery_select_multi_next -> {
                confirmSelection()
            }

            R.id.tips_need_more_permission -> {
                // 请求媒体权限
                baseViewModel.requestMoreMediasPermissions(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restoreState(savedInstanceState)
        // Starts from the restored or default tab type, so a missing arguments bundle keeps it.
        var selectMediaType: Int = tabMediaType
        arguments?.let {
            minSelectCount = it.getInt("args-min-select-count")
            maxSelectCount = it.getInt("args-max-select-count")
            selectMediaType = it.getInt("args-media-type")
            containVideo4K = it.getBoolean("args-contain-video-4K")
            finishActivity = it.getBoolean("args-finish-activity")
            selectBundle = it.getBundle("args-select-bundle")
            fullScreen = it.getBoolean("key-full-screen")
            containCameraButton = it.getBoolean("args-contain-camera-btn")
            containSample = it.getBoolean("args-contain-sample")
            filterOutGif = it.getBoolean("args-filter-out-gif")
        }
        // selectMediaType combines 1, 2 and 4 as bits. If bit 1 is set, the picker shows the
        // all-type tabs and the priority drops that bit: 3 gives tab 1 and priority 2, 5 gives tab
        // 1 and priority 4, and 1 gives tab 1 and priority 1. Without bit 1, both take the value
        // as is, so 4 gives tab 4 and priority 4.
        tabMediaType =
            if ((selectMediaType and 1) == 1) 1 else selectMediaType
        priorityMediaType = if (tabMediaType == 1) {
            if (selectMediaType > 1) {
                selectMediaType xor 1
            } else {
                1
            }
        } else {
            selectMediaType
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Views are bound here, after onCreate has derived the types that initViews reads.
        return inflater.inflate(R.layout.fragment_select, container, false).apply {
            initViews(this)
            // In full-screen mode neither the root nor the list container fits system windows.
            this.fitsSystemWindows = !fullScreen
            this.findViewById<ViewGroup>(R.id.select_list_container).fitsSystemWindows = !fullScreen
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registrations in onViewCreated and onStart.
        EventBusHelper.unregister(this)
    }

    /**
     * Any Flag event reloads the albums for tabMediaType; onViewCreated also calls this directly
     * for the first load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemoryUpdatedEvent(flag: Flag?) {
        selectViewModel.getAlbumList(tabMediaType)
    }

    override fun onResume() {
        super.onResume()
        // On Android 14 and later, the tip shows whenever hasStoragePermissions reports false. It
        // is rechecked on each resume, so coming back from the permission request updates it.
        if (CommonUtils.isAndroid14OrLater()) {
            needMorePermissionTips.visibility =
                if (PermissionUtils.hasStoragePermissions(requireContext(), false))
                    View.GONE else View.VISIBLE
        }
    }

    /**
     * A sample pick ends the picker at once, returning only its path in the paths extra, with no
     * URIs or MIME types; an item without a path is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSampleItemSelected(event: ItemSelectedEvent) {
        // 点击了sample中的某一项
        event.item.path?.let {
            val selections = arrayListOf(it)
            val data = Intent().apply {
                putStringArrayListExtra(
                    "key-select-paths",
                    selections
                )
            }
            activity?.setResult(Activity.RESULT_OK, data)
            activity?.overridePendingTransition(0, 0)
            activity?.finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The picks are not written into the bundle; publishSelectedItems stores them in the
        // activity-scoped view model, and onViewCreated reads them back.
        super.onSaveInstanceState(outState)
        outState.putInt("key-select-media-type", priorityMediaType)
        outState.putInt("SelectFragmentkey-media-type", tabMediaType)
        outState.putInt("SelectFragmentkey-min-select-count", minSelectCount)
        outState.putInt("SelectFragmentkey-max-select-count", maxSelectCount)
        outState.putBoolean("SelectFragmentkey-finish-activity", finishActivity)
        outState.putBoolean("SelectFragmentkey-contain-video-4K", containVideo4K)
        outState.putParcelable("SelectFragmentkey-album-item", selectedAlbum)
        outState.putBoolean("SelectFragmentargs-contain-camera-btn", containCameraButton)
        outState.putBoolean("SelectFragmentargs-filter-out-gif", filterOutGif)
        publishSelectedItems()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectedChangedEvent(event: MediaItemEvent) {
        if (event.position == 0) { //selected
            // Position 0 marks a pick and any other value a removal. In single-select, the pick
            // confirms at once instead of being inserted into the strip.
            selectedItems.add(event.mediaItem)
            if (maxSelectCount == 1) {
                confirmSelection()
            } else {
                selectedAdapter.notifyItemInserted(selectedItems.size - 1)
            }
        } else {
            // Removal looks the item up by equality; an item not in the list gives -1 and is
            // skipped.
            val index = selectedItems.indexOf(event.mediaItem)
            if (index in 0..selectedItems.lastIndex) {
                selectedItems.removeAt(index)
                selectedAdapter.notifyItemRemoved(index)
            }
        }
        // Scrolls the strip to its last item after every change, then republishes the picks.
        selectedLayoutManager.scrollToPosition(selectedItems.size - 1)
        updateSelectedCount()
        publishSelectedItems()
    }

    override fun onStart() {
        // onStart runs again when the fragment returns to the foreground, so the mask color from
        // the theme is reapplied and the EventBus registration is renewed there.
        super.onStart()
        view?.let {
            albumCardMask.setBackgroundColor(AppUtils.getAttrColor(it.context, R.attr.selectFragmentCardShowMask))
        }
        EventBusHelper.register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)
        // A fresh start creates the grid fragment. After recreation the child manager has already
        // restored it, so it is found and reused rather than added twice.
        if (savedInstanceState == null) {
            selectListFragment = SelectListFragment.newInstance(
                arguments,
                maxSelectCount,
                containVideo4K,
                selectedAlbum,
                priorityMediaType,
                containCameraButton,
                containSample,
                filterOutGif
            )
            childFragmentManager.addFragment {
                add(R.id.select_list_container, selectListFragment)
            }
        } else {
            childFragmentManager.forEachFragment {
                if (it is SelectListFragment) {
                    selectListFragment = it
                }
            }
        }
        // The first delivery posts hiding the card to the view's message queue, so it runs after
        // the current main-thread work.
        selectViewModel.albums.observe(viewLifecycleOwner, Observer {
            albumAdapter.submitList(it)
            if (firstAlbumLoad) {
                firstAlbumLoad = false
                albumCard.post { albumCard.isVisible = false }
            }
        })
        // Triggers the first album load.
        onMemoryUpdatedEvent(null)
        // Restores the picks once from the view model and then removes its observers, so later
        // publishes from onSelectedChangedEvent don't clear and refill the list.
        val selectedItemsObserver = selectViewModel.mediaItems
        selectedItemsObserver.observe(viewLifecycleOwner, Observer { list ->
            selectedItems.clear()
            selectedItems.addAll(list)
            selectedItemsObserver.removeObservers(viewLifecycleOwner)
            updateSelectedCount()
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun restoreSelectAlbumToRecent(event: EmptyResultEvent) {
        val item = (albumAdapter.getItemAt(0)) ?: return
        selectedAlbum = item
        updateSelectListFragment()
        context?.let {
            popupText.text = item.getLocalizedName(it)
        }
    }

    /**
     * Runs three 500 ms animators together: the slide between -height and 0, the card alpha, and
     * the mask alpha between 0 and 0.9.
     */
    fun animateAlbumCard(showCard: Boolean) {
        val fromTransHeight: Float
        val toTransHeight: Float
        val fromAlpha: Float
        val toAlpha: Float
        val fromMaskAlpha: Float
        val toMaskAlpha: Float
        val cardHeight = albumCard.height.toFloat()
        if (showCard) {
            fromTransHeight = -cardHeight
            toTransHeight = 0f
            fromAlpha = 0f
            toAlpha = 1f
            fromMaskAlpha = 0f
            toMaskAlpha = 0.9f
        } else {
            fromTransHeight = 0f
            toTransHeight = -cardHeight
            fromAlpha = 1f
            toAlpha = 0f
            fromMaskAlpha = 0.9f
            toMaskAlpha = 0f
        }
        ValueAnimator.ofFloat(fromTransHeight, toTransHeight).apply {
            duration = 500
            addUpdateListener {
                val value = it.animatedValue as Float
                albumCardIdle = false
                albumCard.translationY = value
                // Visibility flips when the slide sits at -cardHeight: the first frame of a show
                // makes the card visible, and the last frame of a hide makes it gone. This relies
                // on those frames reporting the exact start and end values.
                if (value == -cardHeight) {
                    if (showCard) {
                        albumCard.isVisible = true
                    } else {
                        albumCard.isVisible = false
                    }
                }
                // Only the slide animator clears the busy flag, on its final value.
                if ((showCard && value == 0f) || (!showCard && value == -cardHeight)) {
                    albumCardIdle = true
                }
            }
        }.start()
        ValueAnimator.ofFloat(fromAlpha, toAlpha).apply {
            duration = 500
            addUpdateListener {
                val value = it.animatedValue as Float
                albumCard.alpha = value
            }
        }.start()
        ValueAnimator.ofFloat(fromMaskAlpha, toMaskAlpha).apply {
            duration = 500
            addUpdateListener {
                val value = it.animatedValue as Float
                albumCardMask.alpha = value
                // The mask likewise becomes visible at its first frame when showing and gone at
                // its last frame when hiding.
                if (value == 0f) {
                    if (showCard) {
                        albumCardMask.isVisible = true
                    } else {
                        albumCardMask.isVisible = false
                    }
                }
            }
        }.start()
    }
    /**
     * Next is enabled only once the count reaches minSelectCount; with a minimum of 2, one pick
     * keeps it disabled and two enable it. The count badge hides at zero.
     */
    fun updateSelectedCount() {
        val count = selectedItems.size
        if (count > 0) {
            multiCountText.text = count.toString()
            multiCountText.isVisible = true
            if (count >= minSelectCount) {
                multiNextButton.isEnabled = true
                multiNextButton.isSelected = true
            } else {
                multiNextButton.isSelected = false
                multiNextButton.isEnabled = false
            }
        } else {
            multiNextButton.isSelected = false
            multiNextButton.isEnabled = false
            multiCountText.isVisible = false
        }
    }

    companion object {

        /**
         * Shared by every instance in the process, so turning it off in one picker hides the hint
         * in later ones.
         */
        private var lottieEnabled = true // 默认显示

        /**
         * The bundle supplies the args-* keys that onCreate reads.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle? = null): SelectFragment {
            return SelectFragment().apply {
                arguments = bundle
            }
        }

        fun isLottieEnabled(): Boolean = lottieEnabled

        fun setLottieEnabled(enabled: Boolean) {
            lottieEnabled = enabled
        }
    }
}
