package com.fenvaro.photos.gallery.common.lib.ui.photos

import android.view.View
import androidx.lifecycle.Observer
import app.media2.MediaData
import com.fenvaro.photos.gallery.common.lib.R
import com.fenvaro.photos.gallery.common.lib.ui.base.BaseControlMediaFragment
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.MediaObject
import app.gallery.listener.TimeLineListener
import gallery.adapter2.MediaAdapter
import gallery.state.GalleryState
import photos.adapter.PhotosAdapter

/**
 * The photo timeline grid (all images and videos by date). Subclasses choose the layout, the
 * column count and how the timeline is loaded (loadMedia, through GalleryViewModel.loadPhotos);
 * the grid, selection and bottom bar come from BaseControlMediaFragment.
 */
abstract class PhotosFragment : BaseControlMediaFragment(), TimeLineListener {

    /** Timeline grouping handed to loadPhotos (2 groups by day). */
    var filterType: Int = 2

    /** Item size and column count of the grid, handed to loadPhotos for its placeholders. */
    val loadOptions: Int get() = itemSize
    val sortType: Int get() = columnCount

    val isInSelectMode: Boolean get() = isSelectMode()

    private val observer = Observer<MediaData<MediaObject>?> { data ->
        data?.let {
            setNoPhotosVisible(it.result.isEmpty())
            adapter.submitList(it.result)
        }
    }

    abstract fun loadMedia()

    open fun isMainTab(): Boolean = true

    open fun showHeader(): Boolean = true

    open fun getLayoutId(): Int = R.layout.fragment_photos

    open fun getMenuRes(): Int = -1

    open fun getSpanCount(): Int = super.getDefaultColumnCount()

    open fun saveSpanCount(num: Int) {}

    open fun useSelectTopBar(): Boolean = false

    open fun updateSelectMode(isSelectMode: Boolean) {}

    open fun refreshSelectState() {}

    open fun initViews(view: View) {}

    open fun onItemClick(view: View, position: Int) {
        super.onItemSelectedHook(view, position)
    }

    open fun onItemLongClick(view: View, position: Int) {
        super.openDetail(view, position)
    }

    fun getMediaAdapter(): MediaAdapter = adapter

    fun deselectAll() = clearSelection()

    override fun getLayoutResId(): Int = getLayoutId()

    override fun createAdapter(): MediaAdapter =
        PhotosAdapter(layoutInflater, this, listChangedListener, itemClickListener)

    /** A day header's check box selects or clears the rows of its day. */
    override fun onGroupRangeChanged(start: Int, end: Int, selected: Boolean) {
        for (position in start until end) setItemSelected(position, selected)
    }

    override fun getDefaultColumnCount(): Int = getSpanCount()

    override fun onColumnCountHook(column: Int) {
        saveSpanCount(column)
    }

    override fun initViews() {
        viewModel.timeLineCompanionData.observe(viewLifecycleOwner, observer)
    }

    override fun onViewReadyHook(view: View) {
        super.onViewReadyHook(view)
        initViews(view)
    }

    override fun onItemSelectedHook(v: View, position: Int) {
        onItemClick(v, position)
    }

    override fun openDetail(view: View, position: Int) {
        onItemLongClick(view, position)
    }

    override fun setSelectMode(selectMode: Boolean) {
        super.setSelectMode(selectMode)
        updateSelectMode(selectMode)
    }

    override fun notifySelectionChanged() {
        super.notifySelectionChanged()
        refreshSelectState()
    }

    override fun refreshData() {
        loadMedia()
    }

    /** The viewer pages through the timeline's photos and videos, without its day headers. */
    private val items: List<MediaItem> get() = adapter.getCurrentList().filterIsInstance<MediaItem>()

    override fun publishClickItem(clickItem: MediaItem?) {
        (if (isSelectMode()) GalleryState.selectedItems else GalleryState.mediaItems).value = items
        inDetail = true
    }

    override fun publishPosition(position: Int) {
        super.publishPosition(items.indexOf(adapter.getItemAt(position)).coerceAtLeast(0))
    }

    override fun onDestroyViewHook() {
        viewModel.timeLineCompanionData.removeObserver(observer)
    }
}
