/*
 * A Room entity for a video that extends MediaItem with duration and resolution. It builds
 * MediaStore, file or FileProvider URIs depending on whether the item is private, recycled or
 * ordinary, and writes itself to ContentValues or a Parcel. Its companion builds the query
 * projection once, from the SDK level, and turns cursor rows into items through fromCursor. Column
 * indices are cached in companion fields that every fromCursor call shares, so resetColumnIndices
 * must run before a cursor with a different column layout is read.
 */
package com.fenvaro.photos.gallery.data.bean

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.CursorIndexOutOfBoundsException
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore.Video
import androidx.core.content.FileProvider
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import app.gallery.utils.CommonUtils
import app.gallery.utils.LogUtils
import com.bumptech.glide.signature.MediaStoreSignature as MediaSignature
import java.io.File
import kotlin.math.pow
import org.apache.commons.io.FilenameUtils

@Entity
open class VideoItem : MediaItem {
    @ColumnInfo(name = "duration")
    var duration: Long = 0
    /**
     * Room skips this field, and createSignature replaces it on every call.
     */
    @Ignore
    var mediaStoreSignature: MediaSignature? = null

    @ColumnInfo(name = "resolution")
    var resolution: String? = null


    /**
     * Reads duration and then resolution after the superclass fields, mirroring the order
     * writeToParcel writes them.
     */
    constructor(parcel: Parcel) : super(parcel) {
        duration = parcel.readLong()
        resolution = parcel.readString()
    }

    /**
     * Used by fromCursor, which fills every other field afterwards.
     */
    constructor(mId: Int) : super(mId)

    /**
     * copy() and clone() both go through this constructor, so each returns a new VideoItem
     * carrying duration and resolution.
     */
    constructor(other: VideoItem) : super(other) {
        duration = other.duration
        resolution = other.resolution
    }


    override fun getContentUri(): Uri
        {
            return Uri.withAppendedPath(Video.Media.EXTERNAL_CONTENT_URI, id.toString())
        }

    override fun getBaseContentUri(): Uri {
        return Video.Media.EXTERNAL_CONTENT_URI
    }

    override fun copy(): MediaItem {
        return VideoItem(this)
    }

    /**
     * A private item resolves to a file URI for privatePath, or null if that is unset. A recycled
     * item keeps the id-based MediaStore URI when CommonUtils.isAndroid11OrLater() is true, and
     * otherwise points at recyclePath. Every other item uses the id-based URI.
     */
    override fun getUri(): Uri?
        {
            return if (this.isPrivate) {
                val filePath = this.privatePath ?: return null
                Uri.fromFile(File(filePath))
            } else if (this.isRecycled) {
                if (CommonUtils.isAndroid11OrLater()) {
                    Uri.withAppendedPath(Video.Media.EXTERNAL_CONTENT_URI, id.toString())
                } else {
                    val filePath = this.recyclePath ?: return null
                    Uri.fromFile(File(filePath))
                }
            } else {
                Uri.withAppendedPath(Video.Media.EXTERNAL_CONTENT_URI, id.toString())
            }
        }

    /**
     * Uses the same branches as getUri, but file paths are wrapped by FileProvider under the
     * authority packageName + ".fileprovider". context is dereferenced with !! only on those
     * branches, so a null context throws there but is ignored on the MediaStore branches.
     */
    override fun getFileUri(context: Context?): Uri? {
        return if (this.isPrivate) {
            val filePath = this.privatePath ?: return null
            val file = File(filePath)
            FileProvider.getUriForFile(context!!, context.packageName + ".fileprovider", file)
        } else if (this.isRecycled) {
            if (CommonUtils.isAndroid11OrLater()) {
                Uri.withAppendedPath(Video.Media.EXTERNAL_CONTENT_URI, id.toString())
            } else {
                val filePath = this.recyclePath ?: return null
                val file = File(filePath)
                FileProvider.getUriForFile(context!!, context.packageName + ".fileprovider", file)
            }
        } else {
            Uri.withAppendedPath(Video.Media.EXTERNAL_CONTENT_URI, id.toString());
        }
    }
    /**
     * Delegates to copy(), so the result is a separate VideoItem.
     */
    override fun clone(): Any {
        return this.copy()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A different duration rules out equality only when other is a VideoItem; every other
     * comparison is left to the superclass.
     */
    override fun equals(other: Any?): Boolean {
        if (other is VideoItem && other.duration != duration) return false
        return super.equals(other)
    }

    /**
     * Removes the MediaStore row by id first, and then the file at path. result stays -1 only if
     * delete threw, and that case is logged without affecting the return value. false is returned
     * only when the file still exists and File.delete fails.
     */
    override fun deleteItem(resolver: ContentResolver): Boolean {
        var result = -1
        try {
            result = resolver.delete(
                Video.Media.EXTERNAL_CONTENT_URI,
                "_id=?",
                arrayOf(this.id.toString())
            )
        } catch (e: java.lang.Exception) {
            LogUtils.logError(TAG, "An unknown exception occurred while deleting the video.")
            LogUtils.logError(TAG, e.message ?: e.toString())
        }
        if (result == -1) {
            LogUtils.logError(TAG, "RemoteException 2 delete : " + this.path)
        }
        val file = File(this.path)
        if (file.exists() && !file.delete()) {
            LogUtils.logError(TAG, "File.delete failed : " + this.path)
            return false
        }
        return true
    }

    /**
     * A bucketId of 0 leaves bucket_id out and also removes the _id put above. Latitude and
     * longitude go in only below Q, and _data only below R.
     */
    override fun toContentValues(): ContentValues {
        val contentValues = ContentValues()
        contentValues.put("_id", this.id)
        contentValues.put("title", this.title)
        contentValues.put("_display_name", this.displayName)
        contentValues.put("mime_type", this.mimeType)
        if (Math.abs(this.bucketId) > 0) {
            contentValues.put("bucket_id", this.bucketId)
        } else {
            contentValues.remove("_id")
        }
        contentValues.put("bucket_display_name", this.bucketDisplayName)
        contentValues.put("datetaken", this.dateTaken)
        contentValues.put("date_added", this.dateAdded)
        contentValues.put("date_modified", this.dateModified)
        contentValues.put("width", this.width)
        contentValues.put("height", this.height)
        contentValues.put("resolution", this.resolution)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            contentValues.put("latitude", this.latitude)
            contentValues.put("longitude", this.longitude)
        }
        contentValues.put("duration", this.duration)
        contentValues.put("_size", this.size)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            contentValues.put("_data", this.path)
        }
        return contentValues
    }

    /**
     * Builds the Glide signature from mimeType and dateModified with orientation 0. A new
     * dateModified therefore yields a different cache key, so stale cached thumbnails are not
     * reused.
     */
    override fun createSignature(): MediaSignature {
        if (mediaStoreSignature != null) {
            mediaStoreSignature = null
        }
        mediaStoreSignature = MediaSignature(mimeType, dateModified, 0)
        return mediaStoreSignature!!
    }

    /**
     * The write order here must match the read order in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeLong(this.duration)
        dest.writeString(this.resolution)

    }

    /**
     * The companion acts as the Parcelable creator and also holds the cursor helpers and their
     * shared index cache.
     */
    companion object CREATOR : Parcelable.Creator<VideoItem> {
        const val TAG = "VideoItem"

        /**
         * Newest date taken comes first, and rows with the same date are ordered by id, highest
         * first.
         */
        const val sVideoSortedOrder = Video.Media.DATE_TAKEN + " DESC, " + Video.Media._ID + " DESC"

        /**
         * Columns requested on every SDK level; init appends the version-dependent ones before the
         * array is built.
         */
        private val baseList = mutableListOf(
            "_id",
            "title",
            "_display_name",
            "mime_type",
            "bucket_id",
            "bucket_display_name",
            "datetaken",
            "date_added",
            "date_modified",
            "width",
            "height",
            "resolution",
            "duration",
            "_size",
            "_data"
        )
        /**
         * Fixed once, when the companion is initialised.
         */
        private val queryProjection: Array<String>

        /**
         * Each index starts at -1, meaning not yet looked up. bindColumnIndices fills it, and the
         * value is kept for all later fromCursor calls until resetColumnIndices runs.
         */
        private var idIndex = -1
        private var pathIndex = -1
        private var titleIndex = -1
        private var displayNameIndex = -1
        private var mimeTypeIndex = -1
        private var bucketIdIndex = -1
        private var bucketDisplayNameIndex = -1
        private var dataTakenIndex = -1
        private var dataAddIndex = -1
        private var dataModifiedIndex = -1
        private var sizeIndex = -1
        private var widthIndex = -1
        private var heightIndex = -1
        private var resolutionIndex = -1
        private var durationIndex = -1
        private var latitudeIndex = -1
        private var longitudeIndex = -1
        private var dateExpiresIndex = -1

        /**
         * date_expires is added when CommonUtils.isAndroid11OrLater() is true. Otherwise latitude
         * and longitude are added only below Q, so at Q exactly neither is requested.
         */
        init {
            if (CommonUtils.isAndroid11OrLater()) {
                baseList.add("date_expires")
                queryProjection = baseList.toTypedArray()
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    baseList.add("latitude")
                    baseList.add("longitude")
                }
                queryProjection = baseList.toTypedArray()
            }
        }

        /**
         * Reads the cursor's current row. It returns null for video/mp2p or .mpg entries, and also
         * when the cursor throws one of the two caught exceptions.
         */
        fun fromCursor(cursor: Cursor, withDateExpires: Boolean = false): VideoItem? {
            return try {
                //避免多次查询赋值
                bindColumnIndices(cursor, withDateExpires)
                val mimeType = cursor.getString(mimeTypeIndex)
                val displayName = cursor.getString(displayNameIndex)
                if ("video/mp2p" == mimeType || "mpg" == FilenameUtils.getExtension(displayName)) {
                    return null
                }
                val mId = cursor.getInt(idIndex)
                val mediaFilePath = cursor.getString(pathIndex)
                val mTitle = cursor.getString(titleIndex)
                val mBucketId = cursor.getInt(bucketIdIndex)
                val mBucketDisplayName = cursor.getString(bucketDisplayNameIndex)
                var mDateTaken = cursor.getLong(dataTakenIndex)
                val mDateAdded = cursor.getLong(dataAddIndex)
                var mDateModified = cursor.getLong(dataModifiedIndex)
                var mSize = cursor.getInt(sizeIndex)
                val mWidth = cursor.getInt(widthIndex)
                val mHeight = cursor.getInt(heightIndex)
                val resolution = cursor.getString(resolutionIndex)
                val mDuration = cursor.getLong(durationIndex)
                // Fills gaps from the file on disk, and only when the row has a path.
                if (mediaFilePath != null) {
                    val mediaFile = File(mediaFilePath)
                    // File.lastModified is in milliseconds, so it is turned into the seconds the
                    // MediaStore value it replaces holds.
                    if (mDateModified == 0L && mediaFile.exists()) {
                        mDateModified = mediaFile.lastModified() / 1000
                    }
                    // A zero or negative MediaStore size is replaced by the file length.
                    if (mSize == 0 || mSize <= 0) {
                        mSize = mediaFile.length().toInt()
                    }
                }
                // Without a date taken, use the modification time padded to 13 digits
                if (mDateTaken == 0L || mDateTaken <= 0L) {
                    // For example, a dateModified of 1700000000 has 10 digits, so count is 3 and
                    // dateTaken becomes 1700000000000. A dateModified of 0 gives count 12 and a
                    // result of 0. With more than 13 digits count is negative, and dateTaken keeps
                    // its original value.
                    val count = 13 - mDateModified.toString().length
                    if (count > 0) {
                        mDateTaken = mDateModified * (10.0.pow(count.toDouble()).toLong())
                    } else {
                        if (count == 0) {
                            mDateTaken = mDateModified
                        }
                    }
                }
                val mediaItem = VideoItem(mId)
                mediaItem.title = mTitle
                mediaItem.displayName = displayName
                mediaItem.mimeType = mimeType
                mediaItem.bucketId = mBucketId
                mediaItem.bucketDisplayName = mBucketDisplayName
                mediaItem.dateTaken = mDateTaken
                mediaItem.dateAdded = mDateAdded
                mediaItem.dateModified = mDateModified
                mediaItem.width = mWidth
                mediaItem.height = mHeight
                mediaItem.resolution = resolution
                // These columns are requested and bound only below Q, so they are read only under
                // the same condition.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    val mLatitude = cursor.getDouble(latitudeIndex)
                    val mLongitude = cursor.getDouble(longitudeIndex)
                    mediaItem.latitude = mLatitude
                    mediaItem.longitude = mLongitude
                }
                mediaItem.duration = mDuration
                mediaItem.size = mSize
                mediaItem.path = mediaFilePath
                // date_expires is read as seconds and stored in recycledDate as milliseconds:
                // 1700000000 becomes 1700000000000.
                if (withDateExpires) {
                    mediaItem.isRecycled = true
                    mediaItem.dateExpires = cursor.getInt(dateExpiresIndex)
                    mediaItem.recycledDate = mediaItem.dateExpires * 1000L
                }
                return mediaItem
            } catch (e: java.lang.IllegalStateException) {
                LogUtils.logError(TAG, "IllegalStateException " + e.message)
                null
            } catch (e: CursorIndexOutOfBoundsException) {
                LogUtils.logError(TAG, "CursorIndexOutOfBoundsException  " + e.message)
                null
            }
        }

        /**
         * Looks up only the indices still at -1, so the first cursor's layout sticks.
         * getColumnIndex returns -1 for a missing column, and that column is looked up again on
         * the next call. latitude, longitude and date_expires are bound only under the same
         * conditions fromCursor reads them.
         */
        fun bindColumnIndices(cursor: Cursor, withDateExpires: Boolean) {
            if (idIndex == -1) idIndex = cursor.getColumnIndex("_id")
            if (titleIndex == -1) titleIndex = cursor.getColumnIndex("title")
            if (displayNameIndex == -1) displayNameIndex = cursor.getColumnIndex("_display_name")
            if (mimeTypeIndex == -1) mimeTypeIndex = cursor.getColumnIndex("mime_type")
            if (pathIndex == -1) pathIndex = cursor.getColumnIndex("_data")
            if (bucketIdIndex == -1) bucketIdIndex = cursor.getColumnIndex("bucket_id")
            if (bucketDisplayNameIndex == -1) bucketDisplayNameIndex =
                cursor.getColumnIndex("bucket_display_name")
            if (dataTakenIndex == -1) dataTakenIndex = cursor.getColumnIndex("datetaken")
            if (dataAddIndex == -1) dataAddIndex = cursor.getColumnIndex("date_added")
            if (dataModifiedIndex == -1) dataModifiedIndex = cursor.getColumnIndex("date_modified")
            if (sizeIndex == -1) sizeIndex = cursor.getColumnIndex("_size")
            if (widthIndex == -1) widthIndex = cursor.getColumnIndex("width")
            if (heightIndex == -1) heightIndex = cursor.getColumnIndex("height")
            if (resolutionIndex == -1) resolutionIndex = cursor.getColumnIndex("resolution")
            if (durationIndex == -1) durationIndex = cursor.getColumnIndex("duration")
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (latitudeIndex == -1) latitudeIndex = cursor.getColumnIndex("latitude")
                if (longitudeIndex == -1) longitudeIndex = cursor.getColumnIndex("longitude")
            }
            if (withDateExpires) {
                if (dateExpiresIndex == -1) dateExpiresIndex = cursor.getColumnIndex("date_expires")
            }
        }

        /**
         * Required before reading a cursor whose projection or column order differs from the one
         * already bound.
         */
        fun resetColumnIndices() {
            idIndex = -1
            pathIndex = -1
            titleIndex = -1
            displayNameIndex = -1
            mimeTypeIndex = -1
            bucketIdIndex = -1
            bucketDisplayNameIndex = -1
            dataTakenIndex = -1
            dataAddIndex = -1
            dataModifiedIndex = -1
            sizeIndex = -1
            widthIndex = -1
            heightIndex = -1
            resolutionIndex = -1
            durationIndex = -1
            latitudeIndex = -1
            longitudeIndex = -1
            dateExpiresIndex = -1
        }

        /**
         * Delegates to the Parcel constructor, which reads the fields back in the order
         * writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): VideoItem {
            return VideoItem(parcel)
        }

        /**
         * Needed by the Parcelable contract; the array starts with every slot null.
         */
        override fun newArray(size: Int): Array<VideoItem?> {
            return arrayOfNulls(size)
        }

        /**
         * Returns the array built in init, the same instance on every call.
         */
        fun getQueryProjection(): Array<String> = queryProjection
    }



}
