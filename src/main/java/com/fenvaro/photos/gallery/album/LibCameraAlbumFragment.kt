/*
 * Binds the base album list to the activity-scoped LibViewModel. Album data comes from its
 * albumData, any sort change triggers a camera-album refresh, and albums open in the Lib child,
 * recycle-bin and more-albums fragments. The selection methods at the end forward to the base
 * class for outside callers.
 */
package com.fenvaro.photos.gallery.album

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import album.AlbumData
import app.sort.SortManager as AlbumSortConfig
import com.fenvaro.photos.gallery.common.lib.ui.album.BaseAlbumFragment
import com.fenvaro.photos.gallery.common.lib.ui.album.MoreAlbumFragment
import com.fenvaro.photos.gallery.common.lib.ui.child.AlbumChildrenFragment
import com.fenvaro.photos.gallery.common.lib.ui.child.RecyclerBinFragment
import com.fenvaro.photos.gallery.viewmodel.LibViewModel
import com.fenvaro.photos.lib.gallery.R

/**
 * The album list of LibCameraAlbumActivity: the camera-side albums (LibViewModel.refreshCameraAlbum);
 * albums open in the Lib* child, recycle-bin and more-albums screens. With "key-refresh-sync" in
 * its arguments it first syncs the index with MediaStore.
 */
open class LibCameraAlbumFragment : BaseAlbumFragment() {

    /**
     * activityViewModels shares one view model with the host activity and its other fragments.
     */
    val libViewModel: LibViewModel by activityViewModels()

    override fun getLayoutId(): Int = R.layout.fragment_lib_album

    override fun getAlbumLiveData(): LiveData<AlbumData> = libViewModel.albumData

    /**
     * The sort argument is not read here; the view model reloads the camera albums.
     */
    override fun applySortManager(sort: AlbumSortConfig) {
        libViewModel.refreshCameraAlbum()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The null savedInstanceState check runs the sync only on first creation, not again when
        // the fragment is recreated.
        if (savedInstanceState == null && arguments?.getBoolean(KEY_REFRESH_SYNC) == true) {
            libViewModel.syncData()
        }
    }

    override fun createChildrenFragment(arguments: Bundle?): AlbumChildrenFragment =
        LibAlbumChildrenFragment.newInstance(arguments)

    override fun createRecyclerBinFragment(arguments: Bundle?): RecyclerBinFragment =
        LibRecyclerBinFragment.newInstance(arguments)

    override fun createMoreAlbumFragment(arguments: Bundle?): MoreAlbumFragment =
        LibMoreAlbumFragment.newInstance(arguments)

    /**
     * Exit and cancel end the selection mode the same way.
     */
    fun exitSelectMode() = exitSelectModeDeferred()

    fun cancelSelectMode() = exitSelectModeDeferred()

    fun deselectAll() = clearSelection()

    fun selectAll() = selectAllAlbums()

    companion object {
        const val KEY_REFRESH_SYNC = "key-refresh-sync"

        @JvmStatic
        @JvmOverloads
        fun newInstance(extras: Bundle? = null, refreshSync: Boolean = false): LibCameraAlbumFragment =
            LibCameraAlbumFragment().apply {
                // Copies the extras, so the caller's bundle is not modified, then adds the flag.
                // For example, newInstance(null, true) gives a bundle holding only
                // key-refresh-sync = true.
                arguments = Bundle(extras ?: Bundle()).apply { putBoolean(KEY_REFRESH_SYNC, refreshSync) }
            }
    }
}
