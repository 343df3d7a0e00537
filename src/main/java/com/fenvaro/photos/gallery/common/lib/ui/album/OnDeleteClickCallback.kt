package com.fenvaro.photos.gallery.common.lib.ui.album

/**
 * The answer of the delete dialog for the selected albums: loads their media and hands it to the
 * fragment's AlbumSelectHelper under request code 4 (recycle bin) or 2 (delete).
 */
class OnDeleteClickCallback(private val fragment: BaseAlbumFragment) : (Boolean) -> Unit {

    override fun invoke(moveToRecycleBin: Boolean) {
        fragment.mProgressDialog.setTitleText(com.fenvaro.photos.gallery.base.ui.R.string.fenvaro_waiting_deleting)
        fragment.mViewModel.getAlbumDetail(
            fragment.selectedAlbums.toList(),
            fragment.selectHelper,
            if (moveToRecycleBin) 4 else 2
        )
    }
}
