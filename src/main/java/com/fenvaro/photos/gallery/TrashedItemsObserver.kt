/*
 * A Room invalidation observer for the given tables that reloads the list through the repository's
 * loadAllItems on each change and posts it to the LiveData.
 */
package com.fenvaro.photos.gallery

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.room.InvalidationTracker
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.bean.MediaItem
import app.gallery.utils.AppDispatchers as AppScope
import kotlinx.coroutines.launch

/**
 * 监听回收站项变化
 */
class TrashedItemsObserver(
    private val context: Context,
    private val liveData: MutableLiveData<List<MediaItem>>,
    tables: Array<String>
) : InvalidationTracker.Observer(tables) {

    override fun onInvalidated(tables: Set<String>) {
        AppScope.launch {
            // The whole list is reloaded; the changed table names passed in are ignored.
            val list = GalleryRepository.get(context.applicationContext).loadAllItems()
            liveData.postValue(list)
        }
    }
}
