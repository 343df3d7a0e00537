/*
 * Fills a LiveData with the repository's media items and keeps it updated by attaching a
 * FavoriteLiveDataObserver to Room's invalidation tracker.
 */
package com.fenvaro.photos.gallery

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.bean.MediaItem

suspend fun loadFavoriteLiveData(context: Context, liveData: MutableLiveData<List<MediaItem>>) {
    val galleryRepository = GalleryRepository.get(context.applicationContext)
    val db = galleryRepository.database

    // 1. 首先，立即发布当前数据作为即时反馈。
    val initialItems = galleryRepository.getMediaItems()
    liveData.postValue(initialItems)

    // 2. 创建并注册Observer。
    // 它会持有对 parent "liveData" 的引用，以便在异步回调中使用。
    // 它监听 ImageItem 和 VideoItem 两张表。
    val observer = FavoriteLiveDataObserver(
        galleryRepository,
        liveData,
        arrayOf("ImageItem", "VideoItem")
    )

    // No earlier observer is tracked here. Each call therefore adds one more observer, and every
    // change to these tables then starts one reload per earlier call.
    db.invalidationTracker.addObserver(observer)

    // 注意：Observer 不会被移除，只要 db 存在，它就会一直监听。
}
