/*
 * Loads albums from GalleryRepository on viewModelScope and publishes them through albumData. The
 * two refresh methods differ only in the first argument passed to loadAlbumsWithSort. Both skip
 * the query entirely while isLoaded() is true.
 */
package com.fenvaro.photos.gallery.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import album.AlbumData
import com.fenvaro.photos.gallery.common.lib.viewmodel.GalleryViewModel
import com.fenvaro.photos.gallery.data.GalleryRepository
import kotlinx.coroutines.launch

class LibViewModel(application: Application) : GalleryViewModel(application) {

    val albumData = MutableLiveData<AlbumData>()

    fun refreshCameraAlbum() {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            // isLoaded() is true while the first load still runs: then nothing is queried and
            // albumData keeps its previous value.
            if (repository.isLoaded()) return@launch
            // A null result becomes an empty list, so albumData still receives a value.
            val albumList = repository.loadAlbumsWithSort(8, 1, null).orEmpty()
            val data = AlbumData(albumList = albumList)
            fillAlbumData(albumList, data)
            // viewModelScope runs on the main thread, where setting value directly is allowed.
            albumData.value = data
        }
    }

    fun refreshFileManagerAlbum() {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication<Application>())
            // The same isLoaded() skip applies here as in refreshCameraAlbum.
            if (repository.isLoaded()) return@launch
            val albumList = repository.loadAlbumsWithSort(16, 1, null).orEmpty()
            val data = AlbumData(albumList = albumList)
            fillAlbumData(albumList, data)
            albumData.value = data
        }
    }

}
