package com.fenvaro.photos.gallery

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.bean.MediaItem

suspend fun loadAllTrashedItems(context: Context, liveData: MutableLiveData<List<MediaItem>>) {
    val galleryRepository = GalleryRepository.get(context.applicationContext)
    val db = galleryRepository.database

    // Post the current items first so observers get data before any table change arrives.
    liveData.postValue(galleryRepository.loadAllItems())

    val trashedContentObserver = TrashedItemsObserver(context, liveData, arrayOf("ImageItem", "VideoItem"))
    // Nothing here removes this observer, so it stays registered for as long as db exists.
    db.invalidationTracker.addObserver(trashedContentObserver)
}
