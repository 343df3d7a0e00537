/*
 * Room row for the TopAlbum table, keyed by bucket id, storing a path and an add time.
 */
package app.gallery.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "TopAlbum")
class MediaEntity : Comparable<MediaEntity> {
    @ColumnInfo(name = "bucket_id")
    @PrimaryKey
    var bucketId: Long = 0

    @ColumnInfo(name = "_data")
    var path: String? = null

    @ColumnInfo(name = "add_time")
    var addTime: Long = 0

    @Ignore
    constructor(bucketId: Long) {
        this.bucketId = bucketId
    }

    constructor(bucketId: Long, path: String?, addTime: Long) : super() {
        this.bucketId = bucketId
        this.path = path
        this.addTime = addTime
    }

    /**
     * Ordering looks only at bucketId, while equals also needs the same addTime, so two entities
     * can compare as 0 yet not be equal.
     */
    override fun compareTo(other: MediaEntity): Int {
        return bucketId.compareTo(other.bucketId)
    }

    override fun equals(other: Any?): Boolean {
        return other is MediaEntity && bucketId == (other).bucketId && addTime == other.addTime
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals checks, so equal entities share a hash.
        return 31 * bucketId.hashCode() + addTime.hashCode()
    }
}
