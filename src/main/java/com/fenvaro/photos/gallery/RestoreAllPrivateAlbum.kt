/*
 * Counts private images and videos through the media DAO. Only when their sum is above zero does
 * it call the repository's isAppPrivateEmpty, with a null argument.
 */
package com.fenvaro.photos.gallery

import android.content.Context
import com.fenvaro.photos.gallery.data.GalleryRepository

suspend fun restoreAllPrivateAlbum(context: Context) {
    val repository = GalleryRepository.get(context.applicationContext)
    val db = repository.database
    val dao = db.mediaDao()

    // 1. 查询当前 AppPrivate 相册中有多少资源。
    val totalCount = dao.countPrivateImages() + dao.countPrivateVideos()

    // 2. 如果数量大于 0，则执行恢复操作。
    if (totalCount > 0) {
        GalleryRepository.get(context.applicationContext)
            .isAppPrivateEmpty(null)
    }
}
