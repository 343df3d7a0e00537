/*
 * Forwards the selected URIs and progress callback unchanged to the repository's
 * restoreTrashedItems; the repository is looked up through the application context.
 */
package com.fenvaro.photos.gallery

import android.content.Context
import android.net.Uri
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.ProgressCallback

/**
 * 取消收藏选中项
 */
internal suspend fun cancelFavoriteItems(
    context: Context,
    uris: List<Uri>,
    callback: ProgressCallback
) {
    GalleryRepository.get(context.applicationContext).restoreTrashedItems(uris, callback)
}
