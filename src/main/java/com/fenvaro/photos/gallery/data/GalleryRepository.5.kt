package com.fenvaro.photos.gallery.data

import android.content.ContentResolver
import android.content.Context
import androidx.annotation.RequiresApi
import app.media.dao.MediaDao
import app.gallery.model.MemoryGroup
import scope.AppScope
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.MediaObject
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GalleryRepository(
    private val context: Context,
    private val contentResolver: ContentResolver,
    private val database: AppMediaDatabase,
    private val dao: MediaDao,
    private val dataSource: GalleryDataProvider,
    private val delegate: GalleryDataSource
) : GalleryDataSource {

       companion object{
        @Volatile private var instance: GalleryRepository? = null
        /**
         * Only the first call's arguments build the instance; later calls return it and ignore
         * their own arguments.
         */
        fun getInstance(
            context: Context,
            contentResolver: ContentResolver,
            database: AppMediaDatabase,
            dao: MediaDao,
            dataSource: GalleryDataProvider,
            delegate: GalleryDataSource
        ): GalleryRepository {
            // The volatile read skips the lock once set; the second null check inside the lock
            // stops two threads that both saw null from each building an instance.
            return instance ?: synchronized(this) {
                instance ?: GalleryRepository(
                    context,
                    contentResolver,
                    database,
                    dao,
                    dataSource,
                    delegate
                ).also { instance = it }
            }
        }
    }

    /**
     * Unlike the suspending methods, this runs on the caller's thread.
     */
    override fun findAlbumByPath(dirPath: String): AlbumItem? = delegate.findAlbumByPath(dirPath)


    /**
     * Suspending methods switch to Dispatchers.IO, so callers may use them from the main thread.
     */
    override suspend fun provideAlbumDetailTimelineData(albumItem: AlbumItem, option: Int): List<MediaObject>  = withContext(Dispatchers.IO) {
        delegate.provideAlbumDetailTimelineData(albumItem, option)
    }

    override suspend fun deleteAlbum(albumItems: List<AlbumItem>, callback: ProgressCallback?) = withContext(Dispatchers.IO) {
        delegate.deleteAlbum(albumItems, callback)
    }

    override suspend fun confirmMoveMediaToPrivate(mediaItems: List<MediaItem>) = withContext(Dispatchers.IO) {
        delegate.confirmMoveMediaToPrivate(mediaItems)
    }

    // Reloads in the application-wide scope without waiting for the result
    override fun onReloadAll() {
        AppScope.launch {
            delegate.onReloadAll()
        }

    }

    /**
     * Callers must check that the device runs API 30 or higher before calling.
     */
    @RequiresApi(30)
    override suspend fun moveAllTrashedItemsToAppPrivate(callback: ProgressCallback?) = withContext(
        Dispatchers.IO
    ) {
        delegate.moveAllTrashedItemsToAppPrivate(callback)
    }

    override suspend fun provideTimeDataWithoutPastTodayAndFeaturedOfYear(): List<MemoryGroup>? = withContext(Dispatchers.IO) {
        delegate.provideTimeDataWithoutPastTodayAndFeaturedOfYear()
    }

    override suspend fun markAlbumTop(albumItem: AlbumItem) = withContext(Dispatchers.IO) {
        delegate.markAlbumTop(albumItem)

    }

    override suspend fun provideTimeLineData(loadOffset: Int, loadSize: Int): List<MediaObject> = withContext(Dispatchers.IO) {
        delegate.provideTimeLineData(loadOffset, loadSize)
    }

    /**
     * Runs on the caller's thread with no dispatcher switch.
     */
    override fun notifyItemsInserted(mediaItems: List<MediaItem>) {
        delegate.notifyItemsInserted(mediaItems)
    }
}
