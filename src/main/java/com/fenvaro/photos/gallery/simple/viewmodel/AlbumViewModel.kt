/*
 * Loads an album's children and moves items to trash through GalleryRepository, inside
 * viewModelScope coroutines that are cancelled when the ViewModel is cleared. Album results are
 * published on albumChildren, and trash progress goes to a ProgressCallback. Both calls return
 * without doing anything while repository.isLoaded() reports true.
 */
package com.fenvaro.photos.gallery.simple.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import annotation.Toggle
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.ProgressCallback
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.launch

class AlbumViewModel(application: Application) : BaseViewModel(application) {
    /**
     * This is assigned inside viewModelScope, whose main dispatcher makes the direct value set
     * legal.
     */
    val albumChildren = MutableLiveData<List<MediaItem>>()

    fun getAlbumChildrenListByPath(
        albumPath: String,
        page: Int,
        @Toggle pageSize: Int
    ) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication())
            if (repository.isLoaded()) return@launch

            // albumPath, page and pageSize are passed to the repository unchanged.
            val temp = repository.provideAlbumChildListByPath(albumPath, page, pageSize)
            albumChildren.value = temp
        }
    }

    fun deleteMediaForever(
        mUpdatedMediaItems: List<MediaItem>,
        listener: ProgressCallback? = progressListener
    ) {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication())
            if (repository.isLoaded()) return@launch
            // The listener defaults to the inherited progressListener and may be null.
            repository.moveItemsToTrash(mUpdatedMediaItems, listener)
        }
    }
}
