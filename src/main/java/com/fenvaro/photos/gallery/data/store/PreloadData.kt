/*
 * Loads image and video items from the media store at the same time, then copies isSyncComplete
 * into the caller's loaded ref. It then runs both database syncs at the same time as the memory
 * cache is prepared. The scanning and videos-loaded flags are set only after everything has
 * finished.
 */
package com.fenvaro.photos.gallery.data.store

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.gallery.utils.LogUtils

internal suspend fun DataSourceSync.preloadData(loaded: Ref.BooleanRef, startTime: Long) {
    coroutineScope {
        val imageQueryAsync = async { preloadImageAsync() }
        val videoQueryAsync = async { preloadVideoAsync() }
        imageQueryAsync.await()
        videoQueryAsync.await()
        loaded.element = isSyncComplete
        LogUtils.logWarning(
            "ProcessTimer",
            "preloadData ---> Load media store success  " + (System.currentTimeMillis() - startTime)
        )

        // The database syncs read imageItems and videoItems, so they start only after both media
        // store queries have been awaited.
        val imageDbSyncDeferred = async { preloadImageDatabaseSync() }
        val videoDbSyncDeferred = async { preloadVideoDatabaseSync() }
        // Runs while the database syncs are still in progress
        prepareMemoryCache()
        imageDbSyncDeferred.await()
        videoDbSyncDeferred.await()

        isScanning = true
        videosLoaded = true
        LogUtils.logWarning(
            "ProcessTimer",
            "preloadData ---> memory cache await success"
        )
    }
}
