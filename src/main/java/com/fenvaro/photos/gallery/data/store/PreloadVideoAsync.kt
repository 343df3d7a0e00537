/*
 * Replaces videoItems with the video rows read from a media store cursor.
 */
package com.fenvaro.photos.gallery.data.store

import com.fenvaro.photos.gallery.data.MediaStoreQuery

internal suspend fun DataSourceSync.preloadVideoAsync() {
    val cursor = MediaStoreQuery.queryVideoCursor(contentResolver)
    // A null cursor leaves videoItems unchanged.
    if (cursor != null) {
        videoItems = MediaStoreQuery.readVideoItems(cursor)
        cursor.close()
    }
}
