/*
 * Forwards detail-screen media actions and album queries to GalleryRepository, each launched in
 * viewModelScope so pending work is cancelled when the view model is cleared. Every method fetches
 * the repository through GalleryRepository.get with the application context. Three of the methods
 * return early when isLoaded() is true. Results reach callers through a callback, a listener or
 * the albumChildren LiveData.
 */
package com.fenvaro.photos.gallery.simple.viewmodel

import android.app.Application
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.PrepareFinishCallback
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.launch
import gallery.listeners2.MediaItemListener

class SimpleDetailViewModel(application: Application) : AndroidViewModel(application) {

    // Starts out with no value, so observers are not called before the first load.
    val albumChildren = MutableLiveData<Pair<Int, List<MediaItem>>>()
    /**
     * Returns at once; the optional callback is passed straight to updateMediaItemLocation, so any
     * completion notice comes from the repository.
     */
    fun saveCacheFileToMediaStore(mediaItem: MediaItem, targetPath: String?, callback: PrepareFinishCallback? = null) {
        viewModelScope.launch {
            GalleryRepository.get(getApplication()).updateMediaItemLocation(mediaItem, targetPath, callback)
        }
    }

    /**
     * Lint rejects calls from code that may run below API level R; the whole list goes to
     * restoreMediaItems in one call.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    fun markMediaTrashed(mediaItems: List<MediaItem>) {
        viewModelScope.launch {
            GalleryRepository.get(getApplication()).restoreMediaItems(mediaItems)
        }
    }

    fun deleteMediaForever(mUpdatedMediaItems: List<MediaItem>) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication())
            // Work runs only while isLoaded() returns false.
            if (repository.isLoaded()) return@launch
            repository.moveItemsToTrash(mUpdatedMediaItems, null)
        }
    }

    fun renameItem(item: MediaItem, newName: String, newPath: String, itemChangeListener: MediaItemListener) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication())
            // Same gate as the other repository calls: nothing is renamed while isLoaded() is
            // true.
            if (repository.isLoaded()) return@launch
            val newItem = repository.updateMediaItemInfo(item, newName, newPath)
            // A null result means the listener is never told, so callers get no failure signal.
            if (newItem != null) {
                itemChangeListener.onItemUpdated(newItem)
            }
        }
    }

    /**
     * The result is delivered through albumChildren rather than returned.
     */
    fun getAlbumChildrenListByPath(uri: Uri, path: String?) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication())
            // When isLoaded() is true, albumChildren keeps its previous value.
            if (repository.isLoaded()) return@launch
            // Sets the first value; observers are not called before this.
            albumChildren.value = repository.loadMediaCountByUri(uri, path)
        }
    }
}
