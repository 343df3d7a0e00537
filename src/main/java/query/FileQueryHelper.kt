/*
 * Reads every row of MediaStore's external files table that matches the caller's selection, sorted
 * by modification time with the newest first. Each row becomes one DocumentInfo.
 */
package query

import android.content.Context
import android.provider.MediaStore
import com.quavitia.tools.file.share.data.DocumentInfo
import com.quavitia.tools.file.share.helper.closeQuietly

/** The share pickers' file lists: MediaStore files matching a selection, newest first. */
object FileQueryHelper {
    fun queryFiles(context: Context?, selection: String): List<DocumentInfo> {
        // A null context, like a null cursor below, yields an empty list rather than an error.
        context ?: return emptyList()
        val uri = MediaStore.Files.getContentUri("external")
        val cursor = context.contentResolver.query(
            uri, DocumentInfo.projection, selection, null,
            MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
        ) ?: return emptyList()
        val result = ArrayList<DocumentInfo>()
        try {
            while (cursor.moveToNext()) {
                result.add(DocumentInfo.fromMediaCursor(cursor, uri))
            }
        } finally {
            // Runs even when building an entry throws, so the cursor is closed; the exception
            // still propagates.
            cursor.closeQuietly()
        }
        return result
    }
}
