package com.fenvaro.photos.gallery

import android.content.Context
import android.net.Uri
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.ProgressCallback

/**
 * progressCallback may be null; it goes, with path and deleteOriginalFile, to move2AlbumByPath
 * unchanged.
 */
suspend fun moveToAlbumByPath(context: Context, uris: List<Uri>, path: String,
    progressCallback: ProgressCallback?, deleteOriginalFile: Boolean) {
    val galleryRepository = GalleryRepository.get(context.applicationContext)
    galleryRepository.move2AlbumByPath(
        uris,
        path,
        progressCallback,
        deleteOriginalFile
    )
}
