package com.fenvaro.photos.gallery.data

import android.content.Context
import app.gallery.model.SearchResultGroup
import app.gallery.utils.CommonUtils
import app.media.dao.MediaDao
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.MediaObject
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.io.FilenameUtils

/**
 * - 将 [GalleryDataSource] 的各项操作切换到后台调度器后交由 [delegate] 执行
 */
class GalleryRepository private constructor(
    private val context: Context
) : GalleryDataSource {
    companion object {
        private lateinit var INSTANCE: GalleryRepository
        /**
         * Only the first call creates the instance; later calls return it and ignore their context
         * argument.
         */
        fun getInstance(context: Context): GalleryRepository {
            if (!(this::INSTANCE.isInitialized)) {
                INSTANCE = GalleryRepository(context)
            }
            return INSTANCE
        }
    }

    private val database: AppMediaDatabase = AppMediaDatabase.getInstance(context)
    private val dao: MediaDao = database.mediaDao()

    private val delegate: GalleryDataSource = GalleryLocalDataSource.getInstance(
        context,
    )

    /**
     * Registers GalleryChangeHolder as the delegate's change callback once, during construction,
     * before any delegated call can run.
     */
    private val dataSource: ChangeObserver = run {
        delegate.setChangeCallback(GalleryChangeHolder)
        GalleryChangeHolder
    }

    /**
     * Runs the delegate on Dispatchers.IO, so callers may suspend from the main thread.
     */
    override suspend fun getSearchResultDetail(item: SearchResultGroup): SearchResultGroup =
        withContext(Dispatchers.IO) {
            delegate.getSearchResultDetail(item)
        }

    override suspend fun move2NewAlbum(
        albumName: String,
        sources: List<MediaItem>,
        callback: ProgressCallback?
    ): List<List<MediaItem>> = withContext(Dispatchers.IO) {
        delegate.move2NewAlbum(albumName, sources, callback)
    }

    /**
     * Unlike the suspend methods, this runs on the caller's thread with no dispatcher switch.
     */
    override fun setScanning(isScanning: Boolean) {
        delegate.setScanning(isScanning)
    }

    override suspend fun addMediaClickTimes(item: MediaItem) {
        // Takes the parent directory with no trailing separator, so only items directly inside the
        // screenshots directory are skipped; items in its subfolders are still counted. The check
        // runs on the caller's thread and returns before switching dispatchers.
        val path = FilenameUtils.getFullPathNoEndSeparator(item.path)
        // 位于该目录下的媒体不记录点击次数
        if (path == CommonUtils.screenshotsPath) return
        withContext(Dispatchers.IO) {
            delegate.addMediaClickTimes(item)
        }
    }

    override suspend fun recoverMediaFromTrash(items: List<MediaItem>, callback: ProgressCallback?) =
        withContext(Dispatchers.IO) {
            delegate.recoverMediaFromTrash(items, callback)
        }

    override suspend fun provideCleanChildWithTimeLine(startPosition: Int, pageSize: Int): List<MediaObject> =
        withContext(Dispatchers.IO) {
            delegate.provideCleanChildWithTimeLine(startPosition, pageSize)
        }

    override suspend fun provideSortedVideoData(): List<MediaItem> = withContext(Dispatchers.IO) {
        delegate.provideSortedVideoData()
    }

    override suspend fun provideAlbumDetailData(
        albumItem: AlbumItem,
        pageIndex: Int
    ): List<MediaItem> = withContext(Dispatchers.IO) {
        delegate.provideAlbumDetailData(albumItem, pageIndex)
    }

    override suspend fun renameAlbum(
        albumItem: AlbumItem,
        newName: String,
        callback: ProgressCallback?
    ) = withContext(Dispatchers.IO) {
        delegate.renameAlbum(albumItem, newName, callback)
    }
}
