/*
 * Appends what featuredDao.filter returns for a fresh empty list; true only if mediaItems changed.
 */
package com.fenvaro.photos.gallery.data.store

import com.fenvaro.photos.gallery.data.bean.MediaItem

internal suspend fun DataSourceSync.processMediaExistImageExistsSync(mediaItems: MutableList<MediaItem>): Boolean {
    return mediaItems.addAll(featuredDao.filter(arrayListOf()))
}
