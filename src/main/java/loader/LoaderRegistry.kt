package loader

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.quavitia.tools.file.share.data.VideoInfo
import com.quavitia.tools.folder.CursorMapper

/**
 * Where the share part gets its video reader: the columns it reads from the video table and the
 * VideoInfo it makes of one row.
 */
object LoaderRegistry {

    class VideoLoader {
        /** RELATIVE_PATH exists only from Q; before, the path is the absolute DATA path. */
        val projection: Array<String> = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.DURATION,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.MediaColumns.RELATIVE_PATH
            else MediaStore.MediaColumns.DATA
        )

        fun fromCursor(c: Cursor): VideoInfo {
            val id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
            val path = c.getString(c.getColumnIndexOrThrow(projection[6])) ?: ""
            val name = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME))
                ?: path.substringAfterLast('/')
            val video = VideoInfo(
                c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE)) ?: "video/*",
                name,
                c.getLong(c.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)),
                path,
                c.getLong(c.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
            )
            video.mediaId = id
            video.lastModified = c.getLong(c.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED))
            val uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
            video.fileUri = uri
            video.thumbnailUri = uri
            // The media id with the video flag bit, as the share database stores videos.
            video.hash = id or 0x4000000000000L
            return video
        }
    }

    private val loader = VideoLoader()

    @JvmStatic
    fun getLoader(): VideoLoader = loader

    @JvmStatic
    fun getProjection(): Array<String> = loader.projection

    @JvmStatic
    fun createMapper(): CursorMapper<VideoInfo> = object : CursorMapper<VideoInfo>() {
        override fun getColumnNames(): Array<String> = loader.projection

        override fun mapRow(cursor: Cursor, uri: Uri?): VideoInfo = loader.fromCursor(cursor)
    }
}
