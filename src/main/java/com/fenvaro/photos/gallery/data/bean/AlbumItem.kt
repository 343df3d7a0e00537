/*
 * An album of media keyed by bucketId, with a display name, a folder path and separate image and
 * video counters whose sum is totalCount. Counters are AtomicIntegers, so increments and
 * decrements from several threads are not lost. Every counter method, the count getters and
 * writeToParcel use !!, so each needs a constructor that sets the counters first; the no-argument
 * constructor does not. Parceling writes GroupItem's fields first and this class's fields after,
 * and the Parcel constructor reads them back in that same order.
 */
package com.fenvaro.photos.gallery.data.bean

import android.content.ContentResolver
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.gallery.model.Deletable
import app.gallery.utils.CommonUtils
import com.fenvaro.photos.gallery.data.R
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

open class AlbumItem : GroupItem, Deletable {
    var addTopAlbumTime: Long = 0
    /**
     * Null only after the no-argument constructor; every other constructor assigns both.
     */
    private var mImageCount: AtomicInteger? = null
    private var mVideoCount: AtomicInteger? = null
    /**
     * Values 1 to 19 from the companion object mark built-in albums, which getLocalizedName titles
     * from string resources.
     */
    var bucketId = 0
    override var name: String? = null
    var path: String? = null
    var isTop = false
    var isCanSelect = false
    var fileSize: Long = 0
    /** Bytes the cleaner could free, shown on the clean album (id 18). */
    var cleanSize: Long = 0
    var junkSize: Long = 0

    constructor() : super() {}
    constructor(bucketId: Int) : super() {
        this.bucketId = bucketId
        mImageCount = AtomicInteger(0)
        mVideoCount = AtomicInteger(0)
    }

    constructor(
        bucketId: Int,
        name: String?,
        path: String?,
        imageCount: AtomicInteger,
        videoCount: AtomicInteger
    ) : super() {
        this.bucketId = bucketId
        this.name = name
        this.path = path
        mImageCount = imageCount
        mVideoCount = videoCount
    }

    /**
     * super(parcel) must run first because writeToParcel writes GroupItem's fields ahead of
     * bucketId.
     */
    constructor(parcel: Parcel) : super(parcel) {
        bucketId = parcel.readInt()
        name = parcel.readString()
        path = parcel.readString()
        mImageCount = AtomicInteger(parcel.readInt())
        mVideoCount = AtomicInteger(parcel.readInt())
        isCanSelect = parcel.readInt() == 1
    }

    fun incrementImageCount() {
        mImageCount!!.incrementAndGet()
    }

    fun decrementImageCount() {
        mImageCount!!.decrementAndGet()
    }

    fun incrementVideoCount() {
        mVideoCount!!.incrementAndGet()
    }

    fun decrementVideoCount() {
        mVideoCount!!.decrementAndGet()
    }

    /**
     * For example, 12 images and 3 videos give 15.
     */
    override val totalCount: Int
        get() = mImageCount!!.get() + mVideoCount!!.get()

    val rawName: String?
        get() = name

    val rawPath: String?
        get() = path

    val imageCount: Int
        get() = mImageCount!!.get()
    val videoCount: Int
        get() = mVideoCount!!.get()

    constructor(cover: MediaItem) : super(cover) {
        bucketId = cover.bucketId
        name = cover.bucketName
        val path = cover.rawPath
        // For example, a cover at /storage/emulated/0/DCIM/Camera/a.jpg gives the path
        // /storage/emulated/0/DCIM/Camera, the folder that holds the cover.
        this.path = if (path != null) File(path).parent else null
        mImageCount = AtomicInteger(0)
        mVideoCount = AtomicInteger(0)
    }

    /**
     * this(cover) sets the cover and zeroed counters first; the given counts then replace those
     * counters.
     */
    constructor(cover: MediaItem, imageCount: Int, videoCount: Int) : this(cover) {
        bucketId = cover.bucketId
        name = cover.bucketName
        val path = cover.rawPath
        this.path = if (path != null) File(path).parent else null
        mImageCount = AtomicInteger(imageCount)
        mVideoCount = AtomicInteger(videoCount)
    }

    /**
     * Checks run top to bottom and the first match wins. Ids 1, 2, 4 and 5 win before any path
     * test, and a screenshots or camera path wins over ids 3, 6, 8 and 18. The clean album shows
     * the resource title only when its name is the literal text "null". Any other album returns
     * its stored name, which may be null.
     */
    fun getLocalizedName(context: Context): String? {
        return if (bucketId == ALL_ALBUM_BUCKET_ID) {
            context.resources.getString(R.string.cgallery_album_top_all_images)
        } else if (bucketId == ALL_VIDEO_ALBUM_BUCKET_ID) {
            context.resources.getString(R.string.cgallery_album_top_video)
        } else if (bucketId == RECYCLER_ALBUM_BUCKET_ID) {
            context.resources.getString(R.string.cgallery_action_recyclebin)
        } else if (bucketId == OTHER_ALBUM_BUCKET_ID) {
            context.resources.getString(R.string.cgallery_album_more_album)
        } else if (path == CommonUtils.screenshotsPath) {
            context.resources.getString(R.string.cgallery_album_top_screenshot)
        } else if (path == CommonUtils.cameraDir) {
            context.resources.getString(R.string.cgallery_album_top_camera)
        } else if (bucketId == FAVORITE_ALBUM_BUCKET_ID) {
            context.resources.getString(R.string.cgallery_action_favorites)
        } else if (bucketId == RECENT_BUCKET_ID) {
            context.resources.getString(R.string.fenvaro_recent)
        } else if (bucketId == GALLERY_PRIVATE_ALBUM_ID) {
            context.resources.getString(R.string.cloud_share_private)
        } else if (TextUtils.equals(path, SDCARD_PATH)) {
            context.resources.getString(R.string.cgallery_sdcard)
        } else if (bucketId == CLEAN_ALBUM_ID) {
            if (TextUtils.equals("null", name)) context.resources.getString(R.string.cgallery_clean) else name
        } else {
            name
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is AlbumItem) return false
        val bucket = other
        // The "other" album never equals any album
        if (bucket.bucketId == OTHER_ALBUM_BUCKET_ID) return false
        // Only bucket id and total count are compared, so 10 images and 10 videos in the same
        // bucket count as equal.
        return bucket.bucketId == bucketId && bucket.totalCount == totalCount
    }

    override fun hashCode(): Int {
        var result = bucketId
        // Null counters count as zero. For example, bucket 7 with 2 images and 3 videos gives 31 *
        // 7 + 5 = 222.
        result = 31 * result + (mImageCount?.get() ?: 0) + (mVideoCount?.get() ?: 0)
        return result
    }

    /**
     * The MediaObject ordering decides first. On a tie, albums order by bucket id, and an album
     * sorts after any non-album.
     */
    override fun compareTo(other: MediaObject): Int {
        var value = super.compareTo(other)
        if (value == 0) {
            if (other is AlbumItem) {
                value = bucketId - other.bucketId
            } else {
                value = 1
            }
        }
        return value
    }

    /**
     * Always reports false and removes nothing; removal goes through deleteItem.
     */
    override fun delete(): Boolean {
        return false
    }

    // Removes every row of this bucket through the cover's uri
    override fun deleteItem(resolver: ContentResolver): Boolean {
        val cover = cover
        if (cover != null) {
            val uri = cover.uri
            if (uri != null) {
                // The bucket id is bound to the placeholder as a string argument.
                resolver.delete(uri, "bucket_id=?", arrayOf(bucketId.toString()))
            }
        }
        // True is returned even when the cover or its uri is null and no delete call is made.
        return true
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        super.writeToParcel(parcel, flag)
        parcel.writeInt(bucketId)
        parcel.writeString(name)
        parcel.writeString(path)
        parcel.writeInt(mImageCount!!.toInt())
        parcel.writeInt(mVideoCount!!.toInt())
        parcel.writeByte((if (isCanSelect) 1 else 0).toByte())
    }

    /**
     * Uses the copy constructor instead of GroupItem's Object.clone, which would share the counter
     * objects.
     */
    override fun clone(): AlbumItem {
        return AlbumItem(this)
    }

    /**
     * Counters get new AtomicIntegers, so the copy's counts change on their own. addTopAlbumTime,
     * isTop, isCanSelect and fileSize keep their defaults.
     */
    constructor(other: AlbumItem) : super(other) {
        bucketId = other.bucketId
        name = other.name
        path = other.path
        mImageCount = AtomicInteger(other.mImageCount!!.get())
        mVideoCount = AtomicInteger(other.mVideoCount!!.get())
    }

    /**
     * Rebuilds albums through the Parcel constructor.
     */
    class AlbumParcelCreator : Parcelable.Creator<AlbumItem> {
        override fun createFromParcel(parcel: Parcel): AlbumItem {
            return AlbumItem(parcel)
        }

        override fun newArray(size: Int): Array<AlbumItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val TOP_MARGIN = 17
        const val ALL_ALBUM_BUCKET_ID = 1
        const val ALL_VIDEO_ALBUM_BUCKET_ID = 2
        const val FAVORITE_ALBUM_BUCKET_ID = 3
        const val RECYCLER_ALBUM_BUCKET_ID = 4
        const val OTHER_ALBUM_BUCKET_ID = 5
        const val RECENT_BUCKET_ID = 6
        const val GALLERY3_CREATE_ALBUM_ID = 7
        const val GALLERY_PRIVATE_ALBUM_ID = 8
        const val GALLERY4_MORE_ALBUM_ID = 16
        const val CLEAN_ALBUM_ID = 18    //手机清理bucked id
        const val GALLERY_ORGANIZE_ALBUM_ID = 19
        /**
         * getLocalizedName compares path with this to give the storage root album its resource
         * title.
         */
        const val SDCARD_PATH = "/storage/emulated/0"
        @JvmField
        val CREATOR = AlbumParcelCreator()
    }
}
