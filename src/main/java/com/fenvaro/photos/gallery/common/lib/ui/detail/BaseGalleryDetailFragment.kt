package com.fenvaro.photos.gallery.common.lib.ui.detail

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.gallery.listener.MediaListObserver
import app.gallery.utils.CommonUtils
import app.settings2.DetailState
import app.settings2.SlideshowController
import app.settings2.SlideshowSettings
import com.fenvaro.photos.gallery.common.lib.viewmodel.ActionViewModel
import com.fenvaro.photos.gallery.common.lib.viewmodel.DetailViewModel
import com.fenvaro.photos.gallery.common.lib.widget.GalleryDetailBottomControlBar
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.simple.ext.createPopupThemeWrapper
import com.fenvaro.photos.gallery.simple.ext.editMediaItem
import com.fenvaro.photos.gallery.simple.ext.printMediaItem
import com.fenvaro.photos.gallery.simple.ext.requestTrashQuietly
import com.fenvaro.photos.gallery.simple.ext.requestWriteAccess
import com.fenvaro.photos.gallery.simple.ext.setMediaAs
import com.fenvaro.photos.gallery.simple.ext.shareUri
import com.fenvaro.photos.gallery.simple.ui.confirmDelete
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailFragment
import com.fenvaro.photos.gallery.simple.ui.renameMedia
import com.fenvaro.photos.gallery.simple.widget.dialog.DetailDialog
import com.fenvaro.photos.lib.gallery.R
import app.common2.WallpaperUtils
import gallery.listeners2.MediaItemListener
import gallery.listeners2.PhotoActionListener
import gallery.state.GalleryState

/**
 * The gallery's viewer screen: the pager of BaseDetailFragment with a toolbar on top and the
 * bottom control bar (share, edit, favourite, delete, more). The more menu (getMenuResId) offers
 * the slideshow, set as, wallpaper, copy/move to an album, rename, info and print.
 *
 * Opened with an item uri as the intent data (the file manager and the camera), it shows all media
 * with that item first (ActionViewModel); otherwise it shows the list the opening screen published
 * in GalleryState.
 */
abstract class BaseGalleryDetailFragment : BaseDetailFragment() {

    val viewModel: DetailViewModel by activityViewModels()
    private val actionViewModel: ActionViewModel by viewModels()

    val viewPager: ViewPager2 get() = mViewPager

    var slideControl: SlideshowController? = null

    /** Keeps the screen on while the slideshow runs. */
    val keepScreenOnCallback = object : DetailState {
        override fun onSlideshowStart() {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        override fun onSlideshowStop() {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /** Items waiting for the system's delete confirmation. */
    val mediaItems = mutableListOf<MediaItem>()

    /** Takes the items that left this list (moved, made private) off the pager. */
    val detailCallback2 = object : MediaListObserver {
        override fun onMediaAdded(mediaList: List<MediaItem>) = removeItems(mediaList)

        override fun onMediaRemoved(mediaList: List<MediaItem>) = removeItems(mediaList)

        override fun onMediaListChanged(oldList: List<MediaItem>, newList: List<MediaItem>) =
            removeItems(oldList)
    }

    private val itemUpdateListener = object : MediaItemListener {
        override fun onItemUpdated(newItem: MediaItem) {
            items.find { it.id == newItem.id }?.let { item ->
                item.path = newItem.path
                item.displayName = newItem.displayName
                item.title = newItem.title
                if (item.id == getCurrentMediaItem()?.id) onItemChanged(item)
            }
        }
    }

    lateinit var toolbar: Toolbar
    lateinit var bottomBar: GalleryDetailBottomControlBar
    private lateinit var topView: ViewGroup
    private lateinit var contentLayout: ViewGroup
    private lateinit var playButton: AppCompatImageView

    private var targetAlbum: AlbumItem? = null
    private var pendingRename: Triple<MediaItem, String, String>? = null
    private var listObserved = false

    open fun getToolbarMenuResId(): Int = 0

    /** True: the more menu sits in the toolbar; false: it pops up from the bottom bar. */
    open fun shouldShowToolbarMenu(): Boolean = true

    abstract fun getMenuResId(mediaItem: MediaItem): Int

    /** A subclass's own menu actions (those the common actions do not take). */
    open fun onMenuItemSelected(menuItem: MenuItem): Boolean = false

    override fun getLayoutResId(): Int = R.layout.fragment_lib_media_detail

    override fun getDetailContainer(): ViewGroup = topView

    override fun getSecondaryContainer(): ViewGroup = contentLayout

    override fun isDismissReady(): Boolean = !isPlaying()

    override fun isPlaying(): Boolean = slideControl?.isRunning == true

    /** Runs the slideshow; without one set up by a subclass, one is made from the stored settings. */
    open fun startSlideShow() {
        val control = slideControl ?: SlideshowController(
            SlideshowSettings.getInstance(viewPager.context), viewPager, items, keepScreenOnCallback
        ).also { slideControl = it }
        control.start()
    }

    override fun pausePlayback() {
        slideControl?.stop()
    }

    override fun onPlaybackCompleted() {
        playButton.isSelected = false
    }

    override fun onPlaybackStarted() {
        playButton.isSelected = true
    }

    override fun onPlaybackPaused() {
        playButton.isSelected = false
    }

    override fun onPlaybackStopped() {
        playButton.isSelected = false
    }

    override fun setupViews(view: View) {
        topView = view.findViewById(R.id.detail_top_view)
        contentLayout = view.findViewById(R.id.detail_content_layout)
        toolbar = view.findViewById(R.id.gallery_detail_toolbar)
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        if (getToolbarMenuResId() != 0) toolbar.inflateMenu(getToolbarMenuResId())
        toolbar.setOnMenuItemClickListener { handleMenuItem(it) }
        playButton = view.findViewById(R.id.detail_play_btn)
        playButton.setOnClickListener {
            getCurrentItemFragment()?.let { page ->
                if (page.isVideoPlaying()) page.pauseVideoIfPlaying() else page.resumeVideoIfPaused()
                playButton.isSelected = page.isVideoPlaying()
            }
        }
        bottomBar = view.findViewById(R.id.gallery_detail_bottom_bar)
        bottomBar.mCallback = bottomBarCallback
    }

    override fun observeData() {
        val uri = activity?.intent?.data
        if (uri == null) {
            super.observeData()
            return
        }
        // The opening item and the whole list it sits in come back together; they are published
        // like an opening screen does, so the pager shows that item.
        actionViewModel.actionList.observe(viewLifecycleOwner) { pair ->
            if (pair == null || pair.second.isEmpty()) {
                activity?.finish()
                return@observe
            }
            GalleryState.mediaItems.value = pair.second
            GalleryState.selectedCount.value = pair.first
            if (!listObserved) {
                listObserved = true
                super.observeData()
            }
        }
        actionViewModel.provideActionViewList(uri, activity?.intent?.type)
    }

    override fun onItemChanged(item: MediaItem?) {
        if (item == null) return
        toolbar.title = item.title ?: item.displayName
        playButton.isVisible = item is VideoItem
        playButton.isSelected = false
        bottomBar.mFavorited = item.isFavorite
        bottomBar.mPrivated = item.isPrivate
        bottomBar.mRecycled = item.isRecycled
        if (shouldShowToolbarMenu()) {
            toolbar.menu.clear()
            if (getToolbarMenuResId() != 0) toolbar.inflateMenu(getToolbarMenuResId())
            toolbar.inflateMenu(getMenuResId(item))
        }
    }

    private val bottomBarCallback = object : PhotoActionListener {
        override fun onShareClick() {
            val item = getCurrentMediaItem() ?: return
            context?.let { shareUri(item.getShareUri(it), item.mimeType) }
        }

        override fun onEditClick() {
            getCurrentMediaItem()?.let { editMediaItem(it) }
        }

        override fun onDeleteClick() {
            val item = getCurrentMediaItem() ?: return
            context?.let { context ->
                // Confirmed with the "Move to trash" box ticked: to the bin; unticked: deleted.
                confirmDelete(context, true) { moveToBin ->
                    if (moveToBin) moveToRecycleBin(listOf(item)) else onItemsSelected(listOf(item))
                }
            }
        }

        override fun onMoreClick(view: View) {
            val item = getCurrentMediaItem() ?: return
            val activity = activity ?: return
            PopupMenu(createPopupThemeWrapper(activity), view).apply {
                inflate(getMenuResId(item))
                setOnMenuItemClickListener { handleMenuItem(it) }
                show()
            }
        }

        override fun onFavoriteClick(favorite: Boolean) {
            val item = getCurrentMediaItem() ?: return
            // The index is written from the item as it stood; the page's item then shows the new state.
            viewModel.add2Favorite(listOf(item.copy()), favorite)
            item.isFavorite = favorite
        }

        override fun onRecoverClick() {
            val item = getCurrentMediaItem() ?: return
            viewModel.restoreFromRecyclerBin(mutableListOf(item))
            removeItems(listOf(item))
        }

        override fun onDecryptClick() {
            val item = getCurrentMediaItem() ?: return
            viewModel.restoreFromPrivateAlbum(mutableListOf(item), detailCallback2)
        }

        override fun onSessionEnd() { // turns the screen
            activity?.let {
                it.requestedOrientation =
                    if (it.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
    }

    /**
     * The toolbar's and the more menu's items: the common actions, then the subclass's own (a
     * subclass may report every other id as handled).
     */
    fun handleMenuItem(menuItem: MenuItem): Boolean {
        val item = getCurrentMediaItem() ?: return onMenuItemSelected(menuItem)
        when (menuItem.itemId) {
            R.id.cgallery_detail_action_slideShow -> startSlideShow()
            R.id.cgallery_detail_action_setAs -> setMediaAs(item)
            R.id.cgallery_detail_action_setAsWallpaper -> setAsWallpaper(item)
            R.id.cgallery_detail_action_copy2Album -> copyToAlbum(item)
            R.id.cgallery_detail_action_move2Album -> moveToAlbum(item)
            R.id.cgallery_detail_action_move2Private -> moveToPrivate(item)
            R.id.cgallery_detail_action_rename -> renameItem(item)
            R.id.cgallery_detail_action_info ->
                DetailDialog.newInstance(item).show(childFragmentManager, DetailDialog::class.simpleName)
            R.id.cgallery_detail_action_print -> printItem(item)
            else -> return onMenuItemSelected(menuItem)
        }
        return true
    }

    /** Deletes the items for good and takes them off the pager. */
    open fun onItemsSelected(items: List<MediaItem>) {
        viewModel.deleteMediaForever(items.toMutableList())
        removeItems(items)
    }

    /** From Android 11 the system moves the items to its trash first; the index marks them once it agrees. */
    fun moveToRecycleBin(items: List<MediaItem>) {
        mediaItems.clear()
        mediaItems.addAll(items)
        if (CommonUtils.isAndroid11OrLater()) {
            requestTrashQuietly(mediaItems, REQUEST_TRASH)
        } else {
            viewModel.moveMediaToTrash(items.toMutableList())
            removeItems(items)
        }
    }

    /** The private album needs a pin; the subclasses that offer it move the item. */
    open fun moveToPrivate(mediaItem: MediaItem) {
        pausePlayback()
    }

    fun setAsWallpaper(mediaItem: MediaItem) {
        WallpaperUtils.setWallpaper(this, mediaItem.path, -1, false)
    }

    fun printItem(mediaItem: MediaItem) {
        activity?.let { printMediaItem(it, mediaItem) }
    }

    fun copyToAlbum(mediaItem: MediaItem) {
        mediaItems.clear()
        mediaItems.add(mediaItem)
        openAlbumPicker(mediaItem, REQUEST_PICK_COPY)
    }

    fun moveToAlbum(mediaItem: MediaItem) {
        mediaItems.clear()
        mediaItems.add(mediaItem)
        openAlbumPicker(mediaItem, REQUEST_PICK_MOVE)
    }

    private fun openAlbumPicker(mediaItem: MediaItem, requestCode: Int) {
        val context = context ?: return
        // The album picker of the gallery's album screens answers with "key-result-pick-album".
        val intent = Intent().setClassName(context, PICKER_ACTIVITY)
        intent.putExtras(Bundle().apply {
            putBoolean("supportMoviesDir", mediaItem is VideoItem)
            putBoolean("key-select-album", true)
        })
        startActivityForResult(intent, requestCode)
    }

    private fun renameItem(mediaItem: MediaItem) {
        val context = context ?: return
        renameMedia(context, mediaItem) { newName, newPath ->
            // From Android 11 the rename waits for write access (request code 3).
            if (CommonUtils.isAndroid11OrLater()) {
                pendingRename = Triple(mediaItem, newName, newPath)
                requestWriteAccess(listOf(mediaItem), REQUEST_RENAME)
            } else {
                viewModel.renameItem(mediaItem, newName, newPath, itemUpdateListener)
            }
        }
    }

    private fun removeItems(removed: List<MediaItem>) {
        if (!isAdded) return
        removed.forEach { gone -> items.find { it.id == gone.id }?.let { mPagerAdapter.removeItem(it) } }
        if (items.isEmpty()) {
            activity?.finish()
            return
        }
        index = mViewPager.currentItem.coerceIn(0, items.size - 1)
        detailItem = getCurrentMediaItem()
        onItemChanged(detailItem)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_RENAME -> pendingRename?.let { (item, name, path) ->
                viewModel.renameItem(item, name, path, itemUpdateListener)
            }
            REQUEST_PICK_COPY -> data?.getParcelableExtra<AlbumItem>("key-result-pick-album")?.let {
                viewModel.copy2Album(it, mediaItems.toMutableList())
            }
            REQUEST_PICK_MOVE -> data?.getParcelableExtra<AlbumItem>("key-result-pick-album")?.let {
                targetAlbum = it
                // From Android 11 the move waits for write access.
                if (CommonUtils.isAndroid11OrLater()) requestWriteAccess(mediaItems, REQUEST_MOVE)
                else viewModel.move2Album(it, mediaItems.toMutableList(), detailCallback2)
            }
            REQUEST_MOVE -> targetAlbum?.let {
                viewModel.move2Album(it, mediaItems.toMutableList(), detailCallback2)
            }
            REQUEST_TRASH -> {
                viewModel.markMediaTrashed(mediaItems.toMutableList())
                removeItems(mediaItems.toList())
            }
        }
    }

    override fun onDestroyView() {
        slideControl?.stop()
        super.onDestroyView()
    }

    companion object {
        const val PICKER_ACTIVITY = "com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerActivity"
        const val REQUEST_RENAME = 3
        const val REQUEST_TRASH = 4
        const val REQUEST_MOVE = 8
        const val REQUEST_PICK_MOVE = 9
        const val REQUEST_PICK_COPY = 16
    }
}
