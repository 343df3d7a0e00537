/*
 * Gets the repository from the application context and passes the URIs and the optional progress
 * callback to addUrisToAlbum. No album or path is chosen here.
 */
package com.fenvaro.photos.gallery

import android.content.Context
import android.net.Uri
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.ProgressCallback

suspend fun moveToTrash(context: Context, uris: List<Uri>, progressCallback: ProgressCallback?) {
    val galleryRepository = GalleryRepository.get(context.applicationContext)
    galleryRepository.addUrisToAlbum(uris, progressCallback)
}
