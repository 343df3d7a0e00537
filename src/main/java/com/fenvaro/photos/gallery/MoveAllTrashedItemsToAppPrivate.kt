/*
 * Gets the repository from the application context and passes the progress callback unchanged to
 * its moveAllTrashedItemsToAppPrivate, which does the whole move.
 */
package com.fenvaro.photos.gallery

import android.content.Context
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.ProgressCallback

suspend fun moveAllTrashedItemsToAppPrivate(
    context: Context,
    progressCallback: ProgressCallback
) {
    val galleryRepository = GalleryRepository.get(context.applicationContext)
    galleryRepository.moveAllTrashedItemsToAppPrivate(progressCallback)
}
