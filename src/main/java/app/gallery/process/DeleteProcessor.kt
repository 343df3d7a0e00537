/*
 * Runs bulk trash passes over MediaItem lists through a MediaDao and a ContentResolver, keeping
 * featured rows in step with the plain image and video rows they mirror. Each public method walks
 * its list in order and changes the given items in place. Each one reports the list size, one step
 * per item and completion to an optional ProgressCallback. The restore and move-to-trash passes
 * read an item's featured row before acting on it, then copy the item's name, trash state, date
 * and path onto that row, or swap the row when the ids no longer match. Several passes also set
 * the global reloading flag held by MediaStoreObserver, which other code shares.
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
import java.util.ConcurrentModificationException
import org.apache.commons.io.FileUtils

/**
 * Holds no state beyond the DAO and the resolver, so one instance can serve successive passes; the
 * constructor's resolver is used by processAll, updateItemsNoSync, updateMediaItems and syncItems,
 * but not by deleteFiles or deleteItems.
 */
class DeleteProcessor(
    private val appMediaDao: MediaDao,
    private val contentResolver: ContentResolver
) {

    /**
     * Restores every recycled image, then every recycled video, and returns true only if each
     * restoreFromTrash call returned true. With 5 items and one failure, 4 != 5 gives false; with
     * no recycled items, 0 == 0 gives true. Steps are reported as 0 to size - 1.
     */
    fun processAll(progress: ProgressCallback? = null) : Boolean {
        val mediaItems: MutableList<MediaItem>
        val images = appMediaDao.getRecycledImages()
        val videos = appMediaDao.getRecycledVideos()
        mediaItems = ArrayList()
        mediaItems.addAll(images)
        mediaItems.addAll(videos)
        val updatedMediaItems = ArrayList<MediaItem>()
        progress?.onProgress(mediaItems.size)
        for (i in mediaItems.indices) {
            val mediaItem = mediaItems[i]
            if (mediaItem.restoreFromTrash(contentResolver, appMediaDao)) {
                updatedMediaItems.add(mediaItem)
            }
            progress?.onStep(i)
        }
        progress?.onComplete()
        return updatedMediaItems.size == mediaItems.size
    }

    /**
     * Restores each given item and returns those whose restoreFromTrash succeeded, repairing their
     * featured rows on the way. Unlike updateMediaItems, it only ever clears the reloading flag.
     */
    fun updateItemsNoSync(updatedMediaItems: List<MediaItem>, progress: ProgressCallback? = null) : MutableList<MediaItem> {
        val deletingMediaItems = ArrayList<MediaItem>()
        progress?.onProgress(updatedMediaItems.size)
        // Cleared once for the whole pass and never set here.
        MediaStoreObserver.setReloading(false)
        for (i in updatedMediaItems.indices) {
            val mediaItem = updatedMediaItems[i]
            // Read before restoreFromTrash runs, so the row is as stored before the restore; the
            // id check below compares it with mediaItem after the restore.
            val featuredMediaItem = when (mediaItem) {
                is ImageItem -> {
                    appMediaDao.getFeaturedImageByIntId(mediaItem.id)
                }
                is VideoItem -> {
                    appMediaDao.getFeaturedVideoById(mediaItem.id)
                }
                else -> {
                    null
                }
            }
            if (mediaItem.restoreFromTrash(contentResolver, appMediaDao)) {
                deletingMediaItems.add(mediaItem)
                featuredMediaItem?.let {
                    if (it.id != mediaItem.id) {
                        // The id changed: swap the featured entry for one built from the current item
                        when (it) {
                            is FeaturedImageItem -> {
                                val featuredYear = it.featuredYear
                                // The cast relies on a FeaturedImageItem being found only through
                                // getFeaturedImageByIntId, which runs only when mediaItem is an
                                // ImageItem.
                                val featuredImageItem = FeaturedImageItem(mediaItem as ImageItem)
                                // The new row is built from the item, so the year is carried over
                                // from the old row by hand.
                                featuredImageItem.featuredYear = featuredYear
                                // The old row goes to insertFeaturedImage before the new one goes
                                // to replaceFeaturedImage; the video branch keeps the same order.
                                appMediaDao.insertFeaturedImage(it)
                                appMediaDao.replaceFeaturedImage(featuredImageItem)
                            }
                            is FeaturedVideoItem -> {
                                val featuredYear = it.featuredYear
                                val featuredVideoItem = FeaturedVideoItem(mediaItem as VideoItem)
                                featuredVideoItem.featuredYear = featuredYear
                                appMediaDao.insertFeaturedVideo(it)
                                appMediaDao.replaceFeaturedVideo(featuredVideoItem)
                            }
                        }
                    } else {
                        // Same id: only these four fields are copied, so every other field of the
                        // featured row, such as featuredYear, keeps the value it was read with.
                        it.displayName = mediaItem.displayName
                        it.isTrashed = mediaItem.isTrashed
                        it.dateTaken = mediaItem.dateTaken
                        it.filePath = mediaItem.filePath
                        when (it) {
                            is FeaturedImageItem -> {
                                appMediaDao.updateFeaturedImage(it)
                            }
                            is FeaturedVideoItem -> {
                                appMediaDao.updateFeaturedVideo(it)
                            }
                        }
                    }
                }
            }
            progress?.onStep(i)
        }
        progress?.onComplete()
        return deletingMediaItems
    }

    /**
     * Same pass as updateItemsNoSync except for the reloading flag. Before Android 11 the flag is
     * set for the pass and cleared afterwards; on Android 11 or later it is cleared at the start
     * and stays cleared.
     */
    fun updateMediaItems(updatedMediaItems: List<MediaItem>, progress: ProgressCallback? = null) : MutableList<MediaItem> {
        val deletingMediaItems = ArrayList<MediaItem>()
        progress?.onProgress(updatedMediaItems.size)
        MediaStoreObserver.setReloading(!CommonUtils.isAndroid11OrLater())
        for (i in updatedMediaItems.indices) {
            val mediaItem = updatedMediaItems[i]
            val featuredMediaItem = when (mediaItem) {
                is ImageItem -> {
                    appMediaDao.getFeaturedImageByIntId(mediaItem.id)
                }
                is VideoItem -> {
                    appMediaDao.getFeaturedVideoById(mediaItem.id)
                }
                else -> {
                    null
                }
            }
            if (mediaItem.restoreFromTrash(contentResolver, appMediaDao)) {
                deletingMediaItems.add(mediaItem)
                featuredMediaItem?.let {
                    if (it.id != mediaItem.id) {
                        // The id changed: swap the featured entry for one built from the current item
                        when (it) {
                            is FeaturedImageItem -> {
                                val featuredYear = it.featuredYear
                                val featuredImageItem = FeaturedImageItem(mediaItem as ImageItem)
                                featuredImageItem.featuredYear = featuredYear
                                appMediaDao.insertFeaturedImage(it)
                                appMediaDao.replaceFeaturedImage(featuredImageItem)
                            }
                            is FeaturedVideoItem -> {
                                val featuredYear = it.featuredYear
                                val featuredVideoItem = FeaturedVideoItem(mediaItem as VideoItem)
                                featuredVideoItem.featuredYear = featuredYear
                                appMediaDao.insertFeaturedVideo(it)
                                appMediaDao.replaceFeaturedVideo(featuredVideoItem)
                            }
                        }
                    } else {
                        it.displayName = mediaItem.displayName
                        it.isTrashed = mediaItem.isTrashed
                        it.dateTaken = mediaItem.dateTaken
                        it.filePath = mediaItem.filePath
                        when (it) {
                            is FeaturedImageItem -> {
                                appMediaDao.updateFeaturedImage(it)
                            }
                            is FeaturedVideoItem -> {
                                appMediaDao.updateFeaturedVideo(it)
                            }
                        }
                    }
                }
            }
            progress?.onStep(i)
        }
        progress?.onComplete()
        // Checked again with the same condition as at the start, so the flag is cleared here only
        // when it was set above.
        if (!CommonUtils.isAndroid11OrLater()) {
            MediaStoreObserver.setReloading(false)
        }
        return deletingMediaItems
    }

    /**
     * Moves each item to the trash and returns the items moved, with the reloading flag set for
     * the whole pass. A featured input is resolved by id to its plain row; that row is trashed and
     * returned, and the featured input is refreshed from it. A plain input is trashed directly,
     * and its featured row, if any, is refreshed.
     */
    fun syncItems(updatedMediaItems: List<MediaItem>, progress: ProgressCallback? = null) : MutableList<MediaItem> {
        val syncedMediaItems = ArrayList<MediaItem>()
        progress?.onProgress(updatedMediaItems.size)
        MediaStoreObserver.setReloading(true)
        for (i in updatedMediaItems.indices) {
            val mediaItem = updatedMediaItems[i]
            // A featured item is synced through its plain item; a plain item is synced itself
            var syncItem: MediaItem? = mediaItem
            val featuredItem: MediaItem? = when (mediaItem) {
                is FeaturedImageItem -> {
                    // If no plain row exists for this id, syncItem becomes null, so nothing is
                    // trashed or refreshed, though the step is still reported.
                    syncItem = appMediaDao.getImageById(mediaItem.id)
                    mediaItem
                }
                is FeaturedVideoItem -> {
                    syncItem = appMediaDao.getVideoById(mediaItem.id)
                    mediaItem
                }
                is ImageItem -> {
                    appMediaDao.getFeaturedImageByIntId(mediaItem.id)
                }
                is VideoItem -> {
                    appMediaDao.getFeaturedVideoById(mediaItem.id)
                }
                else -> {
                    null
                }
            }
            if (syncItem != null &&
                syncItem.moveToTrash(contentResolver, appMediaDao)) {
                syncedMediaItems.add(syncItem)
                featuredItem?.let {
                    // Copied from syncItem after moveToTrash, so the featured row picks up
                    // whatever the trash move changed in these four fields.
                    it.displayName = syncItem.displayName
                    it.isTrashed = syncItem.isTrashed
                    it.dateTaken = syncItem.dateTaken
                    it.filePath = syncItem.filePath
                    when (it) {
                        is FeaturedImageItem -> {
                            appMediaDao.updateFeaturedImage(it)
                        }
                        is FeaturedVideoItem -> {
                            appMediaDao.updateFeaturedVideo(it)
                        }
                    }
                }
            }
            progress?.onStep(i)
        }
        progress?.onComplete()
        // Cleared after the loop, whether or not any item was moved.
        MediaStoreObserver.setReloading(false)
        return syncedMediaItems
    }

    /**
     * Removes from disk the files of items marked trashed and skips untrashed items and null
     * paths. It makes no DAO or resolver call, so the index is left as it is.
     */
    fun deleteFiles(updatedMediaItems: List<MediaItem>, progress: ProgressCallback? = null) {
        progress?.onProgress(updatedMediaItems.size)
        for (i in updatedMediaItems.indices) {
            val mediaItem = updatedMediaItems[i]
            if (mediaItem.isTrashed) {
                mediaItem.filePath?.apply {
                    // FileUtils.deleteQuietly returns false instead of throwing, so a missing or
                    // undeletable file does not stop the loop; that result is not checked.
                    FileUtils.deleteQuietly(File(this))
                }
            }
            progress?.onStep(i)
        }
        progress?.onComplete()
    }

    /**
     * Deletes each item through the resolver passed here, not the one given to the constructor.
     * Only items whose delete returns true are removed from the index (insertImage or insertVideo
     * delete the row), together with their featured row, and returned.
     */
    fun deleteItems(
        deletingMediaItems: List<MediaItem>,
        progress: ProgressCallback? = null,
        contentResolver: ContentResolver
    ): MutableList<MediaItem> {
        val updatedMediaItems = ArrayList<MediaItem>()
        progress?.onProgress(deletingMediaItems.size)
        try {
            // withIndex gives zero-based positions and steps are reported as i + 1, so for 3 items
            // the callback sees 1, 2, 3 where the other passes report 0, 1, 2.
            for ((i, mediaItem) in deletingMediaItems.withIndex()) {
                // Read before delete runs, and removed only if the delete succeeds.
                val featuredMediaItem = when (mediaItem) {
                    is ImageItem -> {
                        // Looked up before delete runs, because the featured row is needed
                        // afterwards for insertFeaturedImage or insertFeaturedVideo.
                        appMediaDao.getFeaturedImageByIntId(mediaItem.id)
                    }
                    is VideoItem -> {
                        appMediaDao.getFeaturedVideoById(mediaItem.id)
                    }
                    else -> {
                        null
                    }
                }
                if (mediaItem.delete(contentResolver)) {
                    when (mediaItem) {
                        is ImageItem -> {
                            appMediaDao.insertImage(mediaItem)
                        }
                        is VideoItem -> {
                            appMediaDao.insertVideo(mediaItem)
                        }
                    }
                    featuredMediaItem?.let {
                        when (it) {
                            is FeaturedImageItem -> {
                                appMediaDao.insertFeaturedImage(it)
                            }
                            is FeaturedVideoItem -> {
                                appMediaDao.insertFeaturedVideo(it)
                            }
                        }
                    }
                    updatedMediaItems.add(mediaItem)
                }
                progress?.onStep(i + 1)
            }
        } catch (e: ConcurrentModificationException) {
            e.toString()
        }
        progress?.onComplete()
        return updatedMediaItems
    }

    companion object {
        const val TAG = "DeleteProcessor"
    }

}
