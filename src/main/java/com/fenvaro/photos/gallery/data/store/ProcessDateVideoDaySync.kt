package com.fenvaro.photos.gallery.data.store

/**
 * Hands the full videoItems list to videoDayRepository; any result is dropped.
 */
internal suspend fun DataSourceSync.processDateVideoDaySync() {
    videoDayRepository.c(videoItems)
}
