/*
 * Hands the full videoItems list to albumStore2; any result is dropped.
 */
package com.fenvaro.photos.gallery.data.store

internal suspend fun DataSourceSync.processDateVideoMonthSync() {
    albumStore2.sync(videoItems)
}
