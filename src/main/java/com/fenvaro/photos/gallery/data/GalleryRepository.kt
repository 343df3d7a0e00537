package com.fenvaro.photos.gallery.data

import android.content.Context
import android.net.Uri
import app.gallery.model.MemoryGroup
import app.gallery.model.SearchResultGroup
import app.gallery.utils.GridSpanCalculator
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.TimeLocationItem
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.flag.Flag
import app.gallery.utils.CommonUtils
import app.media.dao.MediaDao
import com.fenvaro.photos.gallery.data.bean.MediaObject
import org.apache.commons.io.FilenameUtils
import android.content.ContentResolver
import androidx.annotation.RequiresApi
import scope.AppScope
import kotlinx.coroutines.launch
import android.os.Build
import app.gallery.model.MediaGroup
import app.gallery.utils.LogUtils
import app.sort.AlbumSortConfig
import com.fenvaro.photos.gallery.data.bean.ImageItem

class GalleryRepository private constructor(val context: Context) : GalleryDataSource {
    private val contentResolver = context.contentResolver

    private val database: AppMediaDatabase = AppMediaDatabase.getInstance(context)

    /** The index's DAO; CGallery and TrashedItemsObserver read it directly. */
    val mediaDao: MediaDao = database.mediaDao()

    private val dao get() = mediaDao

    private val dataSource: ChangeObserver = EventPostingListener()

    private val delegate: GalleryDataSource = MediaDataManager.getOrCreate(
        context,
        contentResolver,
        dao, dataSource
    ).dataSource


    init {
        // Runs once per process, because get() builds only one instance.
        GridSpanCalculator.init(context)
    }

    companion object {

        private var instance: GalleryRepository? = null

        /**
         * Returns the shared repository, creating it on first use.
         */
        @JvmStatic
        suspend fun get(context: Context): GalleryRepository = withContext(Dispatchers.IO) {
            // Construction runs on the IO dispatcher, keeping database setup off the calling
            // thread.
            synchronized(GalleryRepository::class) {
                // Only the application context is kept, so the shared instance never holds an
                // Activity. The null check sits inside the lock, so callers that race still get
                // one instance.
                instance ?: GalleryRepository(context.applicationContext).also { instance = it }
            }
        }
    }

    override fun getAllMediaItems(): List<MediaItem?> {
        return delegate.getAllMediaItems()
    }

    override suspend fun renameItem(
        mediaItem: MediaItem,
        displayName: String,
        title: String
    ): MediaItem? = withContext(Dispatchers.IO) {
        delegate.renameItem(mediaItem, displayName, title)
    }

    override suspend fun addUrisToAlbum(
        uris: List<Uri?>,
        callback: ProgressCallback?
    ) {
        delegate.addUrisToAlbum(uris, callback)
    }

    override suspend fun provideSearchData(dir: String): List<SearchResultGroup?>? =
        withContext(Dispatchers.IO) {
            return@withContext delegate.provideSearchData(dir)
        }

    override suspend fun copy2ExistAlbum(
        album: AlbumItem,
        mediaList: List<MediaItem>,
        listener: ProgressCallback?
    ) = withContext(Dispatchers.IO) {
        delegate.copy2ExistAlbum(album, mediaList, listener)
        // Makes the block return Unit whatever the delegate returns.
        return@withContext
    }

    override suspend fun provideMoreStories(): List<MemoryGroup?>? = withContext(Dispatchers.IO) {
        delegate.provideMoreStories()
    }

    override suspend fun loadMediaPage(page: Int): List<MediaItem?>? {
        return delegate.loadMediaPage(page)
    }

    override suspend fun getMediaItemByUri(uri: Uri?): MediaItem? = withContext(Dispatchers.IO) {
        delegate.getMediaItemByUri(uri)
    }

    override suspend fun deleteMediaForever(
        items: List<MediaItem>,
        listener: ProgressCallback?
    ) = withContext(Dispatchers.IO) {
        delegate.deleteMediaForever(items, listener)
        return@withContext
    }

    override suspend fun provideLocalityData(): List<TimeLocationItem?>? = withContext(Dispatchers.IO) {
        delegate.provideLocalityData()
    }

    override fun getMediaCount(): Int = delegate.getMediaCount()


    class EventPostingListener : NoopClickListener {
     
        override fun onBatchModeChanged(isBatchMode: Boolean) {
            // Wraps the new batch-mode state in a Flag and passes it to jy.c_2.
            jy.c_2.f().q(Flag(isBatchMode))
        }
      
    }
  

    override suspend fun add2Favorite(
        items: List<MediaItem>,
        isFavorite: Boolean,
        callback: ProgressCallback?
    ) {
        // Progress callbacks that the delegate fires before returning run on an IO thread, so
        // callers that touch UI from them must switch back themselves.
        return withContext(Dispatchers.IO) {
            delegate.add2Favorite(items, isFavorite, callback)
        }
    }

    override fun notifyMediaChanged(mediaItems: List<MediaItem>) {
        delegate.notifyMediaChanged(mediaItems)
    }

    override fun getTotalCount(): Int {
        return delegate.getTotalCount()
    }

    override suspend fun addLabel(item: MediaItem, label: String) {
        return withContext(Dispatchers.IO) {
            delegate.addLabel(item, label)
        }
    }

    // Runs on the caller's context, not on the IO dispatcher.
    override suspend fun restoreUris(uris: List<Uri>, callback: ProgressCallback?) {
        delegate.restoreUris(uris, callback)
    }

    override suspend fun saveCacheFileToGallery(
        item: MediaItem,
        path: String?,
        callback: PrepareFinishCallback?
    ) {
        // The callback is handed through as given, including null.
        return withContext(Dispatchers.IO) {
            delegate.saveCacheFileToGallery(item, path, callback)
        }
    }

    override suspend fun provideFavoriteData(count: Int): List<MediaItem> {
        return withContext(Dispatchers.IO) {
            delegate.provideFavoriteData(count)
        }
    }

    override suspend fun copy2NewAlbum(
        path: String,
        items: MutableList<MediaItem>,
        callback: ProgressCallback?
    ) {
        return withContext(Dispatchers.IO) {
            delegate.copy2NewAlbum(path, items, callback)
        }
    }

    override suspend fun provideAlbumDetailData(album: AlbumItem): List<MediaItem> {
        return withContext(Dispatchers.IO) {
            delegate.provideAlbumDetailData(album)
        }
    }

    override suspend fun syncData() {
        return withContext(Dispatchers.IO) {
            delegate.syncData()
        }
    }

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

    override fun findAlbumByPath(dirPath: String): AlbumItem? = delegate.findAlbumByPath(dirPath)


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

    override fun notifyItemsInserted(mediaItems: List<MediaItem>) {
        delegate.notifyItemsInserted(mediaItems)
    }

    override suspend fun provideSelectAlbumData(type: Int): List<AlbumItem> =
        withContext(Dispatchers.IO) {
            delegate.provideSelectAlbumData(type)
        }

    override suspend fun provideFavoriteTimelineData(type: Int): List<MediaObject> =
        withContext(Dispatchers.IO) {
            delegate.provideFavoriteTimelineData(type)
        }

    override suspend fun provideRecycleBinData(type: Int): List<MediaItem> =
        withContext(Dispatchers.IO) {
            delegate.provideRecycleBinData(type)
        }

    // Called directly on the caller's dispatcher.
    override suspend fun loadMediaList(): List<MediaItem> {
        return delegate.loadMediaList()
    }

    override suspend fun provideAlbumChildListByPath(
        path: String, sort: Int, filter: Int
    ): List<MediaItem> = withContext(Dispatchers.IO) {
        delegate.provideAlbumChildListByPath(path, sort, filter)
    }

    override suspend fun restoreFromPrivateAlbum(
        items: List<MediaItem>, callback: TransferData?
    ): List<MediaItem>? = withContext(Dispatchers.IO) {
        // The nullable result from the delegate is passed back unchanged. Null is not replaced
        // with an empty list.
        delegate.restoreFromPrivateAlbum(items, callback)
    }

    override suspend fun move2AlbumByPath(
        resultUris: List<Uri>,
        path: String,
        callback: TransferData?,
        recoverable: Boolean
    ) = withContext(Dispatchers.IO) {
        delegate.move2AlbumByPath(resultUris, path, callback, recoverable)
    }

    override suspend fun move2ExistAlbum(
        target: AlbumItem, items: List<MediaItem>, callback: TransferData?
    ): List<List<MediaItem>>? = withContext(Dispatchers.IO) {
        delegate.move2ExistAlbum(target, items, callback)
    }

    override suspend fun markMediaTrashed(items: List<MediaItem>) = withContext(Dispatchers.IO) {
        // Callers must check that `Build.VERSION.SDK_INT` is at least `R` before calling this. The
        // annotation only adds a lint check.
        delegate.markMediaTrashed(items)
    }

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
        delegate.restoreTrashedItems(uris, transferData)
    }

    override suspend fun isTrashEmpty(transferData: TransferData?): Boolean {
        // Also runs in the caller's context rather than on Dispatchers.IO.
        return delegate.isTrashEmpty(transferData)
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
        delegate.notifyItemsMoved(removeItems, addItems)
    }

    override fun getMediaItems(): MutableList<MediaItem> {
        // Not suspending, so this runs synchronously on whatever thread calls it.
        return delegate.getMediaItems()
    }

    override suspend fun provideSortedImageData(): List<MediaItem> {
        return withContext(Dispatchers.IO) {
            getDelegate(this@GalleryRepository).provideSortedImageData()
        }
    }

    override suspend fun removeMediaItems(mediaItems: List<MediaItem>) = withContext(Dispatchers.IO) {
        delegate.removeMediaItems(mediaItems)
    }

    override fun notifyItemsRemoved(mediaList: List<MediaItem>) {
        delegate.notifyItemsRemoved(mediaList)
    }

    override suspend fun loadMediaCountPair(uri: Uri, selection: String?): Pair<Int, List<MediaItem>> =
        withContext(Dispatchers.IO) {
            delegate.loadMediaCountPair(uri, selection)
        }

    override suspend fun loadMediaRange(position: Int): List<MediaItem> {
        return withContext(Dispatchers.IO) {
            delegate.loadMediaRange(position)
        }
    }

    override suspend fun loadAlbumPair(
        index: Int,
        progressCallback: ProgressCallback?
    ): Pair<MediaGroup, List<MediaGroup>> = withContext(Dispatchers.IO) {
        delegate.loadAlbumPair(index, progressCallback)
    }

    override suspend fun loadCurrentAlbum(): AlbumItem =
        withContext(Dispatchers.IO) {
            delegate.loadCurrentAlbum()
        }

    override suspend fun moveItemsToAlbum(
        mediaItems: List<MediaItem>,
        progressCallback: ProgressCallback?
    ) = withContext(Dispatchers.IO) {
        delegate.moveItemsToAlbum(mediaItems, progressCallback)
    }

    override suspend fun loadAlbumByName(name: String): SearchResultGroup =
        withContext(Dispatchers.IO) {
            delegate.loadAlbumByName(name)
        }

    override suspend fun initMediaStore() = withContext(Dispatchers.IO) {
        delegate.initMediaStore()
    }

    override fun isLoaded(): Boolean {
        val result: Boolean = delegate.isLoaded()
        LogUtils.logWarning("DataSourceSync", "dataPreloading: $result")
        return result
    }

    override suspend fun provideAlbumData(sortType: Int, sortOrder: Int, spUtil: AlbumSortConfig?): List<AlbumItem> = withContext(Dispatchers.IO) {
        delegate.provideAlbumData(sortType, sortOrder, spUtil)
    }

    override suspend fun providePrivateData(index: Int): List<MediaItem> = withContext(Dispatchers.IO) {
        delegate.providePrivateData(index)
    }

    override suspend fun provideSelectAlbumChildren(album: AlbumItem?, sortOrder: Int): List<MediaItem> = withContext(Dispatchers.IO) {
        delegate.provideSelectAlbumChildren(album, sortOrder)
    }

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

}
