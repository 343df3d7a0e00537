package app.gallery.listener

import com.fenvaro.photos.gallery.data.bean.MediaObject

/** Receives the media of the albums asked for by GalleryViewModel.getAlbumDetail. */
interface AlbumDetailCallback {
    fun onAlbumDetailLoaded(mediaList: List<MediaObject>, requestCode: Int)
}
