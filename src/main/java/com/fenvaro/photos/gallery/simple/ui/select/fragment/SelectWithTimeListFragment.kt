package com.fenvaro.photos.gallery.simple.ui.select.fragment

import android.os.Bundle
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import gallery.adapter2.MediaAdapter
import gallery.select.adapter.CameraTimeSelectAdapter

/**
 * The timed picker's grid (child of SelectWithTimeFragment): each slot asks for a clip of a given
 * length, so while a slot is active only videos at least that long (and images) can be picked.
 */
class SelectWithTimeListFragment : SelectListFragment() {
    private var selectTime = 0L

    override fun createAdapter(): MediaAdapter =
        CameraTimeSelectAdapter(mediaLayoutInflater, listChangedListener, itemClickListener, selectListener)

    override fun canSelectItem(mediaItem: MediaItem): Boolean =
        super.canSelectItem(mediaItem) && (mediaItem !is VideoItem || mediaItem.duration >= selectTime)

    /** Makes [time] the active slot's length; [refresh] redraws the grid for it. */
    fun selectTime(time: Long, refresh: Boolean) {
        selectTime = time
        if (refresh && view != null) {
            adapter.refreshAll()
        }
    }

    fun reloadAlbum(album: AlbumItem?, mediaType: Int, showCamera: Boolean) {
        updateAlbumMedia(album, mediaType, showCamera)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("SelectWithTimeListFragmentkey-select-time", selectTime)
    }

    override fun onRestoreStateHook(savedInstanceState: Bundle) {
        selectTime = savedInstanceState.getLong("SelectWithTimeListFragmentkey-select-time")
    }

    companion object {
        @JvmStatic
        fun newInstance(
            maxSelect: Int, containVideo4K: Boolean, album: AlbumItem?, mediaType: Int, showCamera: Boolean
        ): SelectWithTimeListFragment = SelectWithTimeListFragment().apply {
            arguments = createArguments(null, maxSelect, containVideo4K, album, mediaType, showCamera, false, false)
        }
    }
}
