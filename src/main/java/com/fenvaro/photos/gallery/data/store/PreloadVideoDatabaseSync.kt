/*
 * Passes the current videoItems to videoStore's database sync and returns the list it gives back.
 */
package com.fenvaro.photos.gallery.data.store

import com.fenvaro.photos.gallery.data.bean.VideoItem

internal suspend fun DataSourceSync.preloadVideoDatabaseSync(): List<VideoItem> =
    videoStore.syncDatabase(videoItems)
