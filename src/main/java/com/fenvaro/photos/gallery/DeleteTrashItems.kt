/*
 * Forwards the chosen MediaItem list and progress callback unchanged to the repository's
 * addItemsToTrash.
 */
package com.fenvaro.photos.gallery

import android.content.Context
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.ProgressCallback
import com.fenvaro.photos.gallery.data.bean.MediaItem

/**
 * 删除回收站中的选中项
 */
internal suspend fun deleteTrashItems(
    context: Context,
    items: List<MediaItem>,
    callback: ProgressCallback
) {
    // Any progress reporting comes from the repository call; this function adds none.
    GalleryRepository.get(context.applicationContext).addItemsToTrash(items, callback)
}
