/*
 * Hosts a media picker that fills a fixed row of time slots, one media item per slot, and returns
 * the picks to the calling activity. Slot durations come from the "key-select-video-times"
 * argument array; onCreate turns them into SelectItem entries in selectedList, which the
 * horizontal SelectedWithTimeAdapter shows and the SelectViewModel receives on every change. The
 * media grid itself is a child SelectWithTimeListFragment: the album card, the media type tabs and
 * EventBus events reload it or move items into and out of slots, and each slot change ends in
 * updateNextButton. Arguments must be parsed in onCreate before initViews runs, because the tabs
 * and tip text read the parsed state. Once the filled slot count reaches maxSelectCount, the next
 * button returns the uris, paths and MIME types and finishes the activity.
 */
package com.fenvaro.photos.gallery.simple.ui.select.fragment

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.R
import com.fenvaro.photos.gallery.simple.ext.addFragment
import com.fenvaro.photos.gallery.simple.ext.forEachFragment
import com.fenvaro.photos.gallery.simple.ext.setChangeAnimationsEnabled
import com.fenvaro.photos.gallery.simple.viewmodel.BaseViewModel
import com.fenvaro.photos.gallery.simple.viewmodel.SelectViewModel
import com.google.android.material.tabs.TabLayout
import app.common2.AppUtils
import app.common2.EventBusHelper
import app.common2.PermissionUtils
import app.event.EmptyResultEvent
import app.event.MediaItemEvent
import app.event.SelectMinVideoDurationChangedEvent
import app.flag.Flag
import app.gallery.album.AlbumAdapter
import app.gallery.album.BaseAlbumAdapter
import app.gallery.utils.CommonUtils
import app.gallery.utils.DateTimeUtils
import gallery.listeners2.ViewSelectionListener
import gallery.select.adapter.SelectedWithTimeAdapter
import gallery.select.model.SelectedMediaItem as SelectItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the click handler for all of its own controls; onClick dispatches on the view id.
 */
class SelectWithTimeFragment : Fragment(), View.OnClickListener {
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment SelectWithTimeFragment.
         */
        @JvmStatic
        fun newInstance(args: Bundle? = null): SelectWithTimeFragment {
            // The bundle is read back in onCreate; a null bundle leaves every state field at its
            // default, so no slots are created.
            return SelectWithTimeFragment().also {
                it.arguments = args
            }
        }
    }

    /**
     * Both view models are scoped to the host activity, so other fragments of that activity share
     * the same instances.
     */
    private val baseViewModelLazy = activityViewModels<BaseViewModel>()
    private val selectViewModelLazy = activityViewModels<SelectViewModel>()


    // Views
    private lateinit var albumCard: ViewGroup
    private lateinit var albumCardMask: View
    private lateinit var albumAdapter: BaseAlbumAdapter
    private lateinit var selectListFragment: SelectWithTimeListFragment

    // States
    // Media types: 1 = all, 2 = photos, 4 = videos
    private var currentAlbum: AlbumItem? = null
    private var showCameraButton: Boolean = false
    private var fullScreen: Boolean = false
    private var containVideo4K: Boolean = true
    /**
     * mediaType is the filter sent to the list fragment and changes with the tabs;
     * normalizedMediaType stays fixed after onCreate and decides whether tabs show and which
     * albums load.
     */
    private var mediaType: Int = 1
    private var normalizedMediaType: Int = 1

    private var selectTimeCount = 1
    /**
     * Equals the number of slots once videoTimes is non-empty; both the tip text and the
     * next-button threshold read it.
     */
    private var maxSelectCount = 9
    /**
     * False while the card slide animation runs, so clicks on the toggle or the mask are ignored
     * until the animation reaches its end.
     */
    private var cardReady = true
    /**
     * Cleared by the first album list emission, which hides the card once.
     */
    private var pendingCardHide = true
    private var videoTimes: LongArray = LongArray(0)
    /**
     * Holds one slot per entry of videoTimes, in the same order; it is only added to in onCreate,
     * and slots change in place by setting their mediaItem.
     */
    private val selectedList: MutableList<SelectItem> = ArrayList()


    // Views
    private lateinit var popupText: TextView
    private lateinit var upDownImg: ImageView
    private lateinit var upDownLayout: ViewGroup
    private lateinit var multiNext: ImageView
    private lateinit var multiTips: TextView
    private lateinit var selectedAdapter: SelectedWithTimeAdapter
    private lateinit var selectedLayoutManager: LinearLayoutManager

    private lateinit var lottieAnimator: LottieAnimationView

    private lateinit var tipsNeedMorePermission: View

    private val albumClickListener: ViewSelectionListener = object : ViewSelectionListener {

        // Picking an album makes it current, reloads the grid for it, collapses the card and
        // clears the arrow's selected state to match.
        override fun onItemClick(view: View, position: Int) {
            val album = albumAdapter.getItemAt(position)
            if (album != null) {
                currentAlbum = album
                updateSelectList()
                upDownImg.isSelected = false
                animateAlbumCard(false)
                context?.let {
                    popupText.text =
                        album.getLocalizedName(it)
                }
            }
        }

        override fun onItemSelected(position: Int) {}

    }

    private val selectedItemListener: SelectedWithTimeAdapter.SelectionCallback =
        object : SelectedWithTimeAdapter.SelectionCallback {
            // Slot items are created with position equal to their index, so this is true for every
            // index inside the slot list and false beyond it.
            override fun isSelectable(position: Int): Boolean {
                return selectedList.any { it.position == position }
            }

            // Selecting a slot tells the grid which duration to match and broadcasts that duration
            // as the minimum video length; e.g. a slot with time 3000 posts
            // SelectMinVideoDurationChangedEvent(3000).
            override fun onSelectionChanged(position: Int) {
                selectedAdapter.getItem(position)?.let {
                    selectListFragment.selectTime(it.time, true)
                    EventBus.getDefault().post(SelectMinVideoDurationChangedEvent(it.time))
                }

                selectedLayoutManager.scrollToPosition(position)
            }

            // Only the first slot holding a media item with the same id is cleared; the slot stays
            // in the list, just empty.
            override fun onItemRemoved(position: Int, mediaItem: MediaItem) {
                selectListFragment.removeFromSelection(mediaItem)
                for (item in selectedList) {
                    if (item.mediaItem?.id == mediaItem.id) {
                        item.mediaItem = null
                        break
                    }
                }
                updateNextButton()
            }
        }

    /**
     * The first entry is the tab for the given type, so the first tab TabLayout selects matches
     * mediaType; e.g. 4 gives video, photo, all. Any other value gives no tabs.
     */
    private fun getTabResIds(priorityMediaType: Int): List<Int> {
        return when (priorityMediaType) {
            1 -> listOf(
                com.fenvaro.photos.gallery.base.ui.R.string.cgallery_all,
                com.fenvaro.photos.gallery.base.ui.R.string.cgallery_video_edit_picker_photo,
                com.fenvaro.photos.gallery.base.ui.R.string.cgallery_video_edit_picker_video
            )

            2 -> listOf(
                com.fenvaro.photos.gallery.base.ui.R.string.cgallery_video_edit_picker_photo,
                com.fenvaro.photos.gallery.base.ui.R.string.cgallery_video_edit_picker_video,
                com.fenvaro.photos.gallery.base.ui.R.string.cgallery_all
            )

            4 -> listOf(
                com.fenvaro.photos.gallery.base.ui.R.string.cgallery_video_edit_picker_video,
                com.fenvaro.photos.gallery.base.ui.R.string.cgallery_video_edit_picker_photo,
                com.fenvaro.photos.gallery.base.ui.R.string.cgallery_all
            )

            else -> listOf()
        }
    }


    /**
     * Shows maxSelectCount, so it must run after onCreate has set it from the slot count.
     */
    private fun updateMultiTips() {
        multiTips.text = getString(
            com.fenvaro.photos.gallery.base.ui.R.string.cgallery_multi_select_tips_n_all,
            maxSelectCount
        )
    }

    private fun initViews(view: View) {
        view.findViewById<View>(R.id.select_close).setOnClickListener(this)
        albumCard = view.findViewById(R.id.select_album_card)
        albumCardMask = view.findViewById(R.id.select_album_card_mask)
        albumCardMask.setOnClickListener(this)
        upDownImg = view.findViewById(R.id.select_up_down)
        upDownLayout = view.findViewById(R.id.select_up_down_layout)
        upDownLayout.setOnClickListener(this)

        lottieAnimator = view.findViewById(R.id.select_lottie_animation)
        // onClick turns this hint off through SelectFragment.setLottieEnabled when the album
        // toggle is tapped during playback.
        if (SelectFragment.isLottieEnabled()) {
            lottieAnimator.playAnimation()
        } else {
            lottieAnimator.visibility = View.GONE
        }

        // Tab layout
        if (normalizedMediaType == 1) {
            val tabLayout = view.findViewById<TabLayout>(R.id.select_tab_layout)
            tabLayout.visibility = View.VISIBLE
            getTabResIds(mediaType).forEach {
                val tab = tabLayout.newTab()
                tab.setText(it)
                tab.setTag(it)
                tabLayout.addTab(tab)
            }
            // The listener is added after the tabs, so the tab TabLayout selects on the first add
            // does not trigger a reload; the first load comes from the list fragment's own
            // arguments.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        mediaType = when (it.getTag()) {
                            com.fenvaro.photos.gallery.base.ui.R.string.cgallery_video_edit_picker_photo -> 2
                            com.fenvaro.photos.gallery.base.ui.R.string.cgallery_video_edit_picker_video -> 4
                            else -> 1
                        }
                        updateSelectList()
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}

            })
        }

        // Popup
        popupText = view.findViewById(R.id.select_popup_txt_single)
        currentAlbum?.let {
            popupText.text = it.getLocalizedName(popupText.context)
        }

        // Multi tips
        multiNext = view.findViewById(R.id.cgallery_select_multi_next)
        multiNext.setOnClickListener(this)
        // Starts disabled; updateNextButton enables it only when enough slots are filled.
        multiNext.isEnabled = false
        multiTips = view.findViewById(R.id.cgallery_select_multi_tips)

        // Album list
        val albumRecyclerView: RecyclerView = view.findViewById(R.id.album_recycler_view)
        albumAdapter = AlbumAdapter(layoutInflater, albumClickListener)
        albumRecyclerView.adapter = albumAdapter
        albumRecyclerView.layoutManager = LinearLayoutManager(view.context)

        // Selected List
        val selectedPreview: RecyclerView = view.findViewById(R.id.cgallery_select_picked_list)
        selectedLayoutManager = LinearLayoutManager(selectedPreview.context, RecyclerView.HORIZONTAL, false)
        selectedPreview.layoutManager = selectedLayoutManager
        selectedPreview.setChangeAnimationsEnabled(false)
        selectedAdapter = SelectedWithTimeAdapter(layoutInflater, selectedList, selectedItemListener)
        selectedPreview.adapter = selectedAdapter

        tipsNeedMorePermission = view.findViewById(R.id.tips_need_more_permission)
        tipsNeedMorePermission.setOnClickListener(this)

        updateMultiTips()
        // Called last so the view model and the button reflect any slots built in onCreate.
        updateNextButton()
    }

    /**
     * Empty slots are skipped, so the three lists stay aligned and in slot order; with exactly one
     * pick its uri is also set as the intent data.
     */
    private fun returnSelectionResult() {
        val selectedUris: ArrayList<Uri> = ArrayList()
        val selectedPaths: ArrayList<String> = ArrayList()
        val selectedMimeTypes: ArrayList<String> = ArrayList()
        selectedList.forEach {
            it.mediaItem?.let { item ->
                selectedUris += item.uri
                selectedPaths += item.path
                selectedMimeTypes += item.mimeType
            }
        }

        val intent = Intent().apply {
            putParcelableArrayListExtra("key-select-uris", selectedUris)
            putStringArrayListExtra("key-select-paths", selectedPaths)
            putStringArrayListExtra("key-select-mime-types", selectedMimeTypes)
            if (selectedUris.size == 1)
                data = selectedUris.first()
        }
        activity?.setResult(Activity.RESULT_OK, intent)
        // Passing 0 for both animations finishes the activity without a transition animation.
        activity?.overridePendingTransition(0, 0)
        activity?.finish()
    }

    /**
     * upDownImg's selected state records whether the card is shown, so it is flipped right after
     * starting the animation toward the other state.
     */
    private fun toggleAlbumCard() {
        animateAlbumCard(!upDownImg.isSelected)
        upDownImg.isSelected = !upDownImg.isSelected
    }

    /**
     * The camera button is offered only while the filter is 1, even if the arguments asked for it.
     */
    private fun updateSelectList() {
        selectListFragment.reloadAlbum(
            currentAlbum,
            mediaType,
            showCameraButton && mediaType == 1
        )
    }

    /**
     * Runs three 500 ms animators together: the card slides between -height and 0, fades between 0
     * and 1, and the mask fades between 0 and 0.9. E.g. with a 600 px card, showing runs
     * translationY from -600 to 0.
     */
    private fun animateAlbumCard(showCard: Boolean) {
        val cardHeight = albumCard.height.toFloat()
        val cardAnimator = ValueAnimator.ofFloat(
            if (showCard) -cardHeight else 0f,
            if (showCard) 0f else -cardHeight
        )
        cardAnimator.duration = 500
        cardAnimator.addUpdateListener { updateCardAnimation(cardHeight, showCard, it) }

        val alphaAnimator = ValueAnimator.ofFloat(
            if (showCard) 0f else 1f,
            if (!showCard) 0f else 1f
        )
        alphaAnimator.duration = 500
        alphaAnimator.addUpdateListener { updateCardAlpha(it) }

        val maskAnimator = ValueAnimator.ofFloat(
            if (showCard) 0f else 0.9f,
            if (showCard) 0.9f else 0f
        )
        maskAnimator.duration = 500
        maskAnimator.addUpdateListener { updateMaskAnimation(showCard, it) }

        cardAnimator.start()
        alphaAnimator.start()
        maskAnimator.start()
    }

    /**
     * Visibility only flips on a frame whose value is exactly 0: the first frame when showing, so
     * the mask appears before fading in, and the last frame when hiding, so it is removed after
     * fading out.
     */
    private fun updateMaskAnimation(showCard: Boolean, animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        albumCardMask.alpha = value
        if (value == 0f) {
            if (showCard) albumCardMask.visibility = View.VISIBLE
            else albumCardMask.visibility = View.GONE
        }
    }

    /**
     * Same scheme with -cardHeight as the hidden end; cardReady turns false on every frame and
     * true again only when the value reaches the target end, which gates the toggle and mask
     * clicks.
     */
    private fun updateCardAnimation(cardHeight: Float, showCard: Boolean, animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        cardReady = false
        albumCard.translationY = value
        if (value == -cardHeight) {
            if (showCard) albumCard.visibility = View.VISIBLE
            else albumCard.visibility = View.GONE
        }

        if (showCard && value == 0f || !showCard && value == -cardHeight) {
            cardReady = true
        }
    }

    private fun updateCardAlpha(animator: ValueAnimator) {
        albumCard.alpha = animator.animatedValue as Float
    }

    /**
     * Also pushes the slot list to the view model on each call. Enabled and selected move
     * together; e.g. with 3 slots, 2 filled leaves the button off and 3 turns it on.
     */
    private fun updateNextButton() {
        getSelectViewModel().setItems(selectedList)

        var selectedCount = 0
        selectedList.forEach {
            if (it.mediaItem != null)
                selectedCount++
        }
        if (selectedCount > 0) {
            if (selectedCount >= maxSelectCount) {
                multiNext.isEnabled = true
                multiNext.isSelected = true
            } else {
                multiNext.isSelected = false
                multiNext.isEnabled = false
            }
        } else {
            multiNext.isSelected = false
            multiNext.isEnabled = false
        }
    }

    private val baseViewModel: BaseViewModel get() = baseViewModelLazy.value
    private fun getSelectViewModel(): SelectViewModel = selectViewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Init arguments
        arguments?.apply {
            containVideo4K = getBoolean("args-contain-video-4K")
            fullScreen = getBoolean("key-full-screen")
            showCameraButton = getBoolean("args-contain-camera-btn")
            getLongArray("key-select-video-times")?.let {
                videoTimes = it
            }
            mediaType = getInt("args-media-type")
            // The 1 bit means all types are allowed: tabs are then shown and the bit is stripped
            // to pick the first tab, e.g. 5 gives normalized 1 and mediaType 4, 3 gives 2, and 1
            // stays 1. Without the bit, e.g. 4, both stay 4 and no tabs appear.
            normalizedMediaType =
                if ((mediaType and 1) == 1) 1 else mediaType
            if (normalizedMediaType == 1) {
                mediaType =
                    if (mediaType > 1) mediaType xor 1 else 1
            }
        }
        // Each duration becomes one slot at its index with a short formatted label; the slot count
        // sets maxSelectCount, so every slot must be filled before the result can be returned.
        if (videoTimes.isNotEmpty()) {
            val size: Int = videoTimes.size
            selectTimeCount = size
            maxSelectCount = size
            for (i in 0 until size) {
                val time = videoTimes[i]
                val timeStr = with(DateTimeUtils) { time.formatDurationShort() }
                val item = SelectItem(i, time, timeStr)
                selectedList.add(i, item)
            }
            getSelectViewModel().setItems(selectedList)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_select_with_time, container, false)
        initViews(view)
        // Full-screen mode skips fitting to the system windows.
        view.setFitsSystemWindows(!fullScreen)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    /**
     * Reloads the album list for the current media type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemoryUpdatedEvent(event: Flag?) {
        // Both this event and the first call from onViewCreated load albums for the fixed
        // normalizedMediaType, not the current tab; results arrive through the albums observer.
        getSelectViewModel().getAlbumList(normalizedMediaType)
    }

    override fun onResume() {
        super.onResume()
        // On Android 14 or later the tip shows while hasStoragePermissions reports false; tapping
        // it asks the base view model for more media permissions.
        if (CommonUtils.isAndroid14OrLater()) {
            tipsNeedMorePermission.visibility =
                if (PermissionUtils.hasStoragePermissions(requireContext(), false)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectedChangedEvent(event: MediaItemEvent) {

        // Read before any change, because selectItem below moves the adapter's selection.
        val selectedPosition = selectedAdapter.selectedPosition

        // A nonzero event position is handled as a removal: the slot with the same media id is
        // emptied and becomes the selected slot. A zero position fills the selected slot.
        if (event.position != 0) {
            for (i in selectedList.indices) {
                val item = selectedList[i]
                if (null != item.mediaItem && event.mediaItem.id == item.mediaItem!!.id) {
                    item.mediaItem = null
                    selectedAdapter.selectItem(i)
                    break
                }
            }
        } else {
            val item = selectedAdapter.getItem(selectedPosition)
            item?.apply {
                // A slot that already held an item is replaced, and the old item is removed from
                // the grid's selection first.
                this.mediaItem?.let {
                    selectListFragment.removeFromSelection(it)
                }
                this.mediaItem = event.mediaItem
                // Move the selection to the next empty slot, if any
                var emptyFound = false
                // The search starts at index 0, not after the filled slot, so earlier gaps come
                // first; e.g. with slot 0 empty, filling slot 2 moves the selection back to 0. If
                // no slot is empty the current one is only redrawn.
                for (i in 0..<selectedList.size) {
                    if (selectedList[i].mediaItem == null) {
                        selectedAdapter.selectItem(i)
                        emptyFound = true
                        break
                    }
                }
                if (!emptyFound) {
                    selectedAdapter.notifyItemChanged(selectedPosition)
                }
            }
        }

        updateNextButton()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)
        // On first creation the grid is built with the slot count, filters and the first slot's
        // duration; after a restore the fragment manager recreates the child, so it is looked up
        // instead.
        if (savedInstanceState == null) {
            selectListFragment = SelectWithTimeListFragment.newInstance(
                maxSelectCount,
                containVideo4K,
                currentAlbum,
                mediaType,
                showCameraButton
            )
            if (videoTimes.isNotEmpty()) {
                selectListFragment.selectTime(videoTimes[0], false)
            }
            childFragmentManager.addFragment {
                add(R.id.select_list_container, selectListFragment)
            }
        } else {
            childFragmentManager.forEachFragment {
                if (it is SelectWithTimeListFragment) {
                    selectListFragment = it
                }
            }
        }
        // Observed with the view lifecycle so updates stop with the view. The first emission hides
        // the album card; posting runs that later on the main thread.
        getSelectViewModel().albums.observe(viewLifecycleOwner) {
            albumAdapter.submitList(it)
            if (pendingCardHide) {
                pendingCardHide = false
                albumCard.post {
                    albumCard.visibility = View.GONE
                }
            }
        }
        onMemoryUpdatedEvent(null)
    }

    override fun onStart() {
        super.onStart()
        view?.apply {
            // The mask colour comes from a theme attribute; the view alpha set by
            // updateMaskAnimation scales it further.
            val maskAlpha =
                AppUtils.getAttrColor(context, R.attr.selectFragmentCardShowMask)
            albumCardMask.setBackgroundColor(maskAlpha)
        }
        EventBusHelper.register(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.select_close -> activity?.finish()
            R.id.select_up_down_layout -> {
                // Ignored mid-animation so the arrow state and the card position cannot drift
                // apart.
                if (cardReady) toggleAlbumCard()
                if (lottieAnimator.isAnimating) {
                    lottieAnimator.cancelAnimation()
                    lottieAnimator.visibility = View.GONE
                    SelectFragment.setLottieEnabled(false)
                }
            }

            // Tapping the dimmed area closes the card, again only when no animation is running.
            R.id.select_album_card_mask -> {
                if (!cardReady) return
                animateAlbumCard(false)
                upDownImg.isSelected = false
            }

            R.id.cgallery_select_multi_next -> returnSelectionResult()
            R.id.tips_need_more_permission -> {
                baseViewModel.requestMoreMediasPermissions(true)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun restoreSelectAlbumToRecent(event: EmptyResultEvent) {
        // Falls back to the first album in the adapter when an EmptyResultEvent arrives; nothing
        // happens if the album list is empty.
        val album = albumAdapter.getItemAt(0)
        if (album != null) {
            currentAlbum = album
            updateSelectList()
            context?.let { popupText.text = album.getLocalizedName(it) }
        }
    }
}
