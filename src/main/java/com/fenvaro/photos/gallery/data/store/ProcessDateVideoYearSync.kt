package com.fenvaro.photos.gallery.data.store

/**
 * Uses albumProcessor (video years) with videoItems; nothing is returned to the caller.
 */
internal suspend fun DataSourceSync.processDateVideoYearSync() {
    albumProcessor.sync(videoItems)
}
