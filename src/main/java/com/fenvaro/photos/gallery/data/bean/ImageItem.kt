/*
 * Models one image from the platform media store and converts it in several directions. fromCursor
 * builds an instance from a query cursor, using the companion's projection and column indexes
 * cached across calls. toContentValues turns an instance back into media-store columns, and the
 * Parcel constructor and writeToParcel carry it between components. The instance methods choose a
 * content, file or FileProvider URI from the private and recycled flags, delete the media-store
 * row and the file, and build a Glide cache signature. The cached indexes are shared by every
 * cursor read, so they only hold while the column layout stays the same.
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
import android.provider.BaseColumns
import android.provider.MediaStore
import android.text.TextUtils
import androidx.core.content.FileProvider
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import com.bumptech.glide.signature.MediaStoreSignature as MediaSignature
import app.gallery.utils.CommonUtils
import app.gallery.utils.LogUtils
import java.io.File
import kotlin.math.pow

@Entity
open class ImageItem : MediaItem {

    /**
     * Rotation in degrees as the media store reports it; fromCursor swaps width and height for 90
     * and 270, and the value also feeds equality, the Glide signature and the parcel.
     */
    @ColumnInfo(name = MediaStore.Images.ImageColumns.ORIENTATION)
    var mOrientation = 0

    @Ignore
    private var mMediaStoreSignature: MediaSignature? = null

    /**
     * Reads the superclass fields first and the orientation last, the same order writeToParcel
     * writes them, so the two must change together.
     */
    constructor(parcel: Parcel) : super(parcel) {
        mOrientation = parcel.readInt()
    }

    constructor(mId: Int) : super(mId)

    /**
     * Copy constructor behind copy() and clone(), so both return a new ImageItem with the same
     * fields and orientation.
     */
    constructor(other: ImageItem) : super(other) {
        mOrientation = other.mOrientation
    }

    override fun clone(): Any {
        return copy()
    }

    /**
     * True only for an exact match on one of three MIME strings; a null MIME type matches none,
     * and the non-short-circuit `or` evaluates all three checks.
     */
    override fun isSupportedImage(): Boolean {
        return TextUtils.equals(
            mMimeType,
            "image/jpeg"
        ) or TextUtils.equals(
            mMimeType,
            "image/png"
        ) or TextUtils.equals(
            mMimeType,
            "image/webp"
        )
    }

    override fun getContentUri(): Uri {
        return Uri.withAppendedPath(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            mId.toString()
        )
    }

    /**
     * A private item resolves to a file URI on its private path. A recycled item resolves to a
     * content URI by id on Android 11 or later, and to a file URI on its recycle path before that.
     * Any other item gets the content URI by id. A missing path returns null.
     */
    override fun getFileUri(): Uri? {
        if (mPrivate) {
            return Uri.fromFile(File(mPrivatePath ?: return null))
        } else if (mRecycled) {
            if (CommonUtils.isAndroid11OrLater()) {
                return Uri.withAppendedPath(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    mId.toString()
                )
            }
            return Uri.fromFile(File(if (mRecycled) mRecyclePath ?: return null else mPrivatePath ?: return null))
        }
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mId.toString())
    }

    /**
     * Builds a FileProvider URI for private items and for recycled items before Android 11, so
     * context must be non-null on those paths. The authority is the package name plus
     * ".fileprovider", which has to match the provider the app declares.
     */
    override fun getShareUri(context: Context?): Uri? {
        if (mPrivate) {
            return FileProvider.getUriForFile(
                context!!,
                context.packageName + ".fileprovider",
                File(mPrivatePath)
            )
        } else if (mRecycled) {
            // From Android 11 a recycled image keeps its media-store row, so it is shared by id
            // like a normal image.
            if (CommonUtils.isAndroid11OrLater()) {
                return Uri.withAppendedPath(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    mId.toString()
                )
            }
            return if (mRecyclePath == null) {
                null
            } else {
                FileProvider.getUriForFile(
                    context!!,
                    context.packageName + ".fileprovider",
                    File(mRecyclePath)
                )
            }
        }
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mId.toString())
    }

    /**
     * Glide treats a change in MIME type, modification time or orientation as a new cache key, so
     * edited or rotated images reload instead of showing a stale bitmap.
     */
    override fun createSignature(): MediaSignature {
        return MediaSignature(mMimeType, mDateModified, mOrientation)
    }

    override fun getBaseContentUri(): Uri {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }

    override fun copy(): MediaItem {
        return ImageItem(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Superclass fields first and orientation last, matching the order the Parcel constructor
     * reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(mOrientation)
    }

    /**
     * When the superclass says the objects are equal and the other is an ImageItem, the
     * orientations must also match. If the superclass says equal but the other is not an
     * ImageItem, the result stays true.
     */
    override fun equals(other: Any?): Boolean {
        val equal = super.equals(other)
        if (equal && other is ImageItem) {
            val imageItem = other
            return imageItem.mOrientation == mOrientation
        }
        return equal
    }

    override fun deleteItem(resolver: ContentResolver): Boolean {
        val uri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Stays -1 only when the resolver call throws, because a completed delete returns a row
        // count of zero or more; a delete that matches no row is therefore not logged.
        var delete = -1
        try {
            delete = resolver.delete(
                uri,
                BaseColumns._ID + "=?",
                arrayOf<String>(mId.toString())
            )
        } catch (e: Exception) {
            LogUtils.logError(TAG, "An unknown exception occurred while deleting the image.")
            LogUtils.logError(TAG, e.message.toString())
        }
        if (delete == -1) {
            LogUtils.logError(TAG, "RemoteException 2 delete : " + mPath)
        }
        var deleted = false
        // With no path the method returns false even if the media-store row was removed.
        val path: String = mPath ?: return false
        val file = File(path)
        // A file that is already gone counts as deleted; only a failed delete of an existing file
        // gives false.
        if (file.exists() && !file.delete()) {
            LogUtils.logError(TAG, "File.delete failed : " + mPath)
        } else {
            deleted = true
        }
        return deleted
    }

    /**
     * Builds the columns for an insert or update into the image table, so the keys must use the
     * media-store column names.
     */
    override fun toContentValues(): ContentValues {
        val values = ContentValues()
        values.put(MediaStore.Images.ImageColumns._ID, mId)
        values.put(MediaStore.Images.ImageColumns.TITLE, mTitle)
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, mDisplayName)
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, mMimeType)
        if (Math.abs(mBucketId) > 0) {
            values.put(MediaStore.Images.ImageColumns.BUCKET_ID, mBucketId)
        } else {
            values.remove(MediaStore.Images.ImageColumns._ID)
        }
        values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, mBucketDisplayName)
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, mDateTaken)
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, mDateAdded)
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, mDateModified)
        values.put(MediaStore.Images.ImageColumns.WIDTH, mWidth)
        values.put(MediaStore.Images.ImageColumns.HEIGHT, mHeight)
        // Location columns are written only below Android 10, the same range in which fromCursor
        // reads them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.ImageColumns.LATITUDE, mLatitude)
            values.put(MediaStore.Images.ImageColumns.LONGITUDE, mLongitude)
        }
        values.put(MediaStore.Images.ImageColumns.ORIENTATION, mOrientation)
        values.put(MediaStore.Images.ImageColumns.SIZE, mSize)
        // The file path column is written only below Android 11.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            values.put(MediaStore.Images.ImageColumns.DATA, mPath)
        }
        return values
    }

    companion object CREATOR : Parcelable.Creator<ImageItem> {
        const val TAG = "ImageItem"
        /**
         * Cached column positions shared by all cursor reads; -1 means not yet looked up, and
         * ensureColumnIndexes fills them only while they are still -1.
         */
        private var idIndex = -1
        private var titleIndex = -1
        private var displayNameIndex = -1
        private var mimeTypeIndex = -1
        private var pathIndex = -1
        private var bucketIDIndex = -1
        private var bucketDisplayNameIndex = -1
        private var dataTakenIndex = -1
        private var dataAddIndex = -1
        private var dataModifiedIndex = -1
        private var sizeIndex = -1
        private var widthIndex = -1
        private var heightIndex = -1
        private var orientationIndex = -1
        private var latitudeIndex = -1
        private var longitudeIndex = -1
        private var dateExpiresIndex = -1

        /**
         * Newest capture time first; images with the same time fall back to the higher id first.
         */
        const val sImageSortedOrder =
            MediaStore.Images.Media.DATE_TAKEN + " DESC, " + MediaStore.Images.Media._ID + " DESC"
        /**
         * Columns common to all versions; the init block appends the version-specific ones once,
         * before sImageQueryProjection is taken from this list.
         */
        private val baseList = mutableListOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.TITLE,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_TAKEN,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.ORIENTATION,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATA
        )
        private val sImageQueryProjection: Array<String>
        override fun createFromParcel(parcel: Parcel): ImageItem {
            return ImageItem(parcel)
        }

        override fun newArray(size: Int): Array<ImageItem?> {
            return arrayOfNulls(size)
        }

        fun getImageQueryProjection(): Array<String> =
            sImageQueryProjection

        /**
         * Clears the cached positions of the common columns so the next fromCursor looks them up
         * again; call it before reading a cursor with a different column order.
         */
        fun resetColumnIndexes() {
            idIndex = -1
            titleIndex = -1
            displayNameIndex = -1
            mimeTypeIndex = -1
            pathIndex = -1
            bucketIDIndex = -1
            bucketDisplayNameIndex = -1
            dataTakenIndex = -1
            dataAddIndex = -1
            dataModifiedIndex = -1
            sizeIndex = -1
            widthIndex = -1
            heightIndex = -1
            orientationIndex = -1
        }

        /**
         * Reads the current row into a new ImageItem and fills in missing values. The modification
         * time and size come from the file when the row lacks them, and the capture time comes
         * from the scaled modification time. Width and height are swapped for sideways
         * orientations. Any of the caught exceptions is logged and yields null, so callers can
         * skip that row.
         */
        fun fromCursor(cursor: Cursor, isSecure: Boolean = false): ImageItem? {
            try {
                ensureColumnIndexes(cursor, isSecure)
                val id = cursor.getInt(idIndex)
                val title = cursor.getString(titleIndex)
                val displayName = cursor.getString(displayNameIndex)
                val mimeType = cursor.getString(mimeTypeIndex)
                val path = cursor.getString(pathIndex)
                val bucketID = cursor.getInt(bucketIDIndex)
                val bucketDisplayName = cursor.getString(bucketDisplayNameIndex)
                var dataTaken = cursor.getLong(dataTakenIndex)
                val dataAdd = cursor.getLong(dataAddIndex)
                var dataModified = cursor.getLong(dataModifiedIndex)
                var size = cursor.getInt(sizeIndex)
                var width = cursor.getInt(widthIndex)
                var height = cursor.getInt(heightIndex)
                val orientation = cursor.getInt(orientationIndex)
                if (path != null) {
                    val file = File(path)
                    // File times are in milliseconds and the media store uses seconds, so the
                    // value is divided by 1000; 1234567890123 ms becomes 1234567890.
                    if (dataModified == 0L && file.exists()) {
                        dataModified = file.lastModified() / 1000
                    }
                    if (size <= 0) {
                        size = file.length().toInt()
                    }
                }
                if (dataTaken <= 0) {
                    // Scale the modification time up to a 13-digit millisecond value
                    val multiplier = 13 - dataModified.toString().length
                    // For example, a 10-digit seconds value gives a multiplier of 3 and is scaled
                    // by 1000 to 13 digits. A value with more than 13 digits gives a negative
                    // multiplier, and the capture time stays at its old value.
                    if (multiplier > 0) {
                        dataTaken = dataModified * (10.0.pow(multiplier.toDouble())).toLong()
                    } else if (multiplier == 0) {
                        dataTaken = dataModified
                    }
                }
                // Rotated by 90 or 270 degrees: swap width and height
                if (orientation / 90 % 2 == 1) {
                    // `also` captures the old height before its block runs, so height takes the
                    // old width and width takes the captured height.
                    width = height.also {
                        height = width
                    }
                }
                val imageItem = ImageItem(id)
                imageItem.mTitle = title
                imageItem.mDisplayName = displayName
                imageItem.mMimeType = mimeType
                imageItem.mBucketId = bucketID
                imageItem.mBucketDisplayName = bucketDisplayName
                imageItem.mDateTaken = dataTaken
                imageItem.mDateAdded = dataAdd
                imageItem.mDateModified = dataModified
                imageItem.mWidth = width
                imageItem.mHeight = height
                imageItem.mOrientation = orientation
                imageItem.mSize = size
                imageItem.mPath = path
                // Location is read only below Android 10, where the projection includes these
                // columns.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    val latitude = cursor.getDouble(latitudeIndex)
                    val longitude = cursor.getDouble(longitudeIndex)
                    imageItem.mLatitude = latitude
                    imageItem.mLongitude = longitude
                }
                // Rows flagged as secure carry an expiry in seconds, which is also stored in
                // milliseconds; an expiry of 1000 gives 1000000.
                if (isSecure) {
                    imageItem.mSecure = true
                    imageItem.mDateExpires = cursor.getInt(dateExpiresIndex)
                    imageItem.mExpiresTime = imageItem.mDateExpires * 1000L
                }
                return imageItem
            } catch (e: IllegalStateException) {
                LogUtils.logError(TAG, "IllegalStateException " + e.message)
            } catch (e: CursorIndexOutOfBoundsException) {
                LogUtils.logError(TAG, "CursorIndexOutOfBoundsException  " + e.message)
            } catch (e: NullPointerException) {
                LogUtils.logError(TAG, "NullPointerException " + e.message)
            } catch (e: ArrayIndexOutOfBoundsException) {
                LogUtils.logError(TAG, "ArrayIndexOutOfBoundsException " + e.message)
            }
            return null
        }

        /**
         * Looks up each column by name only while its cached index is -1, so after the first
         * cursor later calls cost nothing. getColumnIndex yields -1 for an absent column, and
         * fromCursor then reads with that -1 index.
         */
        private fun ensureColumnIndexes(source: Cursor, isSecure: Boolean) {
            if (idIndex == -1) {
                idIndex = source.getColumnIndex(MediaStore.Images.ImageColumns._ID)
            }
            if (titleIndex == -1) {
                titleIndex = source.getColumnIndex(MediaStore.Images.ImageColumns.TITLE)
            }
            if (displayNameIndex == -1) {
                displayNameIndex =
                    source.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME)
            }
            if (mimeTypeIndex == -1) {
                mimeTypeIndex = source.getColumnIndex(MediaStore.Images.ImageColumns.MIME_TYPE)
            }
            if (pathIndex == -1) {
                pathIndex = source.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            }
            if (bucketIDIndex == -1) {
                bucketIDIndex = source.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID)
            }
            if (bucketDisplayNameIndex == -1) {
                bucketDisplayNameIndex =
                    source.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
            }
            if (dataTakenIndex == -1) {
                dataTakenIndex = source.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN)
            }
            if (dataAddIndex == -1) {
                dataAddIndex = source.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED)
            }
            if (dataModifiedIndex == -1) {
                dataModifiedIndex =
                    source.getColumnIndex(MediaStore.Images.ImageColumns.DATE_MODIFIED)
            }
            if (sizeIndex == -1) {
                sizeIndex = source.getColumnIndex(MediaStore.Images.ImageColumns.SIZE)
            }
            if (widthIndex == -1) {
                widthIndex = source.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH)
            }
            if (heightIndex == -1) {
                heightIndex = source.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT)
            }
            if (orientationIndex == -1) {
                orientationIndex =
                    source.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION)
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (latitudeIndex == -1) {
                    latitudeIndex = source.getColumnIndex(MediaStore.Images.ImageColumns.LATITUDE)
                }
                if (longitudeIndex == -1) {
                    longitudeIndex =
                        source.getColumnIndex(MediaStore.Images.ImageColumns.LONGITUDE)
                }
            }
            if (isSecure && dateExpiresIndex == -1) {
                dateExpiresIndex =
                    source.getColumnIndex(MediaStore.Images.ImageColumns.DATE_EXPIRES)
            }
        }

        /**
         * Android 11 and later append the expiry column. Earlier versions append latitude and
         * longitude instead, which matches the version checks in fromCursor and toContentValues.
         */
        init {
            sImageQueryProjection =
                if (CommonUtils.isAndroid11OrLater()) {
                    baseList.add(MediaStore.Images.ImageColumns.DATE_EXPIRES)
                    baseList.toTypedArray()
                } else {
                    if (!CommonUtils.isAndroid11OrLater()) {
                        baseList.add(MediaStore.Images.ImageColumns.LATITUDE)
                        baseList.add(MediaStore.Images.ImageColumns.LONGITUDE)
                    }
                    baseList.toTypedArray()
                }
        }
    }
}
