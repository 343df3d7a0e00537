/*
 * Reads images and videos from the platform MediaStore into ImageItem and VideoItem lists. For
 * each kind, a query function returns an open cursor (or null if the query threw), and a reader
 * turns it into a sorted list. Neither of those two steps closes the cursor, so the caller must
 * close it afterwards. The trashed-media loaders do both steps themselves: they drop rows whose
 * expiry has passed, fill display date fields and close their own cursor. queryMediaId looks up a
 * single row's _ID from its URI.
 */
package com.fenvaro.photos.gallery.data

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import app.gallery.utils.DateTimeUtils
import java.util.ArrayList
import java.util.Collections

object MediaStoreQuery {
    fun queryImageCursor(contentResolver: ContentResolver): Cursor? {
        var cursor: Cursor? = null
        try {
            // Sorted with the newest date taken first, ties broken by the higher _id. If the query
            // throws, the exception is printed and cursor stays null, so the caller gets null
            // instead of an exception.
            cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ImageItem.CREATOR.getImageQueryProjection(),
                null, null, "datetaken DESC, _id DESC"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cursor
    }

    /**
     * Reads the cursor from its current position to the end and leaves it open. Rows that
     * fromCursor cannot turn into an item are dropped.
     */
    fun readImageItems(cursor: Cursor): List<ImageItem> {
        val imageItems: MutableList<ImageItem> = ArrayList()
        while (cursor.moveToNext()) {
            val imageItem = ImageItem.CREATOR.fromCursor(cursor)
            if (imageItem == null) {
                continue
            }
            imageItems.add(imageItem)
        }
        // Called once, after the loop and before sorting, on the shared ImageItem.CREATOR object
        // that every other fromCursor caller also uses.
        ImageItem.CREATOR.resetColumnIndexes()
        // Re-sorts with MediaItem.comparator(), so the returned order comes from that comparator
        // rather than from the SQL sort order.
        Collections.sort(imageItems, MediaItem.comparator())
        return imageItems
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun queryTrashedImageCursor(contentResolver: ContentResolver): Cursor? {
        val queryArgs = Bundle()
        // MATCH_ONLY makes the query return trashed rows only; a plain query leaves them out.
        queryArgs.putInt(MediaStore.QUERY_ARG_MATCH_TRASHED, MediaStore.MATCH_ONLY)
        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                ImageItem.CREATOR.getImageQueryProjection(),
                queryArgs,
                null
            )
        } catch (e: Exception) {
            // On failure the cursor stays null, which loadTrashedImages treats the same as having
            // no rows.
            e.message
        }
        return cursor
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun loadTrashedImages(
        contentResolver: ContentResolver,
        formatDates: Boolean = false,
        dateFormat: Int = 2
    ): List<ImageItem> {
        val items: MutableList<ImageItem> = ArrayList()
        val trashedImageCursor: Cursor? = queryTrashedImageCursor(contentResolver)
        while (trashedImageCursor != null && trashedImageCursor.moveToNext()) {
            val item = ImageItem.CREATOR.fromCursor(trashedImageCursor, true)
            if (item == null) {
                continue
            }
            // dateExpires is multiplied by 1000 and the current time in milliseconds is
            // subtracted. An item expiring in three days gives about 259,200,000; one whose expiry
            // has passed gives a negative difference.
            val timeDiff = item.getDateExpires() * 1000L - System.currentTimeMillis()
            // Rows whose remaining time converts to a negative day count are skipped and not
            // returned.
            if (with(DateTimeUtils) { timeDiff.toDays } < 0) {
                continue
            }
            // dateFormat 0 fills year, and 1 fills month and timeLineMonth. Any other value,
            // including the default 2, fills neither, while day below is filled in every case.
            if (formatDates) {
                when (dateFormat) {
                    0 -> item.year = with(DateTimeUtils) { item.dateTaken.formatYear }

                    1 -> {
                        item.month = with(DateTimeUtils) { item.dateTaken.formatYearMonth }
                        item.timeLineMonth = with(DateTimeUtils) { item.dateTaken.formatMonthOrMonthYear() }
                    }

                    else -> {}
                }
            }
            item.day = with(DateTimeUtils) { item.dateTaken.formatDateMonthDayYear }
            items.add(item)
        }
        // Closed here because this method both opens and reads the cursor, and the null check
        // covers a failed query.
        trashedImageCursor?.close()
        return items
    }

    /**
     * The query is not inside a try, so a provider exception reaches the caller. A URI with no
     * matching row gives null.
     */
    fun queryMediaId(contentResolver: ContentResolver, uri: Uri): Int? {
        val cursor = contentResolver.query(uri, arrayOf(MediaStore.MediaColumns._ID),
            null, null, null)
        if (cursor != null && cursor.moveToFirst()) {
            // _ID is the only column in the projection, so the lookup finds it.
            val id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
            cursor.close()
            return id
        }
        cursor?.close()
        return null
    }

    fun queryVideoCursor(contentResolver: ContentResolver): Cursor? {
        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                VideoItem.CREATOR.getQueryProjection(),
                null, null, "datetaken DESC, _id DESC"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cursor
    }
  
    /**
     * Follows the same contract as readImageItems: it reads to the end, drops null items, leaves
     * the cursor open and re-sorts with MediaItem.comparator().
     */
    fun readVideoItems(cursor: Cursor): List<VideoItem> {
        val videos: MutableList<VideoItem> = ArrayList()
        while (cursor.moveToNext()) {
            val item = VideoItem.CREATOR.fromCursor(cursor)
            if (item == null) {
                continue
            }
            videos.add(item)
        }
        VideoItem.CREATOR.resetColumnIndices()
        Collections.sort(videos, MediaItem.comparator())
        return videos
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun queryTrashedVideoCursor(contentResolver: ContentResolver): Cursor? {
        val queryArgs = Bundle()
        queryArgs.putInt(MediaStore.QUERY_ARG_MATCH_TRASHED, MediaStore.MATCH_ONLY)
        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                VideoItem.CREATOR.getQueryProjection(), queryArgs, null
            )
        } catch (e: Exception) {
            e.message
        }
        return cursor
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun loadTrashedVideos(
        contentResolver: ContentResolver, formatDates: Boolean = false,
        dateFormat: Int = 2
    ): List<VideoItem> {
        val items: MutableList<VideoItem> = ArrayList()
        val trashedVideoCursor: Cursor? = queryTrashedVideoCursor(contentResolver)
        while (trashedVideoCursor != null && trashedVideoCursor.moveToNext()) {
            val item = VideoItem.CREATOR.fromCursor(trashedVideoCursor, true)
            if (item == null) {
                continue
            }
            // Uses the same expiry filter as loadTrashedImages. The when below has no else branch,
            // so dateFormat values other than 0 and 1 leave year and month unset.
            val timeDiff = item.getDateExpires() * 1000L - System.currentTimeMillis()
            if (with(DateTimeUtils) { timeDiff.toDays } < 0) {
                continue
            }
            if (formatDates) {
                when (dateFormat) {
                    0 -> item.year = with(DateTimeUtils) { item.dateTaken.formatYear }

                    1 -> {
                        item.month = with(DateTimeUtils) { item.dateTaken.formatYearMonth }
                        item.timeLineMonth = with(DateTimeUtils) { item.dateTaken.formatMonthOrMonthYear() }
                    }
                }
            }
            item.day = with(DateTimeUtils) { item.dateTaken.formatDateMonthDayYear }
            items.add(item)
        }
        trashedVideoCursor?.close()
        return items
    }
}
