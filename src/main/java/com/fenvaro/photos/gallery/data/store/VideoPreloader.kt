package com.fenvaro.photos.gallery.data.store

import com.fenvaro.photos.gallery.data.MediaStoreQuery
import com.fenvaro.photos.gallery.data.bean.VideoItem

/**
 * First load of the videos (DataSourceSync.preloadData): reads them from MediaStore, runs them
 * through the video sync chain (stored favourites and dates carried over, new rows inserted, gone
 * rows deleted) and fills the in-memory video list; returns the videos new to the index. A changed locale rescans the stored dates.
 */
internal class VideoPreloader(private val isLocaleChanged: Boolean, private val dataSource: DataSourceSync) {

    fun preloadVideoData(): List<VideoItem> {
        val cursor = MediaStoreQuery.queryVideoCursor(dataSource.contentResolver) ?: return emptyList()
        val items = MediaStoreQuery.readVideoItems(cursor)
        cursor.close()
        dataSource.albumDao.rescan = isLocaleChanged
        dataSource.albumDao.parent = dataSource.addressCache
        val inserted = dataSource.albumDao.filter(items)
        dataSource.videoItems = ArrayList(items)
        dataSource.videosLoaded = true
        return inserted
    }
}
