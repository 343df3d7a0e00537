package com.fenvaro.photos.gallery.data.bean

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.PrimaryKey
import com.bumptech.glide.signature.MediaStoreSignature

/**
 * One indexed image or video: the MediaStore columns plus the gallery's own state (favourite,
 * private, recycle bin, place, label). ImageItem and VideoItem are the Room entities built on it.
 */
abstract class MediaItem : MediaObject, Parcelable, Cloneable {
    @PrimaryKey
    @ColumnInfo(name = "_id")
    var id: Int = 0
    var title: String? = null
    @ColumnInfo(name = "_display_name")
    var displayName: String? = null
    @ColumnInfo(name = "mime_type")
    var mimeType: String? = null
    var width: Int = 0
    var height: Int = 0
    @ColumnInfo(name = "_size")
    var size: Int = 0
    @ColumnInfo(name = "_data")
    var path: String? = null
    @ColumnInfo(name = "bucket_id")
    var bucketId: Int = 0
    @ColumnInfo(name = "bucket_display_name")
    var bucketDisplayName: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    @ColumnInfo(name = "favorite")
    var isFavorite: Boolean = false
    @ColumnInfo(name = "private")
    var isPrivate: Boolean = false
    var privatePath: String? = null
    @ColumnInfo(name = "recycled")
    var isRecycled: Boolean = false
    var recycledDate: Long = 0
    @ColumnInfo(name = "recycleBinPath")
    var recyclePath: String? = null
    var address: String? = null
    var admin: String? = null
    var locality: String? = null
    var thoroughfare: String? = null
    var countryName: String? = null
    var clickTimes: Int = 0
    var label: String? = null
    /** MediaStore DATE_EXPIRES (seconds) of an item in the system trash. */
    var dateExpires: Int = 0

    /** The file as MediaStore has it (the _data column). */
    val rawPath: String?
        get() = path

    // The m-names ImageItem uses for the same fields.
    var mId: Int
        get() = id
        set(value) { id = value }
    var mTitle: String?
        get() = title
        set(value) { title = value }
    var mDisplayName: String?
        get() = displayName
        set(value) { displayName = value }
    var mMimeType: String?
        get() = mimeType
        set(value) { mimeType = value }
    var mBucketId: Int
        get() = bucketId
        set(value) { bucketId = value }
    var mBucketDisplayName: String?
        get() = bucketDisplayName
        set(value) { bucketDisplayName = value }
    var mDateTaken: Long
        get() = dateTaken
        set(value) { dateTaken = value }
    var mDateAdded: Long
        get() = dateAdded
        set(value) { dateAdded = value }
    var mDateModified: Long
        get() = dateModified
        set(value) { dateModified = value }
    var mWidth: Int
        get() = width
        set(value) { width = value }
    var mHeight: Int
        get() = height
        set(value) { height = value }
    var mSize: Int
        get() = size
        set(value) { size = value }
    var mPath: String?
        get() = path
        set(value) { path = value }
    var mLatitude: Double
        get() = latitude
        set(value) { latitude = value }
    var mLongitude: Double
        get() = longitude
        set(value) { longitude = value }
    var mPrivate: Boolean
        get() = isPrivate
        set(value) { isPrivate = value }
    var mPrivatePath: String?
        get() = privatePath
        set(value) { privatePath = value }
    var mRecycled: Boolean
        get() = isRecycled
        set(value) { isRecycled = value }
    var mRecyclePath: String?
        get() = recyclePath
        set(value) { recyclePath = value }
    var mSecure: Boolean
        get() = isRecycled
        set(value) { isRecycled = value }
    var mDateExpires: Int
        get() = dateExpires
        set(value) { dateExpires = value }
    var mExpiresTime: Long
        get() = recycledDate
        set(value) { recycledDate = value }

    constructor(id: Int) : super() {
        this.id = id
    }

    constructor(other: MediaItem) : super() {
        id = other.id
        title = other.title
        displayName = other.displayName
        mimeType = other.mimeType
        width = other.width
        height = other.height
        size = other.size
        path = other.path
        bucketId = other.bucketId
        bucketDisplayName = other.bucketDisplayName
        latitude = other.latitude
        longitude = other.longitude
        isFavorite = other.isFavorite
        isPrivate = other.isPrivate
        privatePath = other.privatePath
        isRecycled = other.isRecycled
        recycledDate = other.recycledDate
        recyclePath = other.recyclePath
        address = other.address
        admin = other.admin
        locality = other.locality
        thoroughfare = other.thoroughfare
        countryName = other.countryName
        clickTimes = other.clickTimes
        label = other.label
        dateExpires = other.dateExpires
        dateTaken = other.dateTaken
        dateAdded = other.dateAdded
        dateModified = other.dateModified
        year = other.year
        month = other.month
        day = other.day
        timeLineMonth = other.timeLineMonth
    }

    /** Reads the fields in the order writeToParcel writes them. */
    constructor(parcel: Parcel) : super() {
        id = parcel.readInt()
        title = parcel.readString()
        displayName = parcel.readString()
        mimeType = parcel.readString()
        width = parcel.readInt()
        height = parcel.readInt()
        size = parcel.readInt()
        path = parcel.readString()
        bucketId = parcel.readInt()
        bucketDisplayName = parcel.readString()
        latitude = parcel.readDouble()
        longitude = parcel.readDouble()
        isFavorite = parcel.readInt() != 0
        isPrivate = parcel.readInt() != 0
        privatePath = parcel.readString()
        isRecycled = parcel.readInt() != 0
        recycledDate = parcel.readLong()
        recyclePath = parcel.readString()
        address = parcel.readString()
        admin = parcel.readString()
        locality = parcel.readString()
        thoroughfare = parcel.readString()
        countryName = parcel.readString()
        clickTimes = parcel.readInt()
        label = parcel.readString()
        dateExpires = parcel.readInt()
        dateTaken = parcel.readLong()
        dateAdded = parcel.readLong()
        dateModified = parcel.readLong()
        year = parcel.readString()
        month = parcel.readString()
        day = parcel.readString()
        timeLineMonth = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(displayName)
        parcel.writeString(mimeType)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(size)
        parcel.writeString(path)
        parcel.writeInt(bucketId)
        parcel.writeString(bucketDisplayName)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeInt(if (isPrivate) 1 else 0)
        parcel.writeString(privatePath)
        parcel.writeInt(if (isRecycled) 1 else 0)
        parcel.writeLong(recycledDate)
        parcel.writeString(recyclePath)
        parcel.writeString(address)
        parcel.writeString(admin)
        parcel.writeString(locality)
        parcel.writeString(thoroughfare)
        parcel.writeString(countryName)
        parcel.writeInt(clickTimes)
        parcel.writeString(label)
        parcel.writeInt(dateExpires)
        parcel.writeLong(dateTaken)
        parcel.writeLong(dateAdded)
        parcel.writeLong(dateModified)
        parcel.writeString(year)
        parcel.writeString(month)
        parcel.writeString(day)
        parcel.writeString(timeLineMonth)
    }

    /** MediaStore's row for this item. */
    abstract val contentUri: Uri

    /** Images.Media or Video.Media EXTERNAL_CONTENT_URI. */
    abstract fun getBaseContentUri(): Uri

    abstract fun copy(): MediaItem

    abstract fun toContentValues(): ContentValues

    /** Removes the MediaStore row and the file. */
    abstract fun deleteItem(resolver: ContentResolver): Boolean

    open fun delete(resolver: ContentResolver): Boolean = deleteItem(resolver)

    /** Where the bytes are: the private or recycle-bin file, else the MediaStore row. */
    open fun getFileUri(): Uri? = contentUri

    open fun getFileUri(context: Context?): Uri? = getFileUri()

    open val uri: Uri?
        get() = getFileUri()

    /** A uri other apps may open (FileProvider for files of the app). */
    open fun getShareUri(context: Context?): Uri? = getFileUri(context)

    open fun getProviderUri(context: Context?): Uri? = getShareUri(context)

    open fun isSupportedImage(): Boolean = false

    open fun createSignature(): MediaStoreSignature = MediaStoreSignature(mimeType, dateModified, 0)

    /** Same row of the same table. */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaItem || other.javaClass != javaClass) return false
        return id == other.id && dateTaken == other.dateTaken && dateAdded == other.dateAdded &&
                dateModified == other.dateModified && path == other.path && isFavorite == other.isFavorite &&
                isPrivate == other.isPrivate && isRecycled == other.isRecycled
    }

    override fun hashCode(): Int = id
}
