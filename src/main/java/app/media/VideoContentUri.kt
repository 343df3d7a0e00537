/*
 * Builds a video content URI by appending a MediaStore row id to the external video collection
 * URI, so id 42 ends with "/42".
 */
package app.media

import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore

/**
 * 获取video的ContentUri [MediaStore.Video.Media.EXTERNAL_CONTENT_URI]
 */
object VideoContentUri {
    fun videoUri(id: Long): Uri {
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
    }
}
