/*
 * Loads an album item by path and posts it to the LiveData, then keeps it current by reloading and
 * reposting whenever Room invalidates the ImageItem or VideoItem tables.
 */
package com.fenvaro.photos.gallery

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.room.InvalidationTracker
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import app.gallery.utils.AppDispatchers as AppScope
import kotlinx.coroutines.launch

/**
 * 获取相册项，并在图片、视频表变化时重新获取
 */
internal suspend fun getAlbumItemLiveData(
    context: Context,
    path: String,
    liveData: MutableLiveData<AlbumItem>
) {
    val albumItem = CGallery.getAlbumItemByPath(context, path)
    // postValue works from any thread, so the caller's dispatcher does not matter.
    liveData.postValue(albumItem)

    // The observer is never removed, so it keeps only the application context, not the caller's.
    val appContext = context.applicationContext
    val observer = object : InvalidationTracker.Observer(arrayOf("ImageItem", "VideoItem")) {
        override fun onInvalidated(tables: Set<String>) {
            // The reload is launched as a coroutine so onInvalidated returns without waiting on
            // the query.
            AppScope.launch {
                val albumItemSync = CGallery.getAlbumItemByPath(appContext, path)
                liveData.postValue(albumItemSync)
            }
        }
    }
    GalleryRepository.get(context.applicationContext).database.invalidationTracker.addObserver(observer)
}
