/*
 * Rescans MediaStore for all images and videos and reconciles the result with the lists the
 * gallery currently holds. process runs both queries in parallel on the IO dispatcher and turns
 * cursor rows into items. It then finds each scanned item's counterpart in the current list by
 * binary search with MediaItem.sortComparator(). Matches pass on their favorite flag, and matches
 * that are not equal are reported to the data source before the compare helpers receive the full
 * current and scanned lists.
 */
package com.fenvaro.photos.gallery.data.processor.reload

import android.content.ContentResolver
import android.provider.MediaStore
import com.fenvaro.photos.gallery.data.GalleryDataSource
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import app.media.dao.MediaDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.Collections

class ReloadAllProcessor(
    private val mAppMediaDao: MediaDao,
    private val mContentResolver: ContentResolver,
    private val dataSourceContract: GalleryDataSource
) {

    /**
     * findIndex uses this comparator, so the current lists must already be sorted by it, or
     * binarySearch may miss items that are present.
     */
    private val comparator = MediaItem.sortComparator()

    /**
     * Returns the index of an element equal under the comparator, or -(insertion point) - 1 when
     * there is none, for example -1 when item would sort first. Callers therefore treat any
     * negative value as not found.
     */
    fun findIndex(list: List<MediaItem>, item: MediaItem): Int {
        return Collections.binarySearch(list, item, comparator)
    }

    // Re-reads all images and videos from MediaStore, carries the favorite flag over from the
    // current lists, reports changed items and then lets the compare helpers sync the rest.
    suspend fun process(
        currentImageList: List<ImageItem>,
        currentVideoList: List<VideoItem>,
    ) {
        // process resumes only after both cursors have been returned, and either cursor may be
        // null.
        val (imageCursor, videoCursor) = withContext(Dispatchers.IO) {
            val imageCursorASync = async {
                mContentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    ImageItem.getImageQueryProjection(),
                    null,
                    null,
                    "datetaken DESC, _id DESC"
                )
            }
            val videoCursorASync = async {
                mContentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    VideoItem.getQueryProjection(),
                    null,
                    null,
                    "datetaken DESC, _id DESC"
                )
            }
            Pair(imageCursorASync.await(), videoCursorASync.await())
        }

        val mediaStoreImageList = mutableListOf<ImageItem>()
        // use closes the cursor after the loop, and rows for which fromCursor yields null are
        // skipped.
        imageCursor?.use {
            while (imageCursor.moveToNext()) {
                val imageItem = ImageItem.fromCursor(imageCursor)
                imageItem?.let { mediaStoreImageList.add(it) }
            }
        }

        val videoList = mutableListOf<VideoItem>()
        videoCursor?.use {
            while (videoCursor.moveToNext()) {
                val videoItem = VideoItem.fromCursor(videoCursor)
                videoItem?.let { videoList.add(it) }
            }
        }

        val newImageList = mutableListOf<ImageItem>()
        for (newImage in mediaStoreImageList) {
            val index = findIndex(currentImageList, newImage)
            val oldImage = if (index >= 0) currentImageList[index] else null
            // Scanned images with no match in the current list are not handled here and are left
            // to ReloadImageCompare.
            oldImage?.let {
                // This loop only ever sets the flag to true, so a favorite held by the current
                // item survives the rescan.
                if (it.isFavorite()) newImage.setFavorite(true)
                if (it != newImage) newImageList.add(newImage)
            }
        }

        val newVideoList = mutableListOf<VideoItem>()
        for (newVideo in videoList) {
            val index = findIndex(currentVideoList, newVideo)
            val oldVideo = if (index >= 0) currentVideoList[index] else null
            oldVideo?.let {
                if (it.isFavorite()) newVideo.setFavorite(true)
                if (it != newVideo) newVideoList.add(newVideo)
            }
        }

        if (newImageList.isNotEmpty()) dataSourceContract.notifyItemsRemoved(newImageList)
        if (newVideoList.isNotEmpty()) dataSourceContract.notifyItemsRemoved(newVideoList)

        ReloadImageCompare(mAppMediaDao, dataSourceContract).process(currentImageList, mediaStoreImageList)
        ReloadVideoCompare(mAppMediaDao, dataSourceContract).process(currentVideoList, videoList)
    }
}
