/*
 * Shows one folder's media in a grid and switches between a plain toolbar and select bars.
 * onCreate reads the folder path, source type and media type from the arguments before the base
 * class is created. refreshData asks AlbumViewModel for the folder's children. The albumChildren
 * observer then submits the list and toggles the empty view. Selection changes from the base class
 * reach updateSelectBars through setSelectMode and notifySelectionChanged, keeping the bars, the
 * count and the select-all state in step. A completed progress value, or a return from the viewer
 * under REQUEST_DETAIL, reloads the list.
 */
package com.fenvaro.photos.gallery.simple.ui.children

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.R
import com.fenvaro.photos.gallery.simple.ext.shareUris
import com.fenvaro.photos.gallery.simple.ui.confirmDelete
import com.fenvaro.photos.gallery.simple.ui.detail.cutout.CutoutDetailActivity
import com.fenvaro.photos.gallery.simple.ui.media.BaseMediaFragment
import com.fenvaro.photos.gallery.simple.viewmodel.AlbumViewModel
import com.fenvaro.photos.gallery.simple.widget.CutoutSelectBottomControlBar
import com.fenvaro.photos.gallery.simple.widget.SelectTopView
import gallery.adapter2.MediaAdapter
import gallery.listeners2.PhotoActionListener
import gallery.listeners2.SelectCallback
import gallery.select.adapter.CameraSelectAdapter

/**
 * The grid of one folder (SimpleGallery.startAlbumChildrenActivity): "key-album-path" read from
 * the index or, for "key-file-source-type" 1, straight from the folder on disk. A tap opens
 * CutoutDetailActivity; a long press starts multi-select with share and delete.
 */
class CutoutChildrenFragment : BaseMediaFragment() {
    /**
     * Scoped to this fragment, so each folder screen holds its own loaded children and progress.
     */
    private val albumViewModel: AlbumViewModel by viewModels()
    /**
     * The three source fields are filled from the arguments in onCreate and passed unchanged to
     * the view model on every refresh.
     */
    private var albumPath = ""
    private var sourceType = 0
    /**
     * Defaults to 1, and onCreate turns a stored 0 into 1 as well, so a type of 0 never reaches
     * the view model.
     */
    private var mediaType = 1
    /**
     * Mirror of the select mode, written only in setSelectMode; isSelectMode reports it back to
     * the base class.
     */
    private var selectMode = false
    /**
     * The three views are bound in initViews, and updateSelectBars touches all of them, so it must
     * not run before initViews.
     */
    private lateinit var toolbar: Toolbar
    private lateinit var selectTopBar: SelectTopView
    private lateinit var selectBottomBar: CutoutSelectBottomControlBar

    override fun initViews() {
        val view = requireView()
        toolbar = view.findViewById(R.id.children_toolbar)
        // An explicit "key-album-title" wins; otherwise the last path segment is used, e.g.
        // "/sdcard/Cutout" gives "Cutout", and an empty path gives an empty title.
        toolbar.title = arguments?.getString("key-album-title") ?: albumPath.substringAfterLast('/')
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        selectTopBar = view.findViewById(R.id.select_top_bar)
        selectTopBar.setSelectCallback(object : SelectCallback {
            override fun onCancel() = exitSelectMode()
            override fun onSelectAll() = selectAll()
            override fun onUnselectAll() = clearSelection()
        })
        selectBottomBar = view.findViewById(R.id.select_bottom_bar)
        selectBottomBar.mCallback = object : PhotoActionListener {
            override fun onShareClick() = shareSelected()
            override fun onDeleteClick() = deleteSelected()
        }
        // A null list is submitted as empty and also shows the no-photos view.
        albumViewModel.albumChildren.observe(viewLifecycleOwner) { list ->
            adapter.submitList(list.orEmpty())
            setNoPhotosVisible(list.isNullOrEmpty())
        }
        // Reloads only once a progress value reports completed, so intermediate progress values
        // don't reload the list.
        albumViewModel.progressData.observe(viewLifecycleOwner) { if (it.completed) refreshData() }
        // Sets the bars for the starting mode once the views are bound.
        updateSelectBars()
    }

    override fun createAdapter(): MediaAdapter =
        CameraSelectAdapter(mediaLayoutInflater, listChangedListener, itemClickListener)

    override fun getLayoutResId(): Int = R.layout.fragment_cutout_children

    /**
     * The result arrives through the albumChildren observer in initViews, not as a return value.
     */
    override fun refreshData() {
        albumViewModel.getAlbumChildrenListByPath(albumPath, mediaType, sourceType)
    }

    override fun onDestroyViewHook() {}

    override fun isSelectMode(): Boolean = selectMode

    override fun setSelectMode(isSelectMode: Boolean) {
        // The base class is updated first, so its selection state is current when updateSelectBars
        // reads selectedItems.
        super.setSelectMode(isSelectMode)
        selectMode = isSelectMode
        updateSelectBars()
    }

    override fun notifySelectionChanged() {
        super.notifySelectionChanged()
        // Skipped while there is no view, e.g. before initViews has bound the bars, since touching
        // an unbound lateinit bar would throw.
        if (view != null) updateSelectBars()
    }

    private fun updateSelectBars() {
        toolbar.isVisible = !selectMode
        selectTopBar.isVisible = selectMode
        selectBottomBar.isVisible = selectMode
        selectTopBar.setSelectCount(selectedItems.size)
        // Select-all shows as checked only in select mode, so leaving the mode clears it even if
        // every item is still marked.
        selectTopBar.setSelectAllState(selectMode && isAllSelected())
        selectBottomBar.setActionsEnabled(selectedItems.size)
    }

    override fun onItemSelectedHook(view: View, position: Int) {
        openDetail(view, position)
    }

    /** Opens the viewer of this folder at the tapped item. */
    override fun openDetail(view: View, position: Int) {
        val act = activity ?: return
        // Entries that are not MediaItem are ignored.
        val mediaItem = adapter.getItemAt(position) as? MediaItem ?: return
        publishClickItem(mediaItem)
        // The position is counted among media items only, matching the list publishClickItem
        // publishes; e.g. with one non-media entry before it, adapter position 3 becomes index 2.
        publishPosition(adapter.getCurrentList().filterIsInstance<MediaItem>().indexOf(mediaItem))
        val detail = Intent(act, CutoutDetailActivity::class.java)
        // A copy of this fragment's own arguments, so keys such as "key-save-path" reach the
        // viewer.
        val bundle = Bundle(arguments ?: Bundle())
        bundle.putParcelable("args-items", mediaItem)
        bundle.putString("args-from-fragment", this::class.simpleName)
        detail.putExtras(bundle)
        // The shared element is named by the item's id as text.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            act, Pair<View, String>(view, mediaItem.id.toString())
        )
        // Started for a result, so onActivityResult can reload under REQUEST_DETAIL.
        startActivityForResult(detail, REQUEST_DETAIL, options.toBundle())
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishClickItem(clickItem: MediaItem?) {
        // The viewer pages through media only.
        gallery.state.GalleryState.mediaItems.value =
            adapter.getCurrentList().filterIsInstance<MediaItem>()
        inDetail = true
    }

    private fun shareSelected() {
        // A snapshot of the selection, so the shared list can't change while the URIs are built.
        val items = ArrayList(selectedItems)
        val context = context ?: return
        val uris = ArrayList<Uri>()
        // Items with no share URI are left out, so uris may be shorter than items.
        items.forEach { item -> item.getShareUri(context)?.let { uris.add(it) } }
        val mimeType = items.map { it.mimeType }.distinct().singleOrNull() ?: "*/*"
        shareUris(uris, mimeType)
    }

    private fun deleteSelected() {
        val items = ArrayList(selectedItems)
        val context = context ?: return
        // With nothing selected, no dialog is shown.
        if (items.isEmpty()) return
        confirmDelete(context, false) { confirmed ->
            if (confirmed) {
                // Select mode ends only on confirm; a cancel keeps the selection.
                albumViewModel.deleteMediaForever(items)
                exitSelectMode()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The viewer may have deleted or saved items.
        if (requestCode == REQUEST_DETAIL) refreshData()
    }

    /**
     * The arguments are read before super.onCreate, so the fields are set before anything the base
     * class starts during creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            albumPath = it.getString("key-album-path").orEmpty()
            // getInt gives 0 when the key is missing.
            sourceType = it.getInt("key-file-source-type")
            mediaType = it.getInt("args-media-type", 1).takeIf { type -> type != 0 } ?: 1
        }
        super.onCreate(savedInstanceState)
    }

    companion object {
        /**
         * Request code shared by openDetail and onActivityResult.
         */
        const val REQUEST_DETAIL = 1

        /**
         * The extras bundle itself becomes the arguments.
         */
        @JvmStatic
        fun newInstance(extras: Bundle): CutoutChildrenFragment =
            CutoutChildrenFragment().apply { arguments = extras }
    }
}
