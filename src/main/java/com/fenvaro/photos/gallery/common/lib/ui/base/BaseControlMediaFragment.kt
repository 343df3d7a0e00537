/*
 * Adds selection-mode actions to a media grid fragment: a bottom control bar for deleting,
 * trashing, sharing, favoriting, making collages and moving or copying items to albums or to the
 * private area, plus opening a tapped item in a detail activity. Actions that need user consent or
 * a picked album go out through startActivityForResult, and onActivityResult finishes them by
 * request code. Before such a round trip, the live selectedItems is copied into selectedItems2, so
 * the result handler works on that copy. On Android 11 or later, deletes, trashes and moves first
 * ask the system; on older versions the view model runs them right away. Progress from the shared
 * GalleryViewModel drives a progress dialog, and select mode ends when an operation finishes.
 */
package com.fenvaro.photos.gallery.common.lib.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.fenvaro.photos.gallery.common.lib.R
import app.gallery.listener.GalleryViewListener
import com.fenvaro.photos.gallery.common.lib.listener.MediaFragmentCallback
import app.gallery.listener.MediaListObserver
import com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailActivity
import com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerActivity
import com.fenvaro.photos.gallery.common.lib.viewmodel.GalleryViewModel
import com.fenvaro.photos.gallery.common.lib.widget.SelectBottomControlBar
import com.fenvaro.photos.gallery.data.GalleryMode
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.ext.callbackWithUris
import com.fenvaro.photos.gallery.simple.ext.createPopupThemeWrapper
import com.fenvaro.photos.gallery.simple.ext.forEachFragment
import com.fenvaro.photos.gallery.simple.ext.requestDelete
import com.fenvaro.photos.gallery.simple.ext.requestTrashQuietly
import com.fenvaro.photos.gallery.simple.ext.requestWriteAccess
import com.fenvaro.photos.gallery.simple.ext.shareUris
import com.fenvaro.photos.gallery.simple.ui.confirmDelete
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailActivity
import com.fenvaro.photos.gallery.simple.ui.media.BaseMediaFragment
import com.fenvaro.pinview.fragment.SetPinFragment
import app.util.billing.GiftHelper
import camera.CallbackUtils
import app.dialog.ProgressDialog2
import pinview.PinNavigation
import gallery.ui.showPrivateDialog
import app.gallery.utils.CommonUtils

/**
 * Abstract base that wires the select bottom bar, the progress dialog and the move, copy and
 * private callbacks around BaseMediaFragment's selection.
 */
abstract class BaseControlMediaFragment : BaseMediaFragment() {

    /**
     * Only restored state sets this true in this class; when true, onViewReadyHook hands
     * pinCallback back to any SetPinFragment still in the activity's fragment manager. A
     * successful pin clears it.
     */
    private var showSetPinFragment = false
    /**
     * Read from the "key-show-recycler_check" argument and passed on to confirmDelete.
     */
    private var showRecyclerCheck = false
    /**
     * Kept in step with setSelectMode and saved and restored across recreation; isSelectMode
     * returns it, and the progress observer ignores updates while it is false.
     */
    private var inSelectMode = false
    /**
     * Set to the same value as select mode and returned by supportsSharedTransition.
     */
    private var showZoom = false

    /**
     * Defaults to true; the "key-show-collage-btn" argument can turn the collage button off.
     */
    private var showCollageBtn = true

    /**
     * Stays -1 until an item is tapped; it is saved under the share-position key.
     */
    private var currentPosition = -1
    private var currentView: View? = null
    /**
     * Created in onViewReadyHook; a call to getProgressDialog2 before then throws because the
     * property is still uninitialized.
     */
    private lateinit var progressDialog2: ProgressDialog2
    val viewModel by activityViewModels<GalleryViewModel>()
    private lateinit var selectBottomControlBar: SelectBottomControlBar

    /**
     * Copy of the selection taken when an operation starts; the activity-result and move callbacks
     * act on this copy, not on the live selectedItems.
     */
    val selectedItems2 = mutableListOf<MediaItem>()
    /**
     * Remembered from the album picker result (code 9) so the later write-access result (code 8)
     * knows where to move.
     */
    private var targetAlbum: AlbumItem? = null
    /**
     * Replaced in onAttach when the activity or the fragment implements MediaFragmentCallback.
     */
    private var mediaCallback: MediaFragmentCallback = DefaultMediaCallback()

    private val bottomControlCallback = object : GalleryViewListener {
        override fun onDeleteClick() {
            // The confirm lambda gets the user's choice of moving to the bin or deleting outright.
            context?.let { confirmDelete(it, showRecyclerCheck) { moveToBin ->
                deleteSelected(moveToBin)
            } }
        }

        override fun onCopyClick() {
        }

        override fun onMoreClick(view: View) {
            activity?.let { ac ->
                val popup = PopupMenu(createPopupThemeWrapper(ac), view)
                // The menu resource includes the private option only when mediaCallback allows it.
                popup.inflate(getMoreMenuRes())
                popup.setOnMenuItemClickListener(menuItemClickListener)
                popup.show()
            }
        }

        override fun onFavoriteClick(favorite: Boolean) {
            // The title is set first so the dialog already has it when the progress observer shows
            // it.
            getProgressDialog2().setTitleText(com.fenvaro.photos.gallery.data.R.string.simple_gallery_favorites)
            viewModel.add2Favorite(selectedItems, favorite)
        }

        override fun onCollageClick() {
            context?.let { ctx ->
                GiftHelper.recordFunctionUsage(ctx, "multi_select_collage")
            }

            // Hands the live selection to callbackWithUris, then ends select mode.
            callbackWithUris(selectedItems)
            exitSelectMode()
        }

        override fun onMoveClick() {
        }

        override fun onRenameClick() {
        }

        override fun onDetailClick() {
        }

        override fun onShareClick() {

            // Items without a share URI are skipped; if the fragment has no context, the list
            // stays empty and shareUris still gets called with it.
            val uris = arrayListOf<Uri>()
            context?.let { ctx ->
                selectedItems.forEach { mediaItem ->
                    mediaItem.getShareUri(ctx)?.let {
                        uris.add(it)
                    }
                }
            }
            shareUris(uris, "image/*")
        }

        override fun onEditClick() {
        }
    }

    /**
     * Move opens the picker with code 9 and copy with code 16; both results come back in
     * onActivityResult. The private option shows a dialog, and confirming it runs the same path as
     * a successful pin.
     */
    private val menuItemClickListener = PopupMenu.OnMenuItemClickListener { menuItem ->
        when (menuItem?.itemId) {
            R.id.action_move2Album -> {
                openPicker(9)
            }
            R.id.action_add2album -> {
                openPicker(16)
            }
            R.id.action_add2private -> {
                context?.showPrivateDialog {
                    pinCallback.setPinSuccess()
                }
            }
            else -> {
            }
        }
        return@OnMenuItemClickListener false
    }

    private inner class PinCallback : PinNavigation {
        /**
         * Starts an encrypting move of the live selection to the private area; results arrive in
         * moveCopyCallback.
         */
        override fun setPinSuccess() {
            showSetPinFragment = false
            getProgressDialog2().setTitleText(R.string.cgallery_private_encrypting)
            viewModel.move2Private(selectedItems, moveCopyCallback)
        }
    }


    private val pinCallback = PinCallback()
    private val moveCopyCallback = MoveCopyCallback()

    /**
     * Receives results from both move2Private and move2Album.
     */
    private inner class MoveCopyCallback : MediaListObserver {
        override fun onMediaAdded(mediaList: List<MediaItem>) {
            // Replaces the snapshot with the media list reported by the view model before the next
            // step.
            selectedItems2.clear()
            selectedItems2.addAll(mediaList)
            if (CommonUtils.isAndroid11OrLater()) {
                // The system delete request uses code 5; onActivityResult confirms the private
                // move only after the user grants it.
                requestDelete(selectedItems2, 5)
            } else {
                viewModel.confirmMoveMediaToPrivate(selectedItems2)
                exitSelectMode()
            }
        }

        override fun onMediaListChanged(
            oldList: List<MediaItem>,
            newList: List<MediaItem>
        ) {
            super.onMediaListChanged(oldList, newList)
            if (CommonUtils.isAndroid11OrLater()) {
                val ctx = context
                // A success toast appears only when the whole snapshot changed: 3 of 3 items shows
                // it, 2 of 3 does not.
                if (oldList.size == selectedItems2.size && ctx != null) {
                    Toast.makeText(
                        ctx,
                        R.string.simple_gallery_moving_success,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                if (getProgressDialog2().isShowing) {
                    getProgressDialog2().dismiss()
                }
            } else {
                // Below Android 11 the grid list is patched directly with the old and new items.
                exitSelectMode()
                viewModel.removeAndAddItems(oldList, newList)
            }
        }
    }


    private fun getMoreMenuRes(): Int {
        return if (mediaCallback.isPrivateEnabled()) {
            R.menu.menu_select_bottom_more
        } else {
            R.menu.menu_select_bottom_more_no_private
        }
    }

    /**
     * Open so subclasses can supply their own listener; onViewReadyHook installs it on the bar, so
     * an override must be usable by then.
     */
    open fun getBottomControlCallback(): GalleryViewListener {
        return bottomControlCallback
    }

    fun getProgressDialog2(): ProgressDialog2 = progressDialog2

    fun getGalleryViewModel(): GalleryViewModel = viewModel

    fun setProgressDialog2(dialog: ProgressDialog2) {
        this.progressDialog2 = dialog
    }

    /**
     * Copies the selection into selectedItems2 first, because on Android 11 or later the actual
     * delete or trash happens in onActivityResult with code 2 or 4.
     */
    protected open fun deleteSelected(moveToRecycleBin: Boolean) {
        selectedItems2.clear()
        selectedItems2.addAll(selectedItems)
        if (CommonUtils.isAndroid11OrLater()) {
            if (moveToRecycleBin) {
                requestTrashQuietly(selectedItems2, 4)
            } else {
                requestDelete(selectedItems2, 2)
            }
        } else {
            // Below Android 11 the view model works at once, and the progress observer shows the
            // dialog with this title.
            getProgressDialog2().setTitleText(com.fenvaro.photos.gallery.base.ui.R.string.fenvaro_waiting_deleting)
            if (moveToRecycleBin) {
                viewModel.moveMediaToTrash(selectedItems2)
            } else {
                viewModel.dropMedia(selectedItems2)
            }
        }

    }

    /**
     * Needs the bottom bar to be set already; calling this before onViewReadyHook throws on the
     * uninitialized bar.
     */
    override fun setSelectMode(selectMode: Boolean) {
        super.setSelectMode(selectMode)
        inSelectMode = selectMode
        showZoom = selectMode
        getSelectBottomControlBar().visibility = if (selectMode) View.VISIBLE else View.GONE
    }

    override fun onViewReadyHook(view: View) {
        super.onViewReadyHook(view)
        // Created here first, because the pin, bar and observer steps below may all use the
        // dialog.
        progressDialog2 = ProgressDialog2(view.context)

        if (showSetPinFragment) {
            activity?.supportFragmentManager?.forEachFragment { fragment ->
                if (fragment is SetPinFragment) {
                    fragment.setPinNavigation(pinCallback)
                }
            }
        }

        setSelectBottomControlBar(view.findViewById(R.id.bottom_select_control_bar))
        getSelectBottomControlBar().setGalleryMode(GalleryMode.mode)
        getSelectBottomControlBar().mCallback = getBottomControlCallback()
        getSelectBottomControlBar().setShowCollage(showCollageBtn)

        // After recreation in select mode, the bar is shown again and refilled from the current
        // selection.
        if (inSelectMode) {
            getSelectBottomControlBar().visibility = View.VISIBLE
            getSelectBottomControlBar().updateItems(selectedItems)
        }

        // Updates are dropped outside select mode. "Started" resets and shows the dialog,
        // "finished" ends select mode and closes it, and anything else updates the count only if
        // the dialog is showing. For example, progress 4 of total 10 shows "4 / 10".
        viewModel.progressData.observe(viewLifecycleOwner) { progressInfo ->
            if (!isSelectMode()) {
                return@observe
            }
            if (progressInfo.isStarted) {
                getProgressDialog2().setMax(progressInfo.total)
                getProgressDialog2().setProgress(0)
                getProgressDialog2().setCount("0 / ${progressInfo.total}")
                getProgressDialog2().show()
            } else if (progressInfo.isFinished) {
                exitSelectMode()
                if (getProgressDialog2().isShowing) {
                    getProgressDialog2().dismiss()
                }
            } else {
                if (getProgressDialog2().isShowing) {
                    getProgressDialog2().setProgress(progressInfo.progress)
                    getProgressDialog2().setCount("${progressInfo.progress} / ${progressInfo.total}")
                }
            }
        }
    }

    fun setSelectBottomControlBar(selectControlBar: SelectBottomControlBar) {
        this.selectBottomControlBar = selectControlBar
    }

    fun getSelectBottomControlBar(): SelectBottomControlBar = selectBottomControlBar

    /**
     * Does nothing unless the adapter item at position is a MediaItem. It pauses Glide requests,
     * then publishes the item and its position.
     */
    private fun openConfiguredDetail(v: View, position: Int) {
        activity?.let { context ->
            val data = adapter.getItemAt(position)
            if (data is MediaItem) {
                Glide.with(this).pauseRequests()
                val intent = Intent(context, mediaCallback.getDetailActivityClass())
                val imageMediaItem = data
                publishClickItem(imageMediaItem)
                publishPosition(position)

                val simpleName = this::class.simpleName
                // When the fragment has arguments, that same bundle gets the item and the
                // fragment's class name and is sent as the intent extras.
                val bundle = arguments ?: Bundle()
                bundle.putParcelable("args-items", data)
                bundle.putString("args-from-fragment", simpleName)

                intent.putExtras(bundle)
                // The item's mediaId pairs the tapped view with the detail screen for the
                // shared-element transition.
                val transitionName = imageMediaItem.mediaId.toString()
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    context,
                    Pair(v, transitionName)
                )


                // Request code 1 has no branch in this class's onActivityResult.
                startActivityForResult(intent, 1, options.toBundle())
                viewModel.addMediaClickTimes(imageMediaItem)
                CallbackUtils.createCallback()?.let { provider ->
                    provider.callback.onMediaItemShown(
                        context.applicationContext,
                        imageMediaItem
                    )
                }
            }
        }
    }

    /**
     * Whether the current selection contains at least one image.
     */
    fun hasImageItems(): Boolean {
        // Returns at the first ImageItem; an empty selection gives false.
        selectedItems.forEachIndexed { index, mediaItem ->
            if (mediaItem is ImageItem) {
                return true
            }
        }
        return false
    }

    private fun openPicker(requestCode: Int) {
        val intent2Picker = Intent(context, GalleryPickerActivity::class.java)
        // Movie folders are offered in the picker only when the selection holds no images.
        val supportMoviesDir = !hasImageItems()
        // Reuses the fragment's arguments bundle when present, so these keys and the removal of
        // "key-album-name" also change that bundle.
        val bundle = arguments ?: Bundle()
        bundle.putBoolean("supportMoviesDir", supportMoviesDir)
        bundle.putBoolean("key-select-album", true)
        bundle.remove("key-album-name")
        intent2Picker.putExtras(bundle)
        startActivityForResult(intent2Picker, requestCode)
    }

    override fun onItemSelectedHook(view: View, position: Int) {
        currentPosition = position
        currentView = view
        activity?.let {
            openConfiguredDetail(view, currentPosition)
        }
    }

    /**
     * Keys are prefixed with the runtime class name and match those written in
     * onSaveInstanceState, so each subclass reads its own values.
     */
    override fun onRestoreStateHook(savedInstanceState: Bundle) {
        super.onRestoreStateHook(savedInstanceState)
        val simpleName = javaClass.simpleName
        inSelectMode = savedInstanceState.getBoolean(simpleName + "key-in-select-mode", false)
        showZoom = savedInstanceState.getBoolean(simpleName + "key-show-zoom", false)
        currentPosition = savedInstanceState.getInt(simpleName + "key-share-position")
        showSetPinFragment = savedInstanceState.getBoolean(simpleName + "key-show-set-pin-fragment")
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result other than RESULT_OK is ignored, so a cancelled request leaves select mode
        // and the snapshot as they were.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // delete request granted
                2 -> {
                    viewModel.dropMedia(selectedItems2)
                    exitSelectMode()
                }

                // trash request granted
                4 -> {
                    // Code 4 is only requested on Android 11 or later; the version check here
                    // matches that.
                    if (CommonUtils.isAndroid11OrLater()) {
                        viewModel.markMediaTrashed(selectedItems2)
                    }
                    exitSelectMode()
                }

                // write access granted for moving
                8 -> {
                    // If no album was picked beforehand, a granted write access does nothing.
                    targetAlbum?.let {
                        viewModel.move2Album(it, selectedItems2, moveCopyCallback)
                        exitSelectMode()
                    }
                }

                // album picked for moving
                9 -> {
                    if (data != null) {
                        val album =
                            data.getParcelableExtra<AlbumItem>("key-result-pick-album")
                        if (album != null) {
                            targetAlbum = album
                            getProgressDialog2().setTitleText(R.string.fenvaro_waiting_moving)

                            selectedItems2.clear()
                            selectedItems2.addAll(selectedItems)

                            if (CommonUtils.isAndroid11OrLater()) {
                                try {
                                    // If the request throws a RuntimeException, its message is
                                    // shown as a toast and select mode ends instead.
                                    requestWriteAccess(selectedItems2, 8)
                                } catch (e: RuntimeException) {
                                    context?.let { ctx ->
                                        Toast.makeText(
                                            ctx,
                                            e.localizedMessage ?: e.toString(),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                    exitSelectMode()
                                }

                            } else {
                                // Below Android 11 the move starts at once; select mode ends later
                                // in moveCopyCallback.onMediaListChanged.
                                viewModel.move2Album(album, selectedItems2, moveCopyCallback)
                            }
                        }
                    }
                }

                // album picked for copying
                16 -> {
                    if (data != null) {
                        val album =
                            data.getParcelableExtra<AlbumItem>("key-result-pick-album")
                        if (album != null) {
                            getProgressDialog2().setTitleText(R.string.fenvaro_waiting_copying)
                            // Copying uses the live selection and needs no system request, so no
                            // snapshot is taken.
                            viewModel.copy2Album(album, selectedItems)
                        }
                    }
                }

                // originals deleted after moving
                5 -> {
                    viewModel.confirmMoveMediaToPrivate(selectedItems2)
                    exitSelectMode()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity's callback wins over the fragment's own; if neither implements it,
        // DefaultMediaCallback stays.
        if (activity is MediaFragmentCallback) {
            mediaCallback = activity as MediaFragmentCallback
        } else if (this is MediaFragmentCallback) {
            mediaCallback = this as MediaFragmentCallback
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave the defaults: no recycler check and the collage button shown.
        arguments?.let {
            showRecyclerCheck = it.getBoolean("key-show-recycler_check", false)
            showCollageBtn = it.getBoolean("key-show-collage-btn", true)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val simpleName = javaClass.simpleName
        // Written under the same class-name prefix that onRestoreStateHook reads.
        outState.putBoolean(simpleName + "key-in-select-mode", inSelectMode)
        outState.putBoolean(simpleName + "key-show-zoom", showZoom)
        outState.putInt(simpleName + "key-share-position", currentPosition)
        outState.putBoolean(simpleName + "key-show-set-pin-fragment", showSetPinFragment)
        viewModel.resetProgressData()
    }

    override fun usesScrollBar(): Boolean {
        return true
    }

    override fun supportsSharedTransition(): Boolean {
        // Shared-element transitions follow showZoom, which setSelectMode keeps equal to select
        // mode.
        return showZoom
    }

    override fun isSelectMode(): Boolean {
        return inSelectMode
    }

    override fun notifySelectionChanged() {
        super.notifySelectionChanged()
        // Keeps the bottom bar's item list in step with every selection change.
        getSelectBottomControlBar().updateItems(selectedItems)
    }

    /**
     * Fallback that always enables the private option and opens GalleryDetailActivity for details.
     */
    private class DefaultMediaCallback : MediaFragmentCallback {
        override fun isPrivateEnabled(): Boolean {
            return true
        }

        override fun getDetailActivityClass(): Class<out BaseDetailActivity> {
            return GalleryDetailActivity::class.java
        }
    }

    companion object {
        const val TAG = "BaseControlMediaFragment"
    }

}
