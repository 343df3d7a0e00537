/*
 * Replaces imageItems with the image rows read from a media store cursor.
 */
package com.fenvaro.photos.gallery.data.store

import com.fenvaro.photos.gallery.data.MediaStoreQuery

internal suspend fun DataSourceSync.preloadImageAsync() {
    val cursor = MediaStoreQuery.queryImageCursor(contentResolver)
    // A null cursor leaves imageItems unchanged.
    if (cursor != null) {
        imageItems = MediaStoreQuery.readImageItems(cursor)
        cursor.close()
    }
}
