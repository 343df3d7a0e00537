package com.fenvaro.photos.gallery.data.store

/**
 * Hands the full videoItems list to cleanProvider (video days); any result is dropped.
 */
internal suspend fun DataSourceSync.processDateVideoDaySync() {
    cleanProvider.sync(videoItems)
}
