/*
 * Lists the media of the search result group the user tapped, fed by the gallery view model's
 * clickSearchResultCompanionData. The observer registered in initViews copies each emitted group's
 * mediaList into items and the adapter, then updates the title and the image and video counts.
 * onDestroyViewHook removes that observer. Taps publish the currently shown list and position to
 * GalleryState, and select mode decides which state fields receive them.
 */
package com.fenvaro.photos.gallery.common.lib.ui.search

import android.os.Bundle
import androidx.lifecycle.Observer
import app.gallery.model.SearchResultGroup
import com.fenvaro.photos.gallery.common.lib.ui.child.AlbumChildrenFragment
import com.fenvaro.photos.gallery.data.GalleryMode
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.ui.media.BaseMediaFragment.MediaScaleListener
import com.fenvaro.photos.gallery.simple.widget.ScaleRecyclerView
import gallery.state.GalleryState

class SearchResultDetailFragment : AlbumChildrenFragment() {
    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle? = null): SearchResultDetailFragment {
            val fragment = SearchResultDetailFragment()

            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Holds the last group received; refreshData asks the view model to reload this group and does
     * nothing while it is null.
     */
    private var currentSearchResult: SearchResultGroup? = null

    private val searchResultObserver = Observer<SearchResultGroup> {
        if (currentSearchResult == null) {
            refreshData()
        }

        currentSearchResult = it

        // A new list, so items and the submitted list do not share the group's own mediaList
        // instance.
        val items = mutableListOf<MediaItem>()
        items.addAll(it.mediaList)

        this.items = items

        setNoPhotosVisible(items.isEmpty())

        adapter.submitList(items)

        // A null title leaves the title already shown unchanged.
        it.title?.let { title ->
            mTitle.text = title
        }

        updateSubTitle(it.imageCount, it.videoCount)
    }

    override fun initViews() {
        // observeForever ignores the lifecycle, so the observer keeps firing even while the
        // fragment is stopped until onDestroyViewHook removes it.
        getGalleryViewModel().clickSearchResultCompanionData.observeForever(searchResultObserver)
    }

    override fun publishClickItem(clickItem: MediaItem?) {
        // Publishes the whole list the adapter currently shows, not just clickItem.
        val items = adapter.getCurrentList() as List<MediaItem>

        if (isSelectMode()) {
            GalleryState.selectedItems.value = items
        } else {
            GalleryState.mediaItems.value = items
        }

        inDetail = true
    }

    /**
     * The same position goes to scrollPosition in select mode and to selectedCount otherwise.
     */
    override fun publishPosition(clickPosition: Int) {
        if (isSelectMode()) {
            GalleryState.scrollPosition.value = clickPosition
        } else {
            GalleryState.selectedCount.value = clickPosition
        }
    }

    override fun onDestroyViewHook() {
        getGalleryViewModel().clickSearchResultCompanionData.removeObserver(searchResultObserver)
    }

    override fun refreshData() {
        currentSearchResult?.let {
            getGalleryViewModel().getClickSearchResultItem(it)
        }
    }

    override fun getDefaultTransitionMode(): Int {
        return 0
    }

    /**
     * Pinch zoom is offered only outside edit mode; returning null leaves the grid without a zoom
     * listener.
     */
    override fun createScaleListener(): ScaleRecyclerView.ZoomListener? {
        if (!GalleryMode.isEditMode()) {
            return MediaScaleListener(this)
        }
        return null
    }

    override fun getDefaultColumnCount(): Int {
        // Edit mode uses a fixed 5-column grid, and otherwise the parent's default column count
        // applies.
        if (GalleryMode.isEditMode()) {
            return 5
        }
        return super.getDefaultColumnCount()
    }
}
