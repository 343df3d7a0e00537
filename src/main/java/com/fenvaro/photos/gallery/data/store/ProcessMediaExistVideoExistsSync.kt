/*
 * Appends what faceLoader.filter returns for a fresh empty list; true only if mediaItems changed.
 */
package com.fenvaro.photos.gallery.data.store

import com.fenvaro.photos.gallery.data.bean.MediaItem

internal suspend fun DataSourceSync.processMediaExistVideoExistsSync(mediaItems: MutableList<MediaItem>): Boolean {
    return mediaItems.addAll(faceLoader.filter(arrayListOf()))
}
