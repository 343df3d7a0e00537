/*
 * Tells videoRepository to clear the trash; nothing is returned to callers.
 */
package com.fenvaro.photos.gallery.data.store

internal suspend fun DataSourceSync.clearTrashSync() {
    videoRepository.clearTrash()
}
