/*
 * Keeps one shared MediaDataManager for the process. The first getOrCreate call builds it, and its
 * dataSource, a DataSourceSync wired to the given context, resolver, DAO and optional observer,
 * serves every GalleryDataSource call made through it.
 */
package com.fenvaro.photos.gallery.data

import android.content.ContentResolver
import android.content.Context
import app.media.dao.MediaDao
import com.fenvaro.photos.gallery.data.store.DataSourceSync

class MediaDataManager(
    context: Context,
    resolver: ContentResolver,
    mediaDao: MediaDao,
    observer: ChangeObserver? = null,
) {
    /**
     * Created once per manager and never reassigned, so all holders of the manager share this one
     * data source.
     */
    val dataSource: GalleryDataSource = DataSourceSync(
        context,
        resolver,
        mediaDao,
        observer
    )

    companion object {
        // Read and written only inside the @Synchronized getOrCreate, and never cleared.
        private var instance: MediaDataManager? = null

        /**
         * 获取或创建单例 MediaDataManager 实例。
         * 线程安全的懒加载方式，只在首次调用时创建实例。
         * @param mApplicationContext 应用上下文
         * @param mContentResolver Android ContentResolver
         * @param mAppMediaDao 媒体 DAO
         * @param observer 可选的内容变更监听器
         * @return MediaDataManager 单例实例
         */
        @Synchronized
        @JvmStatic
        fun getOrCreate(
            mApplicationContext: Context,
            mContentResolver: ContentResolver,
            mAppMediaDao: MediaDao,
            observer: ChangeObserver? = null,
        ): MediaDataManager {
            // Only the first call's arguments are used; an observer passed on a later call never
            // reaches the data source.
            if (instance == null) {
                instance = MediaDataManager(
                    mApplicationContext,
                    mContentResolver,
                    mAppMediaDao,
                    observer
                )
            }
            // Cannot be null here, because the lock keeps any other thread from changing instance
            // between the check and this read.
            return instance!!
        }
    }
}
