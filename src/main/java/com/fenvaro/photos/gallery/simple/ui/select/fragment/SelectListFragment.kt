/*
 * Loads one album's media into the picker grid through selectViewModel.getSelectAlbumChildrenList,
 * optionally with a camera tile and sample entries, and shows the result from albumChildren. Its
 * settings are plain properties, filled in onCreate from arguments that createArguments builds, or
 * changed later through updateAlbumMedia, which reloads. Selection lives in the base class;
 * swapItems and deselectItem let the parent reorder or drop picks and redraw the grid. The camera
 * tile builds a target path and hands it to the camera callback. The returned URI and path are
 * kept across recreation, so onActivityResult can return them as the picker's only result.
 */
package com.fenvaro.photos.gallery.simple.ui.select.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import app.event.EmptyResultEvent
import app.event.ItemSelectedEvent
import app.gallery.model.MenuEntry
import camera.CallbackUtils
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.simple.R
import com.fenvaro.photos.gallery.simple.ui.media.BaseMediaFragment
import gallery.adapter2.MediaAdapter
import gallery.listeners2.SelectListener
import gallery.select.adapter.CameraSelectAdapter
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.Collections

/**
 * The picker's media grid (child of SelectFragment): always in select mode, a tap toggles an item
 * (BaseMediaFragment posts MediaItemEvent 0/1, which SelectFragment mirrors), a long press opens
 * SelectDetailActivity. Optional camera tile and sample entries come first.
 */
open class SelectListFragment : BaseMediaFragment() {
    /**
     * The most items that can be picked. 1 also hides the order index on items through
     * hideSelectIndex.
     */
    var maxSelect = 9
    var containVideo4K = true
    var album: AlbumItem? = null
    var mediaType = 1
    var showCamera = false
    var containSample = false
    var filterOutGif = false
    /**
     * Set by openCamera and saved in onSaveInstanceState, so a result that arrives after
     * recreation still finds them.
     */
    private var cameraUri: Uri? = null
    private var cameraPath: String? = null

    /**
     * Passed to the adapter to handle the camera tile and sample entries, which are not media.
     */
    val selectListener = object : SelectListener {
        override fun onClick() {
            openCamera()
        }

        override fun onSampleClick(position: Int) {
            val item = adapter.getItemAt(position)
            if (item is MenuEntry) {
                // Only MenuEntry samples are posted; anything else at that position is ignored.
                EventBus.getDefault().post(ItemSelectedEvent(item))
            }
        }

        override fun hideSelectIndex(): Boolean = maxSelect == 1
    }

    override fun initViews() {
        selectViewModel.albumChildren.observe(viewLifecycleOwner) { data ->
            adapter.submitList(data.result)
            setNoPhotosVisible(data.result.isEmpty())
            // An album that has become empty (e.g. its last item was deleted) falls back to the
            // first album (SelectFragment.restoreSelectAlbumToRecent).
            if (data.mediaList.isEmpty() && album != null) {
                EventBus.getDefault().post(EmptyResultEvent())
            }
        }
    }

    override fun createAdapter(): MediaAdapter =
        CameraSelectAdapter(mediaLayoutInflater, listChangedListener, itemClickListener, selectListener)

    override fun getLayoutResId(): Int = R.layout.fragment_select_list

    override fun refreshData() {
        val context = context ?: return
        val samples = if (containSample) {
            // Samples come from the camera callback; with no callback or no entries, the list is
            // empty.
            CallbackUtils.createCallback()?.callback?.getEntries(context).orEmpty()
        } else {
            emptyList()
        }
        // The result arrives through the albumChildren observer set up in initViews.
        selectViewModel.getSelectAlbumChildrenList(
            album, mediaType, 0, 0,
            isShowQuick = showCamera, sampleItems = samples, isExclude = filterOutGif
        )
    }

    override fun onDestroyViewHook() {}

    /**
     * Always in select mode, so a tap toggles an item instead of opening it.
     */
    override fun isSelectMode(): Boolean = true

    override fun hasOwnBackHandler(): Boolean = false

    override fun shouldRefreshAllOnChange(): Boolean = true

    override fun getMaxSelectCount(): Int = maxSelect

    /** Without containVideo4K, videos of 4K size (longer side 3840 or more) can't be picked. */
    override fun canSelectItem(mediaItem: MediaItem): Boolean =
        containVideo4K || mediaItem !is VideoItem || maxOf(mediaItem.width, mediaItem.height) < 3840

    override fun onItemSelectedHook(view: android.view.View, position: Int) {
        openDetail(view, position)
    }

    /**
     * Replaces the album, type and camera tile together, then reloads; the other settings stay as
     * they were.
     */
    fun updateAlbumMedia(album: AlbumItem?, mediaType: Int, showCamera: Boolean) {
        this.album = album
        this.mediaType = mediaType
        this.showCamera = showCamera
        refreshData()
    }

    fun swapItems(from: Int, to: Int) {
        // Out-of-range positions do nothing; e.g. with 3 picks, swapItems(1, 3) is ignored.
        if (from in selectedItems.indices && to in selectedItems.indices) {
            Collections.swap(selectedItems, from, to)
            // The whole grid is redrawn, since every shown order number can change.
            adapter.refreshAll()
        }
    }

    fun deselectItem(mediaItem: MediaItem) {
        removeFromSelection(mediaItem)
        // Redraws only that item's cell.
        adapter.notifyItemChanged(adapter.indexOfMediaItem(mediaItem))
    }

    fun openCamera() {
        val context = context ?: return
        val callback = CallbackUtils.createCallback()?.callback ?: return
        // The photo goes to DCIM/Camera, named by the current time in milliseconds as
        // IMG_<millis>.jpg.
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")
        val path = File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").path
        // The path is kept even if the callback returns a null URI; in that case onActivityResult
        // returns nothing.
        cameraPath = path
        cameraUri = callback.openCamera(this, context, path, REQUEST_CAMERA)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = cameraUri
        // A cancelled capture, another request code or a missing URI leaves the picker open.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && uri != null) {
            // The taken photo is the picker's result, like a single pick.
            val result = Intent()
            result.data = uri
            result.putParcelableArrayListExtra("key-select-uris", arrayListOf(uri))
            result.putStringArrayListExtra("key-select-paths", arrayListOf(cameraPath.orEmpty()))
            // Always image/jpeg, matching the .jpg name built in openCamera.
            result.putStringArrayListExtra("key-select-mime-types", arrayListOf("image/jpeg"))
            activity?.setResult(Activity.RESULT_OK, result)
            activity?.finish()
        }
    }

    /**
     * The arguments are read first, then the saved camera state, both before super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            maxSelect = it.getInt(ARGS_MAX, maxSelect)
            containVideo4K = it.getBoolean(ARGS_4K, containVideo4K)
            // A missing album argument gives null, and the picker then loads with no album.
            album = it.getParcelable(ARGS_ALBUM)
            mediaType = it.getInt(ARGS_TYPE, mediaType)
            showCamera = it.getBoolean(ARGS_CAMERA, showCamera)
            containSample = it.getBoolean(ARGS_SAMPLE, containSample)
            filterOutGif = it.getBoolean(ARGS_GIF, filterOutGif)
        }
        savedInstanceState?.let {
            cameraUri = it.getParcelable(STATE_CAMERA_URI)
            cameraPath = it.getString(STATE_CAMERA_PATH)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(STATE_CAMERA_URI, cameraUri)
        outState.putString(STATE_CAMERA_PATH, cameraPath)
    }

    companion object {
        const val REQUEST_CAMERA = 1001
        const val ARGS_MAX = "list-max-select-count"
        const val ARGS_4K = "list-contain-video-4K"
        const val ARGS_ALBUM = "list-album-item"
        const val ARGS_TYPE = "list-media-type"
        const val ARGS_CAMERA = "list-contain-camera-btn"
        const val ARGS_SAMPLE = "list-contain-sample"
        const val ARGS_GIF = "list-filter-out-gif"
        private const val STATE_CAMERA_URI = "list-state-camera-uri"
        private const val STATE_CAMERA_PATH = "list-state-camera-path"

        /**
         * Builds a new bundle from args, so the caller's bundle is left unchanged; the list keys
         * overwrite any entries with the same names.
         */
        fun createArguments(
            args: Bundle?, maxSelect: Int, containVideo4K: Boolean, album: AlbumItem?,
            mediaType: Int, showCamera: Boolean, containSample: Boolean, filterOutGif: Boolean
        ): Bundle = Bundle(args ?: Bundle()).apply {
            putInt(ARGS_MAX, maxSelect)
            putBoolean(ARGS_4K, containVideo4K)
            putParcelable(ARGS_ALBUM, album)
            putInt(ARGS_TYPE, mediaType)
            putBoolean(ARGS_CAMERA, showCamera)
            putBoolean(ARGS_SAMPLE, containSample)
            putBoolean(ARGS_GIF, filterOutGif)
        }

        @JvmStatic
        fun newInstance(
            args: Bundle?, maxSelect: Int, containVideo4K: Boolean, album: AlbumItem?,
            mediaType: Int, showCamera: Boolean, containSample: Boolean, filterOutGif: Boolean
        ): SelectListFragment = SelectListFragment().apply {
            arguments = createArguments(args, maxSelect, containVideo4K, album, mediaType, showCamera, containSample, filterOutGif)
        }
    }
}
