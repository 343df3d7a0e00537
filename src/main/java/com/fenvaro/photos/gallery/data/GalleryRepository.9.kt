package com.fenvaro.photos.gallery.data

import android.content.Context
import app.sort.AlbumSortConfig
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implements GalleryDataSource by forwarding each call to delegate; context, database and
 * dataSource are held but not read by the members here.
 */
class GalleryRepository private constructor(
    private val context: Context,
    private val database: AppMediaDatabase,
    private val dataSource: ChangeObserver,
    private val delegate: GalleryDataSource
) : GalleryDataSource {
    /**
     * The delegate call runs on Dispatchers.IO, so it is safe to call this from the main thread.
     */
    override suspend fun provideAlbumData(sortType: Int, sortOrder: Int, spUtil: AlbumSortConfig?): List<AlbumItem> = withContext(Dispatchers.IO) {
        delegate.provideAlbumData(sortType, sortOrder, spUtil)
    }

    override suspend fun providePrivateData(index: Int): List<MediaItem> = withContext(Dispatchers.IO) {
        delegate.providePrivateData(index)
    }

    override suspend fun provideSelectAlbumChildren(album: AlbumItem?, sortOrder: Int): List<MediaItem> = withContext(Dispatchers.IO) {
        delegate.provideSelectAlbumChildren(album, sortOrder)
    }

    /**
     * Not suspending and not moved to IO, so it runs on the caller's thread.
     */
    override fun getMediaItems(): List<MediaItem> {
        return delegate.getMediaItems()
    }

    /**
     * No dispatcher switch here; the delegate runs in the caller's coroutine context.
     */
    override suspend fun moveToPrivate(items: List<MediaItem>, showAds: TransferData?) {
        delegate.moveToPrivate(items, showAds)
    }

    override suspend fun addItemsToTrash(items: List<MediaItem>, showAds: TransferData?) {
        delegate.addItemsToTrash(items, showAds)
    }

    override suspend fun insertCacheVideo(oldPath: String, newPath: String) = withContext(Dispatchers.IO) {
        delegate.insertCacheVideo(oldPath, newPath)
    }

    override suspend fun rotateImage(item: ImageItem) = withContext(Dispatchers.IO) {
        delegate.rotateImage(item)
    }

    override suspend fun loadAllItems(): List<MediaItem> {
        return delegate.loadAllItems()
    }

    override suspend fun isAppPrivateEmpty(showAds: TransferData?): Boolean {
        return delegate.isAppPrivateEmpty(showAds)
    }

    override suspend fun clearAllData() {
        delegate.clearAllData()
    }

    companion object {
        @JvmStatic
        suspend fun get(context: Context): GalleryRepository = withContext(Dispatchers.IO) {
            createRepository(context)
        }
    }
}
