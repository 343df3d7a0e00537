/*
 * Clears the selection flag on every given item and then writes the items back through the
 * repository in one updateMediaItems call.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.bean.MediaItem

internal suspend fun restoreTrashedFeatureItems(mediaListCrossItem: List<MediaItem>, model: GalleryViewModel) {
    mediaListCrossItem.forEach { item ->
        item.isSelected = false
    }
    GalleryRepository.get(model.getApplication()).updateMediaItems(mediaListCrossItem)
}
