/*
 * Passes the selected URIs and progress callback unchanged to restoreUris on the repository
 * obtained for the application context.
 */
package com.fenvaro.photos.gallery

import android.content.Context
import android.net.Uri
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.ProgressCallback

/**
 * 收藏选中项
 */
internal suspend fun addToFavorite(context: Context, uris: List<Uri>, callback: ProgressCallback) {
    GalleryRepository.get(context.applicationContext).restoreUris(uris, callback)
}
