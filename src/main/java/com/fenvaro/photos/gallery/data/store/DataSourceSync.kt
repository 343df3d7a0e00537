package com.fenvaro.photos.gallery.data.store

import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.VideoItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import util.AppScope
import app.gallery.utils.LogUtils
import util.TimeUtils

class DataSourceSync {

    internal suspend fun syncDataBody(context: CoroutineScope) {
        imageDao.getRecycledImagesBefore(TimeUtils.daysAgoMillis(15)).apply {
            mediaRepository.insertImages(this)
        }
        mediaRepository.getRecycledVideosBefore(TimeUtils.daysAgoMillis(15)).apply {
            mediaRepository.insertVideos(this)
        }

        var insertImageItems: List<ImageItem> = arrayListOf()
        var insertVideoItems: List<VideoItem> = arrayListOf()

        // Image and video queries run concurrently; both are awaited before their results are read
        // below.
        val imageDatabaseSync = context.async {
            insertImageItems = imageRepository.queryImages(queryParams)
        }

        val videoDatabaseSync = context.async {
            insertVideoItems = videoRepository.queryVideos(queryParams)
        }

        imageDatabaseSync.await()
        videoDatabaseSync.await()

        updateMediaPaths(mediaPaths)
        updateMediaCursorData()

        // Whether the data listener has to be told about changes
        var process: Boolean
        // The first run loads items in AppScope without waiting, registers the observer once and
        // always notifies the data listener.
        if (!inited) {
            AppScope.launch {
                loadMediaItemsAndRefresh()
            }
            observerRegistry.register(observer)
            inited = true
            process = true
        } else {
            var databaseSyncImageTail: Deferred<Unit>? = null
            var videoSync: Deferred<Unit>? = null
            // Later runs notify the listener only when a query returned items, and only after
            // those tails finish.
            process = false

            if (insertImageItems.isNotEmpty()) {
                databaseSyncImageTail = context.async {
                    imageDatabaseSyncTail(insertImageItems)
                }
                process = true
            }

            if (insertVideoItems.isNotEmpty()) {
                videoSync = context.async {
                    videoDatabaseSyncTail(insertVideoItems)
                }
                process = true
            }

            databaseSyncImageTail?.await()
            videoSync?.await()
        }

        LogUtils.log("ProcessTimer", "syncData ---> database sync await success")

        if (process) {
            dataListener?.onDataChanged()
        }
        isSyncing = false
        // This is reached with empty lists too, so the listener is always told the sync finished.
        syncListener.onSyncFinished(insertImageItems, insertVideoItems)
        LogUtils.log("ProcessTimer", "syncData ---> database sync end")
    }
}
