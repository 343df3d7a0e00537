/*
 * Loads one page of timeline objects, counts its media types, inserts an ad entry and
 * placeholders, and posts the result to photoData.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import app.common2.PlaceholderInserter
import app.gallery.model.MediaItem2
import app.media2.MediaData
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.MediaObject

internal suspend fun loadTimeLinePhotoPageWithNativeAd(
    model: GalleryViewModel,
    firstAdIndex1: Boolean,
    adInterval: Int,
    adOffset: Int,
    repository: GalleryRepository,
    index: Int
) {
    val list = ArrayList<MediaObject>().apply {
        addAll(repository.loadAlbumBeanPage(index, 2).orEmpty())
    }
    val photoList = MediaData(0, 0, list)
    model.countMediaTypes(list, photoList)
    // For example, with one non-MediaItem object followed by media items, index 1 is found and the
    // ad entry becomes the second element; a list holding no MediaItem gets no ad entry.
    if (firstAdIndex1 && list.isNotEmpty()) {
        // The ad entry goes right before the first media item
        val index = list.indexOfFirst { it is MediaItem }
        if (index >= 0) list.add(index, MediaItem2())
    }
    if (list.size > 0) {
        photoList.result = PlaceholderInserter.insertPlaceholders(
            list,
            adInterval,
            adOffset
        )
    }
    // postValue lets this suspend function publish from a background thread, and an empty page is
    // still posted.
    model.photoData.postValue(photoList)
}
