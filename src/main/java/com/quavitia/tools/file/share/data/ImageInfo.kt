/*
 * Builds image entries for the Room "image" table, either from a MediaStore cursor row or from a
 * JSON object. fromCursor reads the mime type, size, display name and a path column that depends
 * on isQOrLater, then hands them to build. build adds the media id, modification time, the two
 * content URIs and the derived hash. fromJson takes the hash straight from the JSON and sets none
 * of the cursor-only fields.
 */
package com.quavitia.tools.file.share.data

import android.content.ContentUris
import android.database.Cursor
import android.provider.MediaStore
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quavitia.tools.file.share.helper.isQOrLater
import org.json.JSONObject

@Entity(tableName = "image",
    inheritSuperIndices = true)
class ImageInfo(mimeType: String, displayName: String, _size: Long, path: String, _hash: Long = 0
) : TransferData(mimeType, displayName, _size, path, _hash) {
    @ColumnInfo(name = "image_id")
    @PrimaryKey(autoGenerate = true)
    var imageId: Long = 0


    companion object {
        /**
         * Computed once when the companion is initialised, and getProjection returns this same
         * array instance on every call, so a caller that edits it changes it for every later
         * caller.
         */
        private val PROJECTION2 = TransferData.baseProjection.toTypedArray()

        fun getProjection(): Array<String> {
            return PROJECTION2
        }

        /**
         * 构造 ImageInfo.
         */
        fun fromCursor(it: Cursor): ImageInfo {
            val mimeType = it.getString(it.getColumnIndex("mime_type"))
            val size = it.getLong(it.getColumnIndex("_size"))
            var title: String? = null
            // If the display name lookup throws, title stays null, and build later falls back to
            // "unknown" or to a name taken from the path.
            try {
                title = it.getString(it.getColumnIndex("_display_name"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // On Q or later this is the relative directory, not a full file path, which is why
            // build's name-from-path fallback runs only before Q.
            val path =
                it.getString(if (isQOrLater()) it.getColumnIndex("relative_path") else it.getColumnIndex(
                    "_data")
                )

            return build(it, mimeType, title, size, path)
        }


        fun build(
            it: Cursor,
            mimeType: String,
            title: String?,
            size: Long,
            path: String
        ): ImageInfo {
            val imageInfo =
                ImageInfo(mimeType, title ?: "unknown", size, path)
            val id = it.getLong(it.getColumnIndex(MediaStore.Files.FileColumns._ID))
            val lastModified =
                it.getLong(it.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED))

            // Media id combined with the image flag bit
            imageInfo.hash = 0x2000000000000L or id
            imageInfo.lastModified = lastModified
            imageInfo.mediaId = id
            // Both URIs point at the same image row, so the thumbnail is loaded from the full
            // image URI.
            imageInfo.fileUri = ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                id
            )
            imageInfo.thumbnailUri = ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                id
            )
            // Before Q the path holds the full file path, so its last segment is the file name:
            // "/sdcard/DCIM/a.jpg" gives "a.jpg". A path without "/" yields the whole string.
            if (title == null && !isQOrLater()) {
                var name = "unknown"
                try {
                    name = path.split("/").last()
                } catch (e: Exception) {
                }
                imageInfo.displayName = name
            }
            return imageInfo
        }


        /**
         * 从json串中解析本地Image.
         * @param json json串
         * @return ImageInfo
         */
        fun fromJson(json: JSONObject): ImageInfo {
            val mimeType = json.getString("mimeType")
            val title = json.getString("displayName")
            val size = json.getLong("size")
            val path = json.getString("path")
            // The hash is used as stored, with no flag bit added here.
            val hash = json.getLong("hash")
            return ImageInfo(mimeType, title, size, path, hash)
        }
    }
}
