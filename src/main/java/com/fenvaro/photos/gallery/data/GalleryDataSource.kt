package com.fenvaro.photos.gallery.data

import android.net.Uri
import annotation.Toggle
import app.gallery.model.MediaGroup
import app.gallery.model.MemoryGroup
import app.gallery.model.SearchResultGroup
import app.sort.SortManager as AlbumSortConfig
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.MediaObject
import com.fenvaro.photos.gallery.data.bean.TimeLocationItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import androidx.annotation.RequiresApi

/**
 * Members with a body are defaults an implementation may keep; every suspend member must be called
 * from a coroutine or another suspend function.
 */
interface GalleryDataSource {

    /**
     * These getters are not suspend functions, so they can be called without a coroutine.
     */
    fun getMediaList(): List<MediaItem>
    fun getMediaItems(): List<MediaItem>
    fun getMediaCount(): Int
    fun getTotalCount(): Int
    fun isLoaded(): Boolean
    fun getAllMediaItems(): List<MediaItem>
    fun setScanning(isScanning: Boolean)
    /**
     * The default returns null, so callers must cope with a missing album even when this lookup is
     * never overridden.
     */
    fun getAlbumByDirPath(dirPath: String): AlbumItem? {
        return null
    }

    //================================================ 媒体加载 ====================================================
    suspend fun loadMediaList(): List<MediaItem>?
    suspend fun loadMediaSlice(page: Int): List<MediaItem>?
    // mediaType: 1 = images and videos, 2 = images only, 4 = videos only
    suspend fun loadMediaRange(mediaType: Int): List<MediaItem>?
    suspend fun loadMediaBatch(mediaType: Int): List<MediaItem>?
    suspend fun loadAllMedia(): List<MediaItem>?
    suspend fun loadMediaPage(groupId: Int): List<MediaItem>?
    suspend fun loadMediaItemList(): List<MediaItem>?
    suspend fun loadAllItems(): List<MediaItem>?

    // 按 uri 查询，返回数量与条目列表
    suspend fun loadMediaCountByUri(uri: Uri, albumPath: String?): Pair<Int, List<MediaItem>>?
    suspend fun loadMediaCountPair(uri: Uri, mimeType: String?): Pair<Int, List<MediaItem>>?

    // 加载单个相册内条目
    suspend fun loadAlbumMedia(album: AlbumItem): List<MediaItem>?

    // 获取单个条目
    suspend fun getMediaItemByUri(uri: Uri?): MediaItem? = null

    // mediaType as above; timeLineType: 0 groups by year, 1 by month, other values by day
    suspend fun loadAlbumList(mediaType: Int): List<AlbumItem>?
    suspend fun loadAlbumBeanPage(timeLineType: Int, mediaType: Int): List<MediaObject>?
    suspend fun loadAlbumBeans(album: AlbumItem, timeLineType: Int): List<MediaObject>?
    suspend fun loadMediaBeans(timeLineType: Int): List<MediaObject>?

    // sortMode picks which album list is built; sortConfig orders it
    suspend fun loadAlbumsWithSort(
        sortMode: Int,
        sortOrder: Int,
        sortConfig: AlbumSortConfig?
    ): List<AlbumItem>?

    // Searches the albums for searchText
    suspend fun loadAlbumsForDir(searchText: String): List<SearchResultGroup>?

    // 根据相册名称加载相册
    suspend fun loadAlbumByName(name: String): SearchResultGroup?

    // 重命名相册
    suspend fun renameAlbum(album: AlbumItem, newName: String, callback: ProgressCallback? = null)

    // 删除相册
    suspend fun removeAlbum(album: AlbumItem)

    // 批量删除相册
    suspend fun deleteAlbum(albums: List<AlbumItem>, callback: ProgressCallback? = null)

    // The album's items of one media type
    suspend fun loadAlbumMediaPage(album: AlbumItem, mediaType: Int): List<MediaItem>?
    suspend fun loadAlbumChildren(album: AlbumItem?, mediaType: Int): List<MediaItem>?
    suspend fun provideAlbumChildListByPath(path: String, mediaType: Int, @Toggle mode: Int = 0): List<MediaItem>?

    // 刷新相册
    suspend fun refreshAlbum(album: SearchResultGroup): SearchResultGroup?

    // 加载最近 count 条媒体
    suspend fun loadRecentMedia(count: Int): List<MediaItem>?

    suspend fun loadTimeLocations(): List<TimeLocationItem>?
    suspend fun loadTimeLocationBeans(): List<TimeLocationItem>?

    // 更新 TimeLocationItem
    suspend fun updateTimeLocation(timeLocation: TimeLocationItem): TimeLocationItem?

    // folder/相册
    suspend fun loadFolderBeans(): List<MemoryGroup>?
    suspend fun loadAllFolders(): List<MemoryGroup>?
    suspend fun loadAllFolderBeans(): List<MemoryGroup>?

    // 清空媒体缓存
    suspend fun clearMediaCache()

    //================================================ 文件操作 ====================================================
    // 更新 MediaItem
    suspend fun updateMediaItems(mediaList: List<MediaItem>)

    // 更新 ImageItem
    suspend fun updateImageItem(imageItem: ImageItem)

    // Saves a cached MediaItem into dirPath (null: the default directory)
    suspend fun updateMediaItemLocation(
        mediaItem: MediaItem,
        dirPath: String?,
        callback: PrepareFinishCallback?
    )

    // 更新 MediaItem 名称
    suspend fun updateMediaItemInfo(
        mediaItem: MediaItem,
        newName: String,
        newPath: String
    ): MediaItem?

    // 重命名媒体
    suspend fun renameMediaItem(mediaItem: MediaItem, newName: String)

    // 删除单个媒体
    suspend fun deleteMediaItem(mediaItem: MediaItem)

    // 批量删除媒体
    suspend fun removeMediaItems(mediaList: List<MediaItem>)

    // Stores the image file at imagePath as a cached image item
    suspend fun renameFolder(imagePath: String, mimeType: String)

    // Stores the video file at videoPath as a cached video item
    suspend fun renameAlbumDir(videoPath: String, mimeType: String)

    // 插入 MediaItem
    suspend fun insertMediaItems(mediaList: List<MediaItem>)

    // 添加 MediaItem 到相册
    suspend fun addMediaToAlbum(
        album: AlbumItem,
        mediaList: MutableList<MediaItem>,
        callback: ProgressCallback?
    )

    /**
     * Album-name form of addMediaToAlbum; the mutable list parameter lets an implementation change
     * the caller's list in place.
     */
    suspend fun addItemsToAlbumByPath(
        albumName: String,
        mediaList: MutableList<MediaItem>,
        callback: ProgressCallback?
    )

    // 复制 MediaItem 到相册
    suspend fun copyMediaToAlbum(
        mediaList: MutableList<MediaItem>,
        callback: ProgressCallback?
    ): MutableList<MediaItem>?

    suspend fun copyMediaToAlbumWithCallback(
        album: AlbumItem,
        mediaList: MutableList<MediaItem>,
        callback: ProgressCallback?
    ): MutableList<MutableList<MediaItem>>?

    // 移动 MediaItem 到相册
    suspend fun moveItemsToAlbum(
        mediaList: List<MediaItem>,
        callback: ProgressCallback?
    )

    // 移动到 path 下的相册; isAlbumChange: on Android 11+ copy the file itself rather than insert
    // a new MediaStore entry
    suspend fun move2AlbumByPath(
        uris: List<Uri>,
        path: String,
        callback: ProgressCallback?,
        isAlbumChange: Boolean = false
    )

    /**
     * Returns one inner list per group, or null; both the outer and inner lists are mutable.
     */
    suspend fun groupItemsByPath(
        albumName: String,
        mediaList: MutableList<MediaItem>,
        callback: ProgressCallback?
    ): MutableList<MutableList<MediaItem>>?

    // 添加 Uri 到相册
    suspend fun addUrisToAlbum(uris: List<Uri>, callback: ProgressCallback?)
    suspend fun restoreUris(uris: List<Uri>, callback: ProgressCallback?)

    // 从相册中移动 MediaItem 到回收站
    suspend fun addItemsToTrash(
        mediaList: List<MediaItem>,
        callback: ProgressCallback?
    )
    /**
     * The callback has no default here, so callers must pass a ProgressCallback or null
     * explicitly.
     */
    suspend fun moveItemsToTrash(mediaList: List<MediaItem>, callback: ProgressCallback?)
    suspend fun restoreTrashedItems(uris: List<Uri>, callback: ProgressCallback?)
    @RequiresApi(30)
    suspend fun restoreMediaItems(mediaList: List<MediaItem>)
    /**
     * Returns a nullable Boolean, so null must be handled apart from true and false; it cannot be
     * read as either empty or not empty.
     */
    suspend fun isTrashEmpty(callback: ProgressCallback?): Boolean?
    suspend fun moveToPrivate(mediaList: List<MediaItem>, callback: ProgressCallback?)

    // 回收站相关
    @RequiresApi(30)
    suspend fun moveAllTrashedItemsToAppPrivate(callback: ProgressCallback? = null)
    suspend fun recoverItems(mediaList: List<MediaItem>, callback: ProgressCallback?)
    /**
     * Same nullable result as isTrashEmpty: a null answer means neither empty nor non-empty.
     */
    suspend fun isAppPrivateEmpty(callback: ProgressCallback?): Boolean?

    suspend fun setFavorite(mediaList: List<MediaItem>, isFavorite: Boolean, callback: ProgressCallback?)

    // 刷新 MediaStore
    suspend fun initMediaStore()
    suspend fun syncData()
    suspend fun refreshMediaStore()

    suspend fun loadBeanPage(
        groupId: Int,
        timeLineType: Int
    ): List<MediaObject>?

    suspend fun loadCurrentAlbum(): AlbumItem

    /**
     * Unlike most loaders here, the result is non-null, so an implementation must return a pair or
     * throw rather than signal failure with null.
     */
    suspend fun loadAlbumPair(
        timeLineType: Int,
        callback: ProgressCallback?
    ): Pair<MediaGroup, List<MediaGroup>>

    /**
     * The sorted output comes back as the result, and callers must handle null.
     */
    suspend fun sortMediaItems(
        mediaList: List<MediaItem>,
        callback: ProgressCallback?
    ): MutableList<MediaItem>?

    // 校验 MediaItem：默认空实现
    fun validateMediaItems(mediaItems: List<MediaItem>) {}
    /**
     * A separate no-op from validateMediaItems; overriding one leaves the other doing nothing.
     */
    fun validateMediaList(mediaList: List<MediaItem>) { /* no-op */ }

    // 校验视频列表：默认空实现
    fun validateVideoItems(videoList: List<VideoItem>) {}

    // 校验 Uri：默认空实现
    fun validateUri(uri: Uri) {}

    /**
     * Like validateUri, the default accepts every Uri without action.
     */
    fun checkUri(uri: Uri) {}

    // 校验 MediaItem 变化列表：默认空实现
    fun validateItemChanges(
        removeItems: List<MediaItem>,
        addItems: List<MediaItem>
    ) {}

    // 校验批量 MediaItem：默认空实现
    fun validateMediaItemsBatch(mediaItems: List<MediaItem>) {}

    // 默认返回空列表
    fun getEmptyMediaList(): List<MediaItem> = mutableListOf()

    /** MediaStore changed (MediaStoreObserver): index it again. */
    fun onReloadAll()

    fun notifyMediaChanged(mediaItems: List<MediaItem>)

    fun notifyItemsInserted(mediaItems: List<MediaItem>)

    fun notifyItemsRemoved(mediaList: List<MediaItem>)

    fun notifyItemsMoved(removeItems: List<MediaItem>, addItems: List<MediaItem>)

    // 数据源初始化完成回调：默认空实现
    fun onInitialized() {}

    // 资源清理钩子
    fun onCleared() { /* no-op */ }

    /**
     * The default body ignores forceUpdate and does nothing.
     */
    fun decodeAddress(forceUpdate: Boolean = true) {
    }
}
