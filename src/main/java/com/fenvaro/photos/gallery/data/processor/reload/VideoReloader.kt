/*
 * Syncs the app's video table with a MediaStore query. Each cursor row becomes a VideoItem, which
 * is matched by media id against the DAO. The item is then either queued as new or, when it
 * differs from the stored copy, queued as changed. The writes and GalleryDataSource notifications
 * happen only after the cursor is closed, new videos first.
 */
package com.fenvaro.photos.gallery.data.processor.reload

import android.content.ContentResolver
import android.net.Uri
import android.provider.BaseColumns
import android.provider.MediaStore
import com.fenvaro.photos.gallery.data.GalleryDataSource
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import app.media.dao.MediaDao

class VideoReloader(
    private val mAppMediaDao: MediaDao,
    private val mContentResolver: ContentResolver,
    private val dataSourceContract: GalleryDataSource
) {

    fun reloadVideos(videoUri: Uri) {
        // Sorts newest first by date taken, with _ID breaking ties; a null result is handled by
        // the loop as an empty query.
        val cursor = mContentResolver.query(
            videoUri,
            VideoItem.getQueryProjection(), null, null,
            "${MediaStore.Video.VideoColumns.DATE_TAKEN} DESC, ${BaseColumns._ID} DESC"
        )
        val insertMediaList = mutableListOf<MediaItem>()
        val updateMediaList = mutableListOf<MediaItem>()
        while (cursor != null && cursor.moveToNext()) {
            // Rows that fromCursor cannot turn into a VideoItem are skipped with no DAO lookup.
            VideoItem.fromCursor(cursor)?.let { video ->
                val oldVideoItem = mAppMediaDao.getVideoById(video.getMediaId())
                oldVideoItem?.also {
                    // Carry the flag kept in the database over to the reloaded item
                    if (it.isFavorite()) {
                        video.setFavorite(true)
                    }
                    // This comparison runs after the favorite copy above, so the stored flag takes
                    // part in it.
                    if (it != video) {
                        updateMediaList.add(video)
                    }
                } ?: insertMediaList.add(video)
            }
        }
        cursor?.close()
        if (insertMediaList.isNotEmpty()) {
            // The casts hold because only VideoItem values are ever added to these lists.
            mAppMediaDao.replaceVideos(insertMediaList.map { it as VideoItem })
            dataSourceContract.notifyMediaChanged(insertMediaList)
        }
        if (updateMediaList.isNotEmpty()) {
            mAppMediaDao.updateVideos(updateMediaList.map { it as VideoItem })
            dataSourceContract.notifyItemsRemoved(updateMediaList)
        }
    }
}
