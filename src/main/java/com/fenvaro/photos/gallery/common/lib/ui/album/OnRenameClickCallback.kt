package com.fenvaro.photos.gallery.common.lib.ui.album

import app.gallery.utils.CommonUtils
import com.fenvaro.photos.gallery.common.lib.R
import com.fenvaro.photos.gallery.data.bean.AlbumItem

/**
 * The new name typed for an album. Before Android 11 the album is renamed at once; from Android 11
 * on its media are loaded and the system asks for write access first (request code 6), after
 * which BaseAlbumFragment moves them under the new name.
 */
class OnRenameClickCallback(
    private val fragment: BaseAlbumFragment,
    private val album: AlbumItem
) : (String, String) -> Unit {

    override fun invoke(newName: String, newPath: String) {
        fragment.mProgressDialog.setTitleText(R.string.cgallery_album_renaming)
        if (CommonUtils.isAndroid11OrLater()) {
            fragment.albumName = newName
            fragment.mViewModel.getAlbumDetail(listOf(album), fragment.selectHelper, 6)
        } else {
            fragment.mViewModel.renameAlbum(album, newName)
        }
    }
}
