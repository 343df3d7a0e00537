/*
 * A view model that hands media actions from a detail screen to the shared GalleryRepository, each
 * one in its own coroutine in viewModelScope, which is cancelled when the view model is cleared.
 * Every method fetches the repository again with GalleryRepository.get on the application context
 * and holds no state of its own, apart from mediaItemLiveData. Most actions stop early when
 * repository.isLoaded() returns true, so they only reach the repository while it returns false.
 * Results come back to callers through passed-in listeners or through the LiveData.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import android.app.Application
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import gallery.listeners2.MediaItemListener
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.ProgressCallback
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.launch
import app.gallery.listener.MediaListObserver

class DetailViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Only getMediaItemByUri writes this. A null lookup leaves the previous value in place.
     */
    val mediaItemLiveData = MutableLiveData<MediaItem>()

    /**
     * The list goes to restoreMediaItems with no isLoaded() check. The annotation limits callers
     * to API level R and above.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    fun markMediaTrashed(mediaItems: MutableList<MediaItem>) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            repository.restoreMediaItems(mediaItems)
        }
    }

    fun restoreFromRecyclerBin(mUpdatedMediaItems: MutableList<MediaItem>) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            // The coroutine ends here while isLoaded() is true, so nothing is recovered.
            if (repository.isLoaded()) return@launch
            repository.recoverItems(mUpdatedMediaItems, null)
        }
    }

    /**
     * Unlike most actions, this one skips the isLoaded() check and always calls updateMediaItems.
     */
    fun restoreTrashedFeatureItems(mediaItems: MutableList<MediaItem>) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            repository.updateMediaItems(mediaItems)
        }
    }

    fun restoreFromPrivateAlbum(
        mediaItems: MutableList<MediaItem>,
        itemChangeListener: MediaListObserver
    ) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) return@launch
            // A null result from copyMediaToAlbum becomes an empty list, so the listener always
            // gets a non-null list.
            val result = repository.copyMediaToAlbum(mediaItems, null).orEmpty()
            // The listener is called only after copyMediaToAlbum returns, and only if isLoaded()
            // was false.
            itemChangeListener.onMediaRemoved(result)
        }
    }

    /**
     * The optional listener, null by default, is handed to setFavorite unchanged.
     */
    fun add2Favorite(
        mUpdatedMediaItems: List<MediaItem>,
        favorite: Boolean,
        listener: ProgressCallback? = null
    ) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) return@launch
            repository.setFavorite(mUpdatedMediaItems, favorite, listener)
        }
    }

    fun renameItem(
        item: MediaItem,
        newName: String,
        newPath: String,
        itemChangeListener: MediaItemListener
    ) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) return@launch
            val newItem = repository.updateMediaItemInfo(item, newName, newPath)
            // If updateMediaItemInfo returns null, the listener is not called at all.
            newItem?.let {
                itemChangeListener.onItemUpdated(newItem)
            }
        }
    }

    fun deleteMediaForever(mUpdatedMediaItems: MutableList<MediaItem>) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) return@launch
            repository.moveItemsToTrash(mUpdatedMediaItems, null)
        }
    }

    fun getMediaItemByUri(uri: Uri?) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) return@launch
            // The uri may be null and is passed through as it is.
            val mediaItem = repository.getMediaItemByUri(uri)
            mediaItem?.let {
                // Setting value directly works because viewModelScope runs on the main dispatcher.
                // Observers get the item once the lookup finishes.
                mediaItemLiveData.value = it
            }
        }
    }

    fun confirmMoveMediaToPrivate(mediaItems: MutableList<MediaItem>) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) return@launch
            repository.insertMediaItems(mediaItems)
            // This starts a second coroutine for notifyItemsInserted only after insertMediaItems
            // has returned. It is skipped when the early return fires.
            removeFromMemoryCache(mediaItems)
        }
    }

    /**
     * Has no isLoaded() check, so a direct call always reaches notifyItemsInserted.
     */
    fun removeFromMemoryCache(mediaList: MutableList<MediaItem>) {
        viewModelScope.launch {
            GalleryRepository.get(getApplication<Application>()).notifyItemsInserted(mediaList)
        }
    }

    fun move2Album(
        target: AlbumItem,
        mediaItems: MutableList<MediaItem>,
        itemChangeListener: MediaListObserver
    ) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) return@launch
            // A null result ends the coroutine without calling the listener. Otherwise the result
            // needs at least two elements. For example, a two-element result gives result[0] as
            // the first and result[1] as the second argument of onMediaListChanged.
            val result = repository.copyMediaToAlbumWithCallback(target, mediaItems, null) ?: return@launch
            itemChangeListener.onMediaListChanged(result[0], result[1])
        }
    }

    fun move2Private(mediaItems: List<MediaItem>, itemChangeListener: MediaListObserver) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) return@launch
            // As in restoreFromPrivateAlbum, a null result reaches the listener as an empty list.
            val result = repository.sortMediaItems(mediaItems, null).orEmpty()
            itemChangeListener.onMediaAdded(result)
        }
    }

    fun copy2Album(target: AlbumItem, mediaItems: MutableList<MediaItem>) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) return@launch
            repository.addMediaToAlbum(target, mediaItems, null)
        }
    }

    fun moveMediaToTrash(mUpdatedMediaItems: MutableList<MediaItem>) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            if (repository.isLoaded()) return@launch
            repository.moveItemsToAlbum(mUpdatedMediaItems, null)
        }
    }

    /**
     * Both lists go to notifyItemsMoved in one call, with no isLoaded() check.
     */
    fun removeAndAddItems(removeItems: List<MediaItem>, addItems: List<MediaItem>) {
        viewModelScope.launch {
            GalleryRepository.get(getApplication<Application>()).notifyItemsMoved(removeItems, addItems)
        }
    }

    /**
     * Forwards the list to notifyMediaChanged whatever isLoaded() returns.
     */
    fun addToMemory(mediaList: MutableList<MediaItem>) {
        viewModelScope.launch {
            GalleryRepository.get(getApplication<Application>()).notifyMediaChanged(mediaList)
        }
    }

    /**
     * Calls deleteMediaItem on the repository with the single item and no isLoaded() check.
     */
    fun addMediaClickTimes(mediaItem: MediaItem) {
        viewModelScope.launch {
            GalleryRepository.get(getApplication<Application>()).deleteMediaItem(mediaItem)
        }
    }
}
