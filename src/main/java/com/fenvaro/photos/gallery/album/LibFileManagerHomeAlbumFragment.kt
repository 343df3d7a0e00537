package com.fenvaro.photos.gallery.album

import android.os.Bundle
import app.sort.SortManager as AlbumSortConfig

/**
 * The album page of the file manager's gallery home (LibFileManagerHomeFragment): the
 * file-manager album list (LibViewModel.refreshFileManagerAlbum); albums open in the Lib* child,
 * recycle-bin and more-albums screens like those of LibCameraAlbumFragment.
 */
class LibFileManagerHomeAlbumFragment : LibCameraAlbumFragment() {

    override fun applySortManager(sort: AlbumSortConfig) {
        libViewModel.refreshFileManagerAlbum()
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(extras: Bundle? = null): LibFileManagerHomeAlbumFragment =
            LibFileManagerHomeAlbumFragment().apply { arguments = extras }
    }
}
