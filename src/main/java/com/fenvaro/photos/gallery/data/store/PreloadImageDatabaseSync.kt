/*
 * Passes the current imageItems to imageStore's database sync and returns the list it gives back.
 */
package com.fenvaro.photos.gallery.data.store

import com.fenvaro.photos.gallery.data.bean.ImageItem

internal suspend fun DataSourceSync.preloadImageDatabaseSync(): List<ImageItem> =
    imageStore.syncDatabase(imageItems)
