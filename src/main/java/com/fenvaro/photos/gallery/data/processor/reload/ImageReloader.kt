/*
 * Syncs the app's image table with a MediaStore query. Each row read from the given Uri becomes an
 * ImageItem, which is looked up by media id in the DAO. The item then goes into one of two lists:
 * rows with no stored copy, or rows whose stored copy differs. Both lists are written and reported
 * to the GalleryDataSource only after the cursor is closed, new rows first.
 */
package com.fenvaro.photos.gallery.data.processor.reload

import android.content.ContentResolver
import android.net.Uri
import android.provider.BaseColumns
import android.provider.MediaStore
import com.fenvaro.photos.gallery.data.GalleryDataSource
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import app.media.dao.MediaDao

class ImageReloader(
    private val mAppMediaDao: MediaDao,
    private val mContentResolver: ContentResolver,
    private val dataSourceContract: GalleryDataSource
) {

    fun reloadImages(imageUri: Uri) {
        // Sorts newest first by date taken, with _ID as a tiebreak for rows that share a date; a
        // null cursor is handled by the loop as no rows.
        val cursor = mContentResolver.query(
            imageUri,
            ImageItem.getImageQueryProjection(), null, null,
            "${MediaStore.Images.ImageColumns.DATE_TAKEN} DESC, ${BaseColumns._ID} DESC"
        )
        val insertMediaList = mutableListOf<MediaItem>()
        val updateMediaList = mutableListOf<MediaItem>()
        while (cursor != null && cursor.moveToNext()) {
            // Rows that fromCursor turns into null are skipped without a DAO lookup.
            ImageItem.fromCursor(cursor)?.let { image ->
                val oldImageItem = mAppMediaDao.getImageById(image.getMediaId())
                oldImageItem?.also {
                    // Carry the flag kept in the database over to the reloaded item
                    if (it.isFavorite()) {
                        image.setFavorite(true)
                    }
                    // This comparison runs after the favorite flag has been copied over, so the
                    // stored flag is part of what is compared.
                    if (it != image) {
                        updateMediaList.add(image)
                    }
                } ?: insertMediaList.add(image)
            }
        }
        cursor?.close()
        if (insertMediaList.isNotEmpty()) {
            // The casts hold because only ImageItem values are ever added to these lists.
            mAppMediaDao.replaceImages(insertMediaList.map { it as ImageItem })
            dataSourceContract.notifyMediaChanged(insertMediaList)
        }
        if (updateMediaList.isNotEmpty()) {
            mAppMediaDao.updateImages(updateMediaList.map { it as ImageItem })
            dataSourceContract.notifyItemsRemoved(updateMediaList)
        }
    }
}
