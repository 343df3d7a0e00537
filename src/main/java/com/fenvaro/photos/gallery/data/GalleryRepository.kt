/*
 * Provides the gallery's data operations through one process-wide repository, which forwards
 * almost every GalleryDataSource call to the data source built by MediaDataManager.getOrCreate.
 * Construction opens AppMediaDatabase and takes its MediaDao, then hands the DAO, the content
 * resolver and an EventPostingListener to MediaDataManager. Change notices from the data side come
 * back as Flag events on the default EventBus. Most suspend overrides move the delegate call onto
 * Dispatchers.IO, while the plain overrides and a few suspend ones run on the caller's thread or
 * dispatcher. Callers reach the instance only through get, which must be awaited from a coroutine.
 */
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
import app.gallery.utils.AppDispatchers as AppScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import android.os.Build
import app.gallery.model.MediaGroup
import app.gallery.utils.LogUtils
import app.sort.SortManager as AlbumSortConfig
import com.fenvaro.photos.gallery.data.bean.ImageItem

/**
 * The constructor is private, so the companion's get is the only way to create one. The fields
 * below are initialised once, in declaration order.
 */
class GalleryRepository private constructor(val context: Context) : GalleryDataSource {
    /**
     * Comes from the constructor's context, which get always supplies as the application context.
     */
    private val contentResolver = context.contentResolver

    /**
     * Opened during construction. The same database object backs mediaDao and, through the DAO,
     * the delegate.
     */
    val database: AppMediaDatabase = AppMediaDatabase.getInstance(context)

    /** The index's DAO; CGallery and TrashedItemsObserver read it directly. */
    val mediaDao: MediaDao = database.mediaDao()

    /**
     * Private alias for mediaDao, read while delegate is being initialised. mediaDao must
     * therefore stay declared above delegate, or the alias would return null at that moment.
     */
    private val dao get() = mediaDao

    /**
     * Passed to MediaDataManager as its change observer. Its only behaviour is to post Flag
     * events, as EventPostingListener below shows.
     */
    private val dataSource: ChangeObserver = EventPostingListener()

    /**
     * Initialised last because it needs contentResolver, dao and dataSource to be set already.
     * Nearly every override in this class forwards here, so the repository adds thread switching
     * and holds no media lists of its own.
     */
    private val delegate: GalleryDataSource = MediaDataManager.getOrCreate(
        context,
        contentResolver,
        dao, dataSource
    ).dataSource


    /**
     * Runs after the field initialisers above. Since only get calls the constructor,
     * GridSpanCalculator is initialised once per repository created, always with the application
     * context.
     */
    init {
        GridSpanCalculator.init(context)
    }

    companion object {

        /**
         * Nothing in this class ever resets it, so the first repository created lasts for the rest
         * of the process.
         */
        private var instance: GalleryRepository? = null

        /**
         * Returns the shared repository, creating it on first use.
         */
        @JvmStatic
        suspend fun get(context: Context): GalleryRepository = withContext(Dispatchers.IO) {
            // Locking on the class means concurrent first calls on IO threads still create only
            // one repository. Because of the withContext, even the cached path costs a dispatcher
            // switch.
            synchronized(GalleryRepository::class) {
                // A later call with a different context gets the existing instance, and that
                // context is ignored.
                instance ?: GalleryRepository(context.applicationContext).also { instance = it }
            }
        }
    }

    /**
     * A plain, non-suspend forward: the delegate runs on the caller's thread with no dispatcher
     * switch, as in the other non-suspend overrides here.
     */
    override fun getAllMediaItems(): List<MediaItem> {
        return delegate.getAllMediaItems()
    }

    override suspend fun updateMediaItemInfo(
        mediaItem: MediaItem,
        newName: String,
        newPath: String
    ): MediaItem? = withContext(Dispatchers.IO) {
        delegate.updateMediaItemInfo(mediaItem, newName, newPath)
    }

    override suspend fun addUrisToAlbum(
        uris: List<Uri>,
        callback: ProgressCallback?
    ) {
        // There is no withContext here, so any blocking work inside the delegate happens on the
        // caller's dispatcher.
        delegate.addUrisToAlbum(uris, callback)
    }

    override suspend fun loadAlbumsForDir(searchText: String): List<SearchResultGroup>? =
        withContext(Dispatchers.IO) {
            return@withContext delegate.loadAlbumsForDir(searchText)
        }

    override suspend fun addMediaToAlbum(
        album: AlbumItem,
        mediaList: MutableList<MediaItem>,
        listener: ProgressCallback?
    ) = withContext(Dispatchers.IO) {
        delegate.addMediaToAlbum(album, mediaList, listener)
        // Ends the block with Unit, so this expression-bodied override's inferred return type is
        // Unit whatever the delegate call returns.
        return@withContext
    }

    override suspend fun loadAllFolders(): List<MemoryGroup>? = withContext(Dispatchers.IO) {
        delegate.loadAllFolders()
    }

    /**
     * Unlike the calls around it, this is not wrapped in withContext, so paging runs on the
     * caller's dispatcher.
     */
    override suspend fun loadMediaPage(groupId: Int): List<MediaItem>? {
        return delegate.loadMediaPage(groupId)
    }

    override suspend fun getMediaItemByUri(uri: Uri?): MediaItem? = withContext(Dispatchers.IO) {
        delegate.getMediaItemByUri(uri)
    }

    override suspend fun moveItemsToTrash(
        items: List<MediaItem>,
        listener: ProgressCallback?
    ) = withContext(Dispatchers.IO) {
        delegate.moveItemsToTrash(items, listener)
        // Ends with Unit for the same reason as in addMediaToAlbum.
        return@withContext
    }

    override suspend fun loadTimeLocations(): List<TimeLocationItem>? = withContext(Dispatchers.IO) {
        delegate.loadTimeLocations()
    }

    override fun getMediaCount(): Int = delegate.getMediaCount()

    override fun getMediaList(): List<MediaItem> = delegate.getMediaList()

    /**
     * Like the other wrapped calls, this lets a caller on the main thread await the result while
     * the delegate's work runs on an IO thread.
     */
    override suspend fun refreshMediaStore() = withContext(Dispatchers.IO) {
        delegate.refreshMediaStore()
    }


    /**
     * Because it is assigned to a ChangeObserver field, NoopClickListener must be a ChangeObserver
     * subtype. Only onDataChanged is overridden, so every other callback keeps NoopClickListener's
     * behaviour.
     */
    class EventPostingListener : NoopClickListener {
     
        /**
         * EventBus.post reaches only subscribers registered at that moment. The event is not
         * posted sticky, so a screen that registers afterwards never receives it.
         */
        override fun onDataChanged(isLocaleChanged: Boolean) {
            // Wraps the locale-changed flag in a Flag and posts it on the EventBus.
            EventBus.getDefault().post(Flag(isLocaleChanged))
        }
      
    }
  

    /**
     * Using return withContext(...) gives the same Unit result as the expression-bodied forms used
     * elsewhere in this class.
     */
    override suspend fun setFavorite(
        items: List<MediaItem>,
        isFavorite: Boolean,
        callback: ProgressCallback?
    ) {
        return withContext(Dispatchers.IO) {
            delegate.setFavorite(items, isFavorite, callback)
        }
    }

    /**
     * The delegate is notified on the caller's thread, with no dispatcher switch. The same holds
     * for notifyItemsInserted, notifyItemsMoved and notifyItemsRemoved.
     */
    override fun notifyMediaChanged(mediaItems: List<MediaItem>) {
        delegate.notifyMediaChanged(mediaItems)
    }

    override fun getTotalCount(): Int {
        return delegate.getTotalCount()
    }

    override suspend fun renameMediaItem(item: MediaItem, newName: String) {
        return withContext(Dispatchers.IO) {
            delegate.renameMediaItem(item, newName)
        }
    }

    // Runs on the caller's context, not on the IO dispatcher.
    override suspend fun restoreUris(uris: List<Uri>, callback: ProgressCallback?) {
        delegate.restoreUris(uris, callback)
    }

    override suspend fun updateMediaItemLocation(
        item: MediaItem,
        dirPath: String?,
        callback: PrepareFinishCallback?
    ) {
        return withContext(Dispatchers.IO) {
            delegate.updateMediaItemLocation(item, dirPath, callback)
        }
    }

    override suspend fun loadRecentMedia(count: Int): List<MediaItem>? {
        return withContext(Dispatchers.IO) {
            delegate.loadRecentMedia(count)
        }
    }

    override suspend fun addItemsToAlbumByPath(
        albumName: String,
        items: MutableList<MediaItem>,
        callback: ProgressCallback?
    ) {
        return withContext(Dispatchers.IO) {
            delegate.addItemsToAlbumByPath(albumName, items, callback)
        }
    }

    override suspend fun loadAlbumMedia(album: AlbumItem): List<MediaItem>? {
        return withContext(Dispatchers.IO) {
            delegate.loadAlbumMedia(album)
        }
    }

    override suspend fun syncData() {
        return withContext(Dispatchers.IO) {
            delegate.syncData()
        }
    }

    override suspend fun refreshAlbum(item: SearchResultGroup): SearchResultGroup? =
        withContext(Dispatchers.IO) {
            delegate.refreshAlbum(item)
        }

    override suspend fun groupItemsByPath(
        albumName: String,
        sources: MutableList<MediaItem>,
        callback: ProgressCallback?
    ): MutableList<MutableList<MediaItem>>? = withContext(Dispatchers.IO) {
        delegate.groupItemsByPath(albumName, sources, callback)
    }

    override fun setScanning(isScanning: Boolean) {
        delegate.setScanning(isScanning)
    }

    override suspend fun deleteMediaItem(item: MediaItem) {
        // getFullPathNoEndSeparator keeps the parent directory without a trailing slash, so
        // /sdcard/DCIM/Camera/a.jpg gives /sdcard/DCIM/Camera. When the result equals
        // CommonUtils.screenshotsPath, the method returns before the delegate ever sees the item.
        val path = FilenameUtils.getFullPathNoEndSeparator(item.path)
        // 位于该目录下的媒体不记录点击次数
        if (path == CommonUtils.screenshotsPath) return
        // Reached only for items outside that directory; for these the delegate call runs on IO.
        withContext(Dispatchers.IO) {
            delegate.deleteMediaItem(item)
        }
    }

    override suspend fun recoverItems(items: List<MediaItem>, callback: ProgressCallback?) =
        withContext(Dispatchers.IO) {
            delegate.recoverItems(items, callback)
        }

    override suspend fun loadBeanPage(groupId: Int, timeLineType: Int): List<MediaObject>? =
        withContext(Dispatchers.IO) {
            delegate.loadBeanPage(groupId, timeLineType)
        }

    override suspend fun loadAllMedia(): List<MediaItem>? = withContext(Dispatchers.IO) {
        delegate.loadAllMedia()
    }

    override suspend fun loadAlbumMediaPage(
        albumItem: AlbumItem,
        mediaType: Int
    ): List<MediaItem>? = withContext(Dispatchers.IO) {
        delegate.loadAlbumMediaPage(albumItem, mediaType)
    }

    override suspend fun renameAlbum(
        albumItem: AlbumItem,
        newName: String,
        callback: ProgressCallback?
    ) = withContext(Dispatchers.IO) {
        delegate.renameAlbum(albumItem, newName, callback)
    }

    /**
     * A plain forward: whatever lookup the delegate performs runs on the caller's thread.
     */
    override fun getAlbumByDirPath(dirPath: String): AlbumItem? = delegate.getAlbumByDirPath(dirPath)


    override suspend fun loadAlbumBeans(albumItem: AlbumItem, timeLineType: Int): List<MediaObject>?  = withContext(Dispatchers.IO) {
        delegate.loadAlbumBeans(albumItem, timeLineType)
    }

    override suspend fun deleteAlbum(albumItems: List<AlbumItem>, callback: ProgressCallback?) = withContext(Dispatchers.IO) {
        delegate.deleteAlbum(albumItems, callback)
    }

    override suspend fun insertMediaItems(mediaItems: List<MediaItem>) = withContext(Dispatchers.IO) {
        delegate.insertMediaItems(mediaItems)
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

    override suspend fun loadAllFolderBeans(): List<MemoryGroup>? = withContext(Dispatchers.IO) {
        delegate.loadAllFolderBeans()
    }

    override suspend fun removeAlbum(albumItem: AlbumItem) = withContext(Dispatchers.IO) {
        delegate.removeAlbum(albumItem)

    }

    override suspend fun loadAlbumBeanPage(timeLineType: Int, mediaType: Int): List<MediaObject>? = withContext(Dispatchers.IO) {
        delegate.loadAlbumBeanPage(timeLineType, mediaType)
    }

    override fun notifyItemsInserted(mediaItems: List<MediaItem>) {
        delegate.notifyItemsInserted(mediaItems)
    }

    override suspend fun loadAlbumList(mediaType: Int): List<AlbumItem>? =
        withContext(Dispatchers.IO) {
            delegate.loadAlbumList(mediaType)
        }

    override suspend fun loadMediaBeans(timeLineType: Int): List<MediaObject>? =
        withContext(Dispatchers.IO) {
            delegate.loadMediaBeans(timeLineType)
        }

    override suspend fun loadMediaBatch(mediaType: Int): List<MediaItem>? =
        withContext(Dispatchers.IO) {
            delegate.loadMediaBatch(mediaType)
        }

    // Called directly on the caller's dispatcher.
    override suspend fun loadMediaList(): List<MediaItem>? {
        return delegate.loadMediaList()
    }

    override suspend fun provideAlbumChildListByPath(
        path: String,
        mediaType: Int,
        mode: Int
    ): List<MediaItem>? = withContext(Dispatchers.IO) {
        delegate.provideAlbumChildListByPath(path, mediaType, mode)
    }

    override suspend fun copyMediaToAlbum(
        items: MutableList<MediaItem>,
        callback: ProgressCallback?
    ): MutableList<MediaItem>? = withContext(Dispatchers.IO) {
        delegate.copyMediaToAlbum(items, callback)
    }

    override suspend fun move2AlbumByPath(
        resultUris: List<Uri>,
        path: String,
        callback: ProgressCallback?,
        isAlbumChange: Boolean
    ) = withContext(Dispatchers.IO) {
        delegate.move2AlbumByPath(resultUris, path, callback, isAlbumChange)
    }

    override suspend fun copyMediaToAlbumWithCallback(
        target: AlbumItem,
        items: MutableList<MediaItem>,
        callback: ProgressCallback?
    ): MutableList<MutableList<MediaItem>>? = withContext(Dispatchers.IO) {
        delegate.copyMediaToAlbumWithCallback(target, items, callback)
    }

    override suspend fun restoreMediaItems(items: List<MediaItem>) = withContext(Dispatchers.IO) {
        delegate.restoreMediaItems(items)
    }

    override suspend fun updateMediaItems(mediaItems: List<MediaItem>) {
        withContext(Dispatchers.IO) {
            delegate.updateMediaItems(mediaItems)
        }
    }

    override suspend fun loadMediaCountByUri(
        uri: Uri,
        albumPath: String?
    ): Pair<Int, List<MediaItem>>? {
        return withContext(Dispatchers.IO) {
            delegate.loadMediaCountByUri(uri, albumPath)
        }
    }

    override suspend fun loadFolderBeans(): List<MemoryGroup>? {
        return withContext(Dispatchers.IO) {
            delegate.loadFolderBeans()
        }
    }

    override suspend fun loadTimeLocationBeans(): List<TimeLocationItem>? {
        return withContext(Dispatchers.IO) {
            delegate.loadTimeLocationBeans()
        }
    }

    override suspend fun updateTimeLocation(timeLocation: TimeLocationItem): TimeLocationItem? {
        return withContext(Dispatchers.IO) {
            delegate.updateTimeLocation(timeLocation)
        }
    }

    override suspend fun sortMediaItems(itemList: List<MediaItem>, callback: ProgressCallback?): MutableList<MediaItem>? {
        return withContext(Dispatchers.IO) {
            delegate.sortMediaItems(itemList, callback)
        }
    }

    override suspend fun restoreTrashedItems(uris: List<Uri>, callback: ProgressCallback?) {
        // As with restoreUris, there is no IO switch, so the delegate runs on the caller's
        // dispatcher.
        delegate.restoreTrashedItems(uris, callback)
    }

    override suspend fun isTrashEmpty(callback: ProgressCallback?): Boolean? {
        // Returns the delegate's answer unchanged. Callers can therefore see three outcomes: true,
        // false or null.
        return delegate.isTrashEmpty(callback)
    }

    override suspend fun renameFolder(imagePath: String, mimeType: String) {
        withContext(Dispatchers.IO) {
            delegate.renameFolder(imagePath, mimeType)
        }
    }

    override fun onCleared() {}

    override fun notifyItemsMoved(
        removeItems: List<MediaItem>,
        addItems: List<MediaItem>
    ) {
        delegate.notifyItemsMoved(removeItems, addItems)
    }

    override fun getMediaItems(): List<MediaItem> {
        return delegate.getMediaItems()
    }

    override suspend fun loadMediaItemList(): List<MediaItem>? {
        return withContext(Dispatchers.IO) {
            delegate.loadMediaItemList()
        }
    }

    override suspend fun removeMediaItems(mediaItems: List<MediaItem>) = withContext(Dispatchers.IO) {
        delegate.removeMediaItems(mediaItems)
    }

    override fun notifyItemsRemoved(mediaList: List<MediaItem>) {
        delegate.notifyItemsRemoved(mediaList)
    }

    override suspend fun loadMediaCountPair(uri: Uri, mimeType: String?): Pair<Int, List<MediaItem>>? =
        withContext(Dispatchers.IO) {
            delegate.loadMediaCountPair(uri, mimeType)
        }

    override suspend fun loadMediaRange(mediaType: Int): List<MediaItem>? {
        return withContext(Dispatchers.IO) {
            delegate.loadMediaRange(mediaType)
        }
    }

    override suspend fun loadAlbumPair(
        timeLineType: Int,
        progressCallback: ProgressCallback?
    ): Pair<MediaGroup, List<MediaGroup>> = withContext(Dispatchers.IO) {
        delegate.loadAlbumPair(timeLineType, progressCallback)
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

    override suspend fun loadAlbumByName(name: String): SearchResultGroup? =
        withContext(Dispatchers.IO) {
            delegate.loadAlbumByName(name)
        }

    override suspend fun initMediaStore() = withContext(Dispatchers.IO) {
        delegate.initMediaStore()
    }

    /**
     * Every call writes a warning-level log line with the delegate's result and then returns that
     * result, so polling this method adds a log line each time.
     */
    override fun isLoaded(): Boolean {
        val result: Boolean = delegate.isLoaded()
        LogUtils.logWarning("DataSourceSync", "dataPreloading: $result")
        return result
    }

    override suspend fun loadAlbumsWithSort(sortMode: Int, sortOrder: Int, sortConfig: AlbumSortConfig?): List<AlbumItem>? = withContext(Dispatchers.IO) {
        delegate.loadAlbumsWithSort(sortMode, sortOrder, sortConfig)
    }

    override suspend fun loadMediaSlice(index: Int): List<MediaItem>? = withContext(Dispatchers.IO) {
        delegate.loadMediaSlice(index)
    }

    override suspend fun loadAlbumChildren(album: AlbumItem?, mediaType: Int): List<MediaItem>? = withContext(Dispatchers.IO) {
        delegate.loadAlbumChildren(album, mediaType)
    }

    override suspend fun moveToPrivate(items: List<MediaItem>, callback: ProgressCallback?) {
        // Runs on the caller's dispatcher, as do addItemsToTrash, loadAllItems, isAppPrivateEmpty
        // and clearMediaCache below. renameAlbumDir and updateImageItem, by contrast, switch to
        // IO.
        delegate.moveToPrivate(items, callback)
    }

    override suspend fun addItemsToTrash(items: List<MediaItem>, callback: ProgressCallback?) {
        delegate.addItemsToTrash(items, callback)
    }

    override suspend fun renameAlbumDir(videoPath: String, mimeType: String) = withContext(Dispatchers.IO) {
        delegate.renameAlbumDir(videoPath, mimeType)
    }

    override suspend fun updateImageItem(item: ImageItem) = withContext(Dispatchers.IO) {
        delegate.updateImageItem(item)
    }

    override suspend fun loadAllItems(): List<MediaItem>? {
        return delegate.loadAllItems()
    }

    override suspend fun isAppPrivateEmpty(callback: ProgressCallback?): Boolean? {
        return delegate.isAppPrivateEmpty(callback)
    }

    override suspend fun clearMediaCache() {
        delegate.clearMediaCache()
    }

}
