/*
 * Shows a grid of the media items pushed into SearchResultHolder.searchResults, with the subtitle
 * hidden and items not clickable. initViews attaches the observer with observeForever and
 * onDestroyViewHook removes it. Each emission replaces items and the adapter's list and toggles
 * the empty view. Publishing to GalleryState follows the same select-mode split as the detail
 * fragment.
 */
package com.fenvaro.photos.gallery.common.lib.ui.search

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.fenvaro.photos.gallery.common.lib.ui.child.AlbumChildrenFragment
import com.fenvaro.photos.gallery.data.GalleryMode
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.widget.ScaleRecyclerView
import gallery.state.GalleryState

class SearchResultItemFragment : AlbumChildrenFragment() {

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): SearchResultItemFragment {
            val fragment = SearchResultItemFragment()

            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initViews() {
        // listObserver is a property initialised at construction, so it already exists here even
        // though it is declared further down the class.
        SearchResultHolder.searchResults.observeForever(listObserver)
    }

    override fun onViewReadyHook(rootView: View) {
        super.onViewReadyHook(rootView)
        // Hidden after the parent hook has set up the views, so the parent's setup cannot show it
        // again.
        mSubTitle.visibility = View.GONE
    }

    override fun publishClickItem(clickItem: MediaItem?) {
        val items = adapter.getCurrentList() as List<MediaItem>

        if (isSelectMode()) {
            GalleryState.selectedItems.value = items
        } else {
            GalleryState.mediaItems.value = items
        }

        inDetail = true
    }

    override fun publishPosition(clickPosition: Int) {
        if (isSelectMode()) {
            GalleryState.scrollPosition.value = clickPosition
        } else {
            GalleryState.selectedCount.value = clickPosition
        }
    }

    /**
     * Returning false tells the base fragment that taps on items are not handled as clicks.
     */
    override fun isItemClickable(): Boolean {
        return false
    }

    override fun onDestroyViewHook() {
        SearchResultHolder.searchResults.removeObserver(listObserver)
    }

    override fun getDefaultTransitionMode(): Int {
        return -1
    }

    override fun createScaleListener(): ScaleRecyclerView.ZoomListener? {
        return null
    }

    /**
     * Edit mode uses 5 columns; otherwise the count is a fixed 4 rather than the parent's default.
     */
    override fun getDefaultColumnCount(): Int {
        if (GalleryMode.isEditMode()) {
            return 5
        }
        return 4
    }

    private val listObserver = Observer<List<MediaItem>> {
        // An empty list shows the no-photos view, and because LiveData only delivers set values,
        // this never runs before the holder is given a list.
        setNoPhotosVisible(it.isEmpty())

        // items takes the emitted list itself, so it shares that instance with the adapter.
        items = it

        adapter.submitList(it)
    }
}
