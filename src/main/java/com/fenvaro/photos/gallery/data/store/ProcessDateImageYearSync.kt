/*
 * Passes the current imageItems to albumProvider's sync and returns nothing.
 */
package com.fenvaro.photos.gallery.data.store

internal suspend fun DataSourceSync.processDateImageYearSync() {
    albumProvider.sync(imageItems)
}
