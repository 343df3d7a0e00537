package com.fenvaro.photos.gallery.data

import android.content.Context
import android.net.Uri
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.TimeLocationItem
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.gallery.model.MemoryGroup

/**
 * The constructor is private, so instances can only be created from within this class.
 */
class GalleryRepository private constructor(
    @JvmField val context: Context,
    @JvmField val database: AppMediaDatabase,
    @JvmField val dataSource: ChangeObserver,
    @JvmField val mediaSource: GalleryDataSource,
) : GalleryDataSource {

    override suspend fun restoreTrashedFeatureItems(mediaItems: List<MediaItem>) {
        // The caller suspends until the IO dispatcher finishes, so it may call this from the main
        // thread.
        withContext(Dispatchers.IO) {
            // Inside withContext the receiver is the CoroutineScope, so the repository must be
            // named explicitly as this@GalleryRepository; the same holds for every delegated call
            // below.
            getDelegate(this@GalleryRepository).restoreTrashedFeatureItems(mediaItems)
        }
    }

    override suspend fun provideCameraAlbumChildList(
        uri: Uri, selection: String?
    ): Pair<Int, List<MediaItem>> {
        return withContext(Dispatchers.IO) {
            getDelegate(this@GalleryRepository).provideCameraAlbumChildList(uri, selection)
        }
    }

    override suspend fun provideTimeData(): List<MemoryGroup> {
        return withContext(Dispatchers.IO) {
            getDelegate(this@GalleryRepository).provideTimeData()
        }
    }

    override suspend fun provideTimeYearData(): List<TimeLocationItem> {
        return withContext(Dispatchers.IO) {
            getDelegate(this@GalleryRepository).provideTimeYearData()
        }
    }

    override suspend fun getTimeLocationDetail(timeLocation: TimeLocationItem): TimeLocationItem {
        return withContext(Dispatchers.IO) {
            getDelegate(this@GalleryRepository).getTimeLocationDetail(timeLocation)
        }
    }

    override suspend fun move2PrivateAlbum(itemList: List<MediaItem>, transferData: TransferData?): MutableList<MediaItem> {
        return withContext(Dispatchers.IO) {
            getDelegate(this@GalleryRepository).move2PrivateAlbum(itemList, transferData)
        }
    }

    override suspend fun restoreTrashedItems(uris: List<Uri>, transferData: TransferData?) {
        // No dispatcher switch here, so this runs in the caller's coroutine context, unlike the
        // IO-wrapped calls around it.
        mediaSource.restoreTrashedItems(uris, transferData)
    }

    override suspend fun isTrashEmpty(transferData: TransferData?): Boolean {
        // Also runs in the caller's context rather than on Dispatchers.IO.
        return mediaSource.isTrashEmpty(transferData)
    }

    override suspend fun insertCacheImage(oldName: String, newName: String) {
        withContext(Dispatchers.IO) {
            getDelegate(this@GalleryRepository).insertCacheImage(oldName, newName)
        }
    }

    override fun clearTrash() {}

    override fun notifyItemsMoved(
        removeItems: List<MediaItem>, addItems: List<MediaItem>
    ) {
        mediaSource.notifyItemsMoved(removeItems, addItems)
    }

    override fun getMediaItems(): MutableList<MediaItem> {
        // Not suspending, so this runs synchronously on whatever thread calls it.
        return mediaSource.getMediaItems()
    }

    override suspend fun provideSortedImageData(): List<MediaItem> {
        return withContext(Dispatchers.IO) {
            getDelegate(this@GalleryRepository).provideSortedImageData()
        }
    }
}
