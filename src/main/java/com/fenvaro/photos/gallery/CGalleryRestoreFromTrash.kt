/*
 * Passes the given media items and progress callback to the repository's moveToPrivate, with the
 * repository looked up from the application context.
 */
package com.fenvaro.photos.gallery

import android.content.Context
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.ProgressCallback
import com.fenvaro.photos.gallery.data.bean.MediaItem

internal suspend fun restoreFromTrash(
    context: Context,
    items: List<MediaItem>,
    callback: ProgressCallback
) {
    GalleryRepository.get(context.applicationContext).moveToPrivate(items, callback)
}
