/*
 * Models one audio track as a TransferData row stored in the Room table "audio", adding album,
 * artist and duration to the base fields. Instances come either from a MediaStore cursor queried
 * with projection, through fromCursor, which reads the base columns and hands off to
 * populateFromCursor, or from JSON through fromJson, which mirrors toJson. When albumId is
 * positive, thumbnails are loaded from the album-art content URI, and every other case falls back
 * to the superclass behaviour. bindThumbnail can set albumId to -1, so later thumbnail calls on
 * the same instance skip the album-art path.
 */
package com.quavitia.tools.file.share.data

import android.annotation.SuppressLint
import android.app.Application
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bumptech.glide.Glide
import com.quavitia.tools.file.share.helper.isQOrLater
import java.io.ByteArrayOutputStream
import org.json.JSONObject

/**
 * 音乐媒体库。
 */
@Entity(tableName = "audio", inheritSuperIndices = true)
class AudioInfo(
    mimeType: String,
    displayName: String,
    size: Long,
    path: String
) : TransferData(mimeType, displayName, size, path) {
    /**
     * Room-generated key; leaving it at 0 before insert lets Room assign one.
     */
    @ColumnInfo(name = "audio_id")
    @PrimaryKey(autoGenerate = true)
    var audioId = 0L

    /** 专辑所在行Id **/
    var albumId: Int = 0
    /**
     * Filled from the MediaStore "album" column; it is empty when that value is null or cannot be
     * read.
     */
    var albumName: String = ""

    /** 歌手名 **/
    var artist: String = ""

    /** 歌曲有效时长 **/
    var duration: Int = 0

    /**
     * Adds duration, albumName and artist on top of the superclass keys. fromJson reads these same
     * keys back, but albumId is not written, so a decoded track has no album art.
     */
    override fun toJson(): JSONObject {
        val json = super.toJson()
        json.put("duration", this.duration)
        json.put("albumName", this.albumName)
        json.put("artist", this.artist)
        return json
    }

    /**
     * Uses the key "album" for albumName so the values use the same column name that
     * populateFromCursor reads.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    override fun toContentValues(): ContentValues {
        val values = super.toContentValues()
        isQOrLater()
        values.put("duration", this.duration)
        values.put("album", this.albumName)
        values.put("artist", this.artist)
        return values
    }

    override fun bindThumbnail(iv: ImageView) {
        // Only positive ids are tried; 0 (unset, or from fromJson) and -1 (an earlier failure) go
        // straight to the superclass.
        if (albumId > 0) {
            try {
                Glide.with(iv).load(
                    ContentUris.withAppendedId(
                        Uri.parse("content://media/external/audio/albumart"), albumId.toLong()
                    )
                ).into(iv)
                return
            } catch (e: Exception) {
                e.printStackTrace()
                // Marks the album art as unusable, so later calls on this instance go straight to
                // the superclass.
                albumId = -1
            }
        }
        super.bindThumbnail(iv)
    }

    /**
     * Produces a 64x64 JPEG of the album art at quality 100. It falls back to the superclass when
     * albumId is not positive or when the load throws or yields no bitmap.
     */
    override fun buildThumbnailBytes(ctx: Application): ByteArray? {
        if (albumId > 0) {
            val uri = ContentUris.withAppendedId(
                Uri.parse("content://media/external/audio/albumart"), albumId.toLong()
            )
            val bitmap = try {
                // get() blocks the calling thread until Glide has finished decoding.
                Glide.with(ctx).asBitmap().load(uri).submit(64, 64).get()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (bitmap != null) {
                val output = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
                return output.toByteArray()
            }
        }
        // Also reached when a positive albumId gave no bitmap. Unlike bindThumbnail, albumId is
        // left unchanged here, so the load is tried again on the next call.
        return super.buildThumbnailBytes(ctx)
    }

    companion object {

        /**
         * Base columns plus the four that populateFromCursor reads by name; the cursor must be
         * queried with this projection for the album, artist and duration values to be present.
         */
        @RequiresApi(Build.VERSION_CODES.Q)
        val projection: Array<String> =
            TransferData.baseProjection.toMutableList().apply {
                isQOrLater()
                add("duration")
                add("album")
                add("album_id")
                add("artist")
            }.toTypedArray()

        /**
         * Reads the current row: on Q and later, path is the RELATIVE_PATH folder, and on earlier
         * versions it is the full DATA file path. If reading the display name throws, the name is
         * empty instead of the row failing.
         */
        @SuppressLint("Range")
        fun fromCursor(it: Cursor): AudioInfo {
            return it.run {
                val mimeType = getString(getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE))
                val name = try {
                    getString(getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME))
                } catch (e: Exception) {
                    e.printStackTrace()
                    e.message
                    ""
                }
                val size = getLong(getColumnIndex(MediaStore.Files.FileColumns.SIZE))
                val path = if (isQOrLater()) {
                    getString(getColumnIndex(MediaStore.Files.FileColumns.RELATIVE_PATH))
                } else {
                    getString(getColumnIndex(MediaStore.Files.FileColumns.DATA))
                }
                populateFromCursor(
                    cursor = it,
                    mimeType = mimeType,
                    name = name,
                    size = size,
                    path = path,
                )
            }
        }


        @SuppressLint("Range")
        fun populateFromCursor(
            cursor: Cursor,
            mimeType: String,
            name: String,
            size: Long,
            path: String
        ): AudioInfo {
            val audio = AudioInfo(
                mimeType = mimeType,
                displayName = name,
                size = size,
                path = path
            )
            // The MediaStore row id becomes mediaId and the last segment of fileUri.
            val id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID))
            audio.lastModified =
                cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED))
            audio.albumName = try {
                // A null or unreadable album becomes an empty string rather than aborting the row.
                cursor.getString(cursor.getColumnIndex("album")) ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            audio.albumId = cursor.getInt(cursor.getColumnIndex("album_id"))
            audio.artist = try {
                cursor.getString(cursor.getColumnIndex("artist")) ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            audio.mediaId = id
            val resFileUri =
                ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)
            audio.fileUri = resFileUri
            // The track's own content URI also serves as its thumbnail URI.
            audio.thumbnailUri = resFileUri

            // ORs a fixed bit into the media id. For example, id 5 gives 0x1000000000005, and the
            // id stays readable in the low bits.
            audio.hash = audio.mediaId or 0x1000000000000L
            cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION)
                .let { durationColumn ->
                    if (durationColumn != -1) {
                        audio.duration = cursor.getInt(durationColumn)
                    }
                }
            return audio
        }

        /**
         * Reverses toJson, and every key is required, so a missing key makes getString, getLong or
         * getInt throw JSONException. albumId and audioId stay 0.
         */
        fun fromJson(json: JSONObject): AudioInfo {
            val audio = AudioInfo(
                mimeType = json.getString("mimeType"),
                displayName = json.getString("displayName"),
                size = json.getLong("size"),
                path = json.getString("path"),
            )
            audio.artist = json.getString("artist")
            audio.albumName = json.getString("albumName")
            audio.duration = json.getInt("duration")
            audio.hash = json.getLong("hash")
            return audio
        }
    }
}
