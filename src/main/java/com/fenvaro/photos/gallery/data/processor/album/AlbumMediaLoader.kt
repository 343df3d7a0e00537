/*
 * Builds the media list of one album folder from the cached image and video rows in MediaDao,
 * keyed by a bucket id derived from the folder path. loadMedia chooses which tables to read by
 * albumMediaType and keeps only the rows whose file still exists on disk. Rows whose file is
 * missing are passed to the DAO insert calls. The kept rows are returned sorted by
 * MediaItem.sortComparator().
 */
package com.fenvaro.photos.gallery.data.processor.album

import com.fenvaro.photos.gallery.data.bean.CacheImageItem
import com.fenvaro.photos.gallery.data.bean.CacheVideoItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import app.media.dao.MediaDao
import java.io.File

class AlbumMediaLoader(private val mDao: MediaDao) {

    // albumMediaType: 1 = images and videos, 2 = images only, 4 = videos only
    fun loadMedia(albumPath: String, albumMediaType: Int = 1): MutableList<MediaItem> {
        val medias = mutableListOf<MediaItem>()

        val imageItems: List<CacheImageItem>
        val videoItems: List<CacheVideoItem>
        var images: List<CacheImageItem> = emptyList()
        var videos: List<CacheVideoItem> = emptyList()
        val folder = File(albumPath)
        if (folder.exists() && folder.isDirectory) {
            // The key is the hash of the lowercased path, so paths that differ only in letter
            // case, such as "/DCIM/Camera" and "/dcim/camera", give the same bucket id.
            val bucketId = albumPath.lowercase().hashCode()
            // Any other type value, for example 3, reads nothing, so an existing folder then
            // yields an empty list.
            if (albumMediaType == 1) {
                images = mDao.getCacheImagesByBucket(bucketId)
                videos = mDao.getCacheVideosByBucket(bucketId)
            } else if (albumMediaType == 2) {
                images = mDao.getCacheImagesByBucket(bucketId)
            } else if (albumMediaType == 4) {
                videos = mDao.getCacheVideosByBucket(bucketId)
            }
            imageItems = images
            videoItems = videos
        } else {
            imageItems = emptyList()
            videoItems = emptyList()
        }

        val needDeleteImageItems = mutableListOf<CacheImageItem>()
        val needDeleteVideoItems = mutableListOf<CacheVideoItem>()
        imageItems.forEach {
            // Rows with a null filePath are neither returned nor passed back to the DAO.
            it.filePath?.let { filePath ->
                if (File(filePath).exists()) {
                    medias.add(it)
                } else {
                    needDeleteImageItems.add(it)
                }
            }
        }
        videoItems.forEach {
            it.filePath?.let { filePath ->
                if (File(filePath).exists()) {
                    medias.add(it)
                } else {
                    needDeleteVideoItems.add(it)
                }
            }
        }
        if (needDeleteImageItems.isNotEmpty()) mDao.insertCacheImages(needDeleteImageItems)
        if (needDeleteVideoItems.isNotEmpty()) mDao.insertCacheVideos(needDeleteVideoItems)
        medias.sortWith(MediaItem.sortComparator())

        return medias
    }
}
