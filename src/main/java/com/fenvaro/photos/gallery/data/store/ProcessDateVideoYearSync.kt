package com.fenvaro.photos.gallery.data.store

/**
 * Uses videoYearRepository with videoItems; nothing is returned to the caller.
 */
internal suspend fun DataSourceSync.processDateVideoYearSync() {
    videoYearRepository.c(videoItems)
}
