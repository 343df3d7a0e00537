/*
 * Moves media items into and out of private storage and keeps the app's featured copies in step.
 * updateMediaItems calls moveToPrivate on each resolved local item and copies its recycle state
 * onto the featured copy. syncMediaItems calls restoreFromPrivate and either refreshes or rebuilds
 * the featured record, and syncAllMedia runs it over every private image and video. deleteFiles
 * removes the recycled files from disk. Each loop reports to the optional listener in the same
 * order: onProgress with the total, onStep with each zero-based index, then onComplete.
 */
package app.gallery.process

import android.content.ContentResolver
import app.gallery.utils.CommonUtils
import app.media.dao.MediaDao
import com.fenvaro.photos.gallery.data.ProgressCallback
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.data.store.MediaStoreObserver
import java.io.File
import org.apache.commons.io.FileUtils

internal class MediaUpdater(
    private val mAppMediaDao: MediaDao,
    private val mContentResolver: ContentResolver,
) {
    /**
     * A featured item is resolved to its local row by id, while a plain image or video looks up
     * its featured copy. Only items whose moveToPrivate returned true are returned. Items with
     * no local row are skipped but still counted as a progress step.
     */
    fun updateMediaItems(
        mUpdatedMediaItems: List<MediaItem>,
        listener: ProgressCallback? = null
    ): MutableList<MediaItem> {
        val result = ArrayList<MediaItem>()
        // The total is reported before any work, so a listener can size its progress display; an
        // empty list gives onProgress(0) and then onComplete.
        listener?.onProgress(mUpdatedMediaItems.size)
        for (i in mUpdatedMediaItems.indices) {
            val mediaItem = mUpdatedMediaItems[i]
            var localItem: MediaItem? = null
            var featuredItem: MediaItem? = null
            if (mediaItem is FeaturedImageItem) {
                localItem = mAppMediaDao.getImageById(mediaItem.id)
                featuredItem = mediaItem
            } else if (mediaItem is FeaturedVideoItem) {
                localItem = mAppMediaDao.getVideoById(mediaItem.id)
                featuredItem = mediaItem
            } else {
                localItem = mediaItem
                when (mediaItem) {
                    is ImageItem -> {
                        featuredItem = mAppMediaDao.getFeaturedImageByIntId(mediaItem.id)
                    }
                    is VideoItem -> {
                        featuredItem = mAppMediaDao.getFeaturedVideoById(mediaItem.id)
                    }
                }
            }
            if (null != localItem) {
                // The result list only holds local items, never the featured objects that were
                // passed in.
                val flag = localItem.moveToPrivate(mContentResolver, mAppMediaDao)
                if (flag) {
                    result.add(localItem)
                    if (null != featuredItem) {
                        // The featured copy mirrors the recycle flag and recycle path that
                        // moveToPrivate set on the local item.
                        featuredItem.isRecycled = localItem.isRecycled
                        featuredItem.recyclePath = localItem.recyclePath
                        if (featuredItem is FeaturedImageItem) {
                            mAppMediaDao.updateFeaturedImage(featuredItem)
                        } else if (featuredItem is FeaturedVideoItem) {
                            mAppMediaDao.updateFeaturedVideo(featuredItem)
                        }
                    }
                }
            }
            // The step is reported for every index, including items that had no local row or
            // failed to move.
            listener?.onStep(i)
        }
        listener?.onComplete()
        return result
    }

    /**
     * Deletes the recycle-path file of each item marked as recycled; items with no recycle path or
     * not recycled are only counted as steps, and deleteQuietly swallows deletion errors.
     */
    fun deleteFiles(mUpdatedMediaItems: List<MediaItem>, listener: ProgressCallback? = null) {
        listener?.onProgress(mUpdatedMediaItems.size)
        for (i in mUpdatedMediaItems.indices) {
            val mediaItem = mUpdatedMediaItems[i]
            val path = mediaItem.recyclePath
            if (mediaItem.isRecycled && path != null) {
                val file = File(path)
                FileUtils.deleteQuietly(file)
            }
            listener?.onStep(i)
        }
        listener?.onComplete()
    }


    fun syncMediaItems(
        mUpdatedMediaItems: MutableList<MediaItem>, listener: ProgressCallback? = null
    ): MutableList<MediaItem> {
        val resultItems: MutableList<MediaItem> = ArrayList()
        // The reloading flag is raised only before Android 11 and is lowered again once the loop
        // has finished.
        val reloading = !CommonUtils.isAndroid11OrLater();
        MediaStoreObserver.setReloading(reloading)

        listener?.onProgress(mUpdatedMediaItems.size)
        for (i in mUpdatedMediaItems.indices) {
            val mediaItem = (mUpdatedMediaItems)[i]
            var featuredItem: MediaItem? = null
            when (mediaItem) {
                is ImageItem -> {
                    // The featured copy is looked up before restoreFromPrivate runs.
                    featuredItem = mAppMediaDao.getFeaturedImageByIntId(mediaItem.id)
                }
                is VideoItem -> {
                    featuredItem = mAppMediaDao.getFeaturedVideoById(mediaItem.id)
                }
            }
            val flag = mediaItem.restoreFromPrivate(mContentResolver, mAppMediaDao)
            if (flag) {
                resultItems.add(mediaItem)
                if (featuredItem != null) {
                    // If the stored featured id no longer equals the item id, the old featured
                    // record is deleted and then replaced by a new one built from the item.
                    // Otherwise the existing record only gets the recycle state.
                    if (featuredItem.id != mediaItem.id) {
                        if (featuredItem is FeaturedImageItem) {
                            // The existing featured year is kept and copied onto the rebuilt
                            // featured record.
                            val featuredYear: String? = featuredItem.featuredYear
                            val featuredImage =
                                FeaturedImageItem(mediaItem as ImageItem).apply {
                                    this.featuredYear = featuredYear
                                }
                            mAppMediaDao.insertFeaturedImage(featuredItem)
                            mAppMediaDao.replaceFeaturedImage(featuredImage)
                        } else if (featuredItem is FeaturedVideoItem) {
                            val featuredYear: String? = featuredItem.featuredYear
                            val featuredVideo =
                                FeaturedVideoItem(mediaItem as VideoItem).apply {
                                    this.featuredYear = featuredYear
                                }
                            mAppMediaDao.insertFeaturedVideo(featuredItem)
                            mAppMediaDao.replaceFeaturedVideo(featuredVideo)
                        }
                    } else {
                        // Same id: the existing featured record only takes over the recycle flag
                        // and path from the restored item.
                        featuredItem.isRecycled = mediaItem.isRecycled
                        featuredItem.recyclePath = mediaItem.recyclePath
                        if (featuredItem is FeaturedImageItem) {
                            mAppMediaDao.updateFeaturedImage(featuredItem)
                        } else if (featuredItem is FeaturedVideoItem) {
                            mAppMediaDao.updateFeaturedVideo(featuredItem)
                        }
                    }
                }
            }
            listener?.onStep(i)
        }
        listener?.onComplete()
        MediaStoreObserver.setReloading(false)
        return resultItems
    }

    /**
     * Returns true only when every private image and video was restored, e.g. 3 images and 2
     * videos with 4 restored gives false; with no private items both counts are 0 and the result
     * is true.
     */
    fun syncAllMedia(listener: ProgressCallback? = null): Boolean {
        val images = mAppMediaDao.getPrivateImages()
        val videos = mAppMediaDao.getPrivateVideos()
        val total = ArrayList<MediaItem>()
        total.addAll(images)
        total.addAll(videos)
        return syncMediaItems(total, listener).size == total.size
    }
}
