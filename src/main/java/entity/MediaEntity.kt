package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A renderer that was connected once (the cast device search lists these as known devices).
 */
@Entity(tableName = "cast_device")
data class MediaEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val friendlyName: String?,
    val serialNumber: String?,
    val udn: String?
)
