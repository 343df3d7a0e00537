package media

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.InputStream
import java.io.OutputStream

/** Copies used when the video store puts restored files back in place. */
object FileCopier {
    /** Copies all of [input] to [output] and closes both; false when an I/O error occurs. */
    fun copy(input: InputStream, output: OutputStream): Boolean {
        return try {
            input.use { src -> output.use { dst -> src.copyTo(dst) } }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Adds the file at [sourcePath] to MediaStore as a video under [relativePath] (with the given
     * values, e.g. its DISPLAY_NAME) and copies its bytes there. Null when the file is missing or
     * the insert or copy fails.
     */
    fun insertVideo(
        resolver: ContentResolver,
        sourcePath: String,
        relativePath: String,
        values: ContentValues
    ): Uri? {
        val source = File(sourcePath)
        if (!source.exists()) return null
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
        val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        val output = resolver.openOutputStream(uri)
        if (output != null && copy(source.inputStream(), output)) return uri
        resolver.delete(uri, null, null)
        return null
    }
}
