/*
 * Posts the current result of loadAllItems to the given LiveData, then registers a
 * TrashedItemsObserver on the ImageItem and VideoItem tables so that later changes can reach it. A
 * file-level reference tracks the last registered observer.
 */
package com.fenvaro.photos.gallery

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.bean.MediaItem

/**
 * Holds the observer from the most recent call, so the next call can find and remove it.
 */
private var registeredTrashedObserver: TrashedItemsObserver? = null

suspend fun loadAllTrashedItems(context: Context, liveData: MutableLiveData<List<MediaItem>>) {
    val galleryRepository = GalleryRepository.get(context.applicationContext)
    val db = galleryRepository.database

    liveData.postValue(galleryRepository.loadAllItems())

    val trashedContentObserver = TrashedItemsObserver(context.applicationContext, liveData, arrayOf("ImageItem", "VideoItem"))
    // Only the latest observer stays registered; the one from an earlier call is removed first.
    registeredTrashedObserver?.let { db.invalidationTracker.removeObserver(it) }
    registeredTrashedObserver = trashedContentObserver
    db.invalidationTracker.addObserver(trashedContentObserver)
}
