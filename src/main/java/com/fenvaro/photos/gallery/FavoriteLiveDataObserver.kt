/*
 * Reloads the media item list and posts it to the given LiveData whenever Room reports a change to
 * any watched table. The reload runs in a coroutine launched on GalleryScope, so onInvalidated
 * returns at once.
 */
package com.fenvaro.photos.gallery

import androidx.lifecycle.MutableLiveData
import androidx.room.InvalidationTracker
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.bean.MediaItem
import app.gallery.utils.AppDispatchers as GalleryScope
import kotlinx.coroutines.launch

class FavoriteLiveDataObserver(
    private val repository: GalleryRepository,
    private val liveData: MutableLiveData<List<MediaItem>>,
    tables: Array<String>
) : InvalidationTracker.Observer(tables) {
    /**
     * The set of changed table names is ignored, so any invalidation triggers a full getMediaItems
     * reload.
     */
    override fun onInvalidated(tables: Set<String>) {
        GalleryScope.launch {
            val newItems = repository.getMediaItems()
            liveData.postValue(newItems)
        }
    }
}
