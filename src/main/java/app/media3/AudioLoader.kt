/*
 * Reads the audio rows of external MediaStore storage into a list of AudioInfo, one entry per row
 * that converts without error. A missing resolver or a null cursor yields an empty list, and the
 * two map factories just return new empty mutable maps.
 */
package app.media3

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.provider.MediaStore
import com.quavitia.tools.file.share.data.AudioInfo
import com.quavitia.tools.file.share.helper.closeQuietly

object AudioLoader {

    @SuppressLint("Recycle")
    fun loadAudios(context: Context): List<AudioInfo> {
        val resolver: ContentResolver = context.contentResolver ?: return ArrayList()
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        // No selection and no sort order, so every audio row comes back in the provider's default
        // order.
        val cursor = resolver.query(
            uri,
            AudioInfo.projection,
            null,
            null,
            null
        ) ?: return ArrayList()

        var current: AudioInfo?
        val songs = ArrayList<AudioInfo>()
        try {
            if (cursor.moveToFirst()) {
                do {
                    try {
                        current = AudioInfo.fromCursor(cursor)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        current = null // 如果出错，设置为null，避免使用上一个有效的值
                    }

                    if (current != null) {
                        songs.add(current)
                    }

                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on both normal end and exception, so rows gathered before a failure are still
            // returned.
            cursor.closeQuietly()
        }
        return songs
    }


    fun createIndexMap(): MutableMap<Int, String> {
        return mutableMapOf()
    }

    fun createNameMap(): MutableMap<Int, String> {
        return mutableMapOf()
    }

}
