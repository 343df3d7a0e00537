/*
 * Looks up one video or audio entry in MediaStore's external collection by exact file path and
 * wraps it in a MediaBean. Each lookup runs one query, reads only the first row and closes the
 * cursor in a finally block. A null cursor returns null. No matching row, or any exception, gives
 * a placeholder bean that holds only the file name and path, with zeroed numbers.
 */
package app.media

import android.content.Context
import android.database.Cursor
import android.provider.BaseColumns
import android.provider.MediaStore
import com.fenvaro.ui.cast.data.bean.MediaBean

object MediaQuery {
    /**
     * Column order matters, since findVideoByPath reads indexes 0, 1 and 2 as id, size and
     * duration.
     */
    private var VIDEO_PROJECTION = arrayOf(
        BaseColumns._ID, MediaStore.Video.VideoColumns.SIZE,
        MediaStore.Video.VideoColumns.DURATION
    )

    /**
     * The path must equal the stored DATA value exactly, and the found row's _ID becomes a video
     * content URI passed as the bean's last argument.
     */
    fun findVideoByPath(context: Context, filePath: String): MediaBean? {
        val where: String = MediaStore.Video.VideoColumns.DATA + "=?"

        var mediaBean: MediaBean? = null
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_PROJECTION, where, arrayOf(filePath), null
            )

            if (cursor == null) {
                return null
            }
            // With no rows, moveToFirst leaves the cursor after the last position, which the next
            // check uses to detect an empty result.
            cursor.moveToFirst()

            mediaBean = if (!cursor.isAfterLast) { // 不为空
                val id = cursor.getLong(0)
                val fileName = getFileName(filePath)
                val size = cursor.getLong(1)
                val duration = cursor.getLong(2)
                val uri = VideoContentUri.videoUri(id)
                MediaBean(fileName, null, filePath, duration, size, 0, uri.toString())
            } else { // 为空
                MediaBean(getFileName(filePath), null, filePath, 0, 0, 0)
            }
        } catch (e: Exception) {
            mediaBean = MediaBean(getFileName(filePath), null, filePath, 0, 0, 0)
        } finally {
            // Also runs on the early null return, where cursor is null and nothing is closed.
            cursor?.close()
        }

        return mediaBean
    }

    /**
     * Indexes 1 to 4 are read as album id, artist, size and duration, while _ID at index 0 is
     * queried but never read.
     */
    private var AUDIO_PROJECTION = arrayOf(
        BaseColumns._ID,
        MediaStore.Audio.AudioColumns.ALBUM_ID,
        MediaStore.Audio.AudioColumns.ARTIST, MediaStore.Audio.AudioColumns.SIZE,
        MediaStore.Audio.AudioColumns.DURATION
    )

    fun findAudioByPath(context: Context, filePath: String): MediaBean? {
        val where: String = MediaStore.Audio.AudioColumns.DATA + "=?"

        var mediaBean: MediaBean? = null
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, AUDIO_PROJECTION, where, arrayOf(filePath), null
            )

            if (cursor == null) {
                return null
            }
            cursor.moveToFirst()

            mediaBean = if (!cursor.isAfterLast) { // 不为空
                val album = cursor.getLong(1)
                var artist = cursor.getString(2)
                val fileName = getFileName(filePath)
                val size = cursor.getLong(3)
                val duration = cursor.getLong(4)
                // A null or empty artist becomes "<unknown>", but the placeholder beans keep a
                // null artist.
                if (artist == null || artist.isEmpty()) {
                    artist = "<unknown>"
                }
                // Unlike the video lookup, no content URI is passed, and the album id fills the
                // sixth argument.
                MediaBean(fileName, artist, filePath, duration, size, album)
            } else { // 为空
                MediaBean(getFileName(filePath), null, filePath, 0, 0, 0)
            }
        } catch (e: Exception) {
            mediaBean = MediaBean(getFileName(filePath), null, filePath, 0, 0, 0)
        } finally {
            cursor?.close()
        }

        return mediaBean
    }
}
