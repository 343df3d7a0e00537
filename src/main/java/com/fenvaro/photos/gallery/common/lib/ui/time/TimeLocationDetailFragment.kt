/*
 * Shows the media of one time/location group in the album children grid, fed by the view model's
 * clickTimeLocationCompanionData. initViews subscribes with observeForever and onDestroyViewHook
 * removes that same observer; because observeForever is not tied to a lifecycle, the two calls
 * must stay paired. Each emitted TimeLocationItem replaces the grid items, the empty-state view,
 * the title and the image/video subtitle. Taps publish the current list to GalleryState, and edit
 * mode disables pinch zoom and uses five columns.
 */
package com.fenvaro.photos.gallery.common.lib.ui.time

import android.os.Bundle
import androidx.lifecycle.Observer
import com.fenvaro.photos.gallery.common.lib.ui.child.AlbumChildrenFragment
import com.fenvaro.photos.gallery.data.GalleryMode
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.TimeLocationItem
import com.fenvaro.photos.gallery.simple.ui.media.BaseMediaFragment
import com.fenvaro.photos.gallery.simple.widget.ScaleRecyclerView
import gallery.state.GalleryState
import kotlin.jvm.JvmStatic

class TimeLocationDetailFragment : AlbumChildrenFragment() {
    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): TimeLocationDetailFragment =
            TimeLocationDetailFragment().apply {
                arguments = bundle
            }
    }

    /**
     * Holds the last item delivered by the observer; it stays null until the first emission, and
     * refreshData does nothing while it is null.
     */
    var currentLocation: TimeLocationItem? = null
        private set


    private fun onLocationChanged(timeLocationItem: TimeLocationItem) {
        if (currentLocation == null) {
            refreshData()
        }
        currentLocation = timeLocationItem
        val items = timeLocationItem.mediaList
        this.items = items
        setNoPhotosVisible(items.isEmpty())
        adapter.submitList(items)
        // A null title leaves the previous title text on screen.
        timeLocationItem.title?.let { mTitle.text = it }
        updateSubTitle(timeLocationItem.imageCount, timeLocationItem.videoCount)
    }

    private val locationObserver = Observer<TimeLocationItem> { loc ->
        onLocationChanged(loc)
    }

    override fun initViews() {
        getGalleryViewModel().clickTimeLocationCompanionData.observeForever(locationObserver)
    }

    override fun publishClickItem(clickItem: MediaItem?) {
        // The whole current list is published, not only the tapped item; select mode sends it to
        // selectedItems, any other mode to mediaItems.
        val items = adapter.getCurrentList() as List<MediaItem>
        if (isSelectMode()) {
            GalleryState.selectedItems.setValue(items)
        } else {
            GalleryState.mediaItems.setValue(items)
        }
        inDetail = true
    }

    override fun publishPosition(position: Int) {
        if (isSelectMode()) {
            GalleryState.scrollPosition.setValue(position)
        } else {
            GalleryState.selectedCount.setValue(position)
        }
    }

    override fun onDestroyViewHook() {
        getGalleryViewModel().clickTimeLocationCompanionData.removeObserver(locationObserver)
    }

    override fun getDefaultTransitionMode(): Int = 0


    override fun createScaleListener(): ScaleRecyclerView.ZoomListener? {
        return if (GalleryMode.isEditMode()) {
            null
        } else {
            BaseMediaFragment.MediaScaleListener(this)
        }
    }

    /**
     * Outside edit mode the column count comes from the parent fragment.
     */
    override fun getDefaultColumnCount(): Int =
        if (GalleryMode.isEditMode()) 5 else super.getDefaultColumnCount()





    override fun refreshData() {
        currentLocation?.let {
            getGalleryViewModel().getClickTimeLocationItem(it)
        }
    }
}
