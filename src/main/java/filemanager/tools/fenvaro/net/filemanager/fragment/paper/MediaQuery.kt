/*
 * Holds the MediaStore column list and selection clauses used to find documents, archives and APK
 * files. Seven columns are listed, and on Android 10 or later init appends the relative path
 * column, making eight. The selections are constant SQL WHERE fragments tested against the
 * mime_type and _data columns.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.quavitia.tools.locallan.utilities.isAndroid10OrLater

object MediaQuery {
    /**
     * This returns the same mutable list typed as read-only, so it already includes any column the
     * init block added.
     */
    val projection: List<String>
        get() = PROJECTION
    private val PROJECTION: MutableList<String> = mutableListOf(
        MediaStore.MediaColumns._ID,
        MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.MediaColumns.SIZE,
        MediaStore.MediaColumns.DATE_MODIFIED,
        MediaStore.MediaColumns.MIME_TYPE,
        MediaStore.MediaColumns.TITLE,
        MediaStore.MediaColumns.DATA
    )

    /**
     * A row matches when mime_type equals any one of the listed Word, Excel, PowerPoint, RTF,
     * HTML, XML, plain text or PDF types.
     */
    const val DOCUMENT_SELECTION =
        ("( \n"
                + "            (mime_type = \"application/msword\") or \n"
                + "            (mime_type = \"application/vnd.openxmlformats-officedocument.wordprocessingml.document\") or\n"
                + "            (mime_type = 'application/vnd.ms-excel') or\n"
                + "            (mime_type = 'application/x-excel') or\n"
                + "            (mime_type = 'application/vnd.openxmlformats-officedocument.spreadsheetml.sheet') or\n"
                + "            (mime_type = 'application/vnd.ms-powerpoint') or\n"
                + "            (mime_type = 'application/vnd.openxmlformats-officedocument.presentationml.presentation') or\n"
                + "            (mime_type = 'application/rtf') or\n"
                + "            (mime_type = 'text/html') or\n"
                + "            (mime_type = 'text/xml') or \n"
                + "            (mime_type = 'text/plain') or\n"
                + "            (mime_type = 'application/pdf')\n"
                + "        )")
    /**
     * A row matches on the listed archive mime types, on the generic octet-stream type, or on
     * paths ending in .rar, .cab or .7z through LIKE with a leading wildcard.
     */
    const val ARCHIVE_SELECTION = ("( \n"
            + "            (mime_type = 'application/x-zip-compressed') or \n"
            + "            (mime_type = 'application/zip') or \n"
            + "            (mime_type = 'application/x-rar-compressed') or\n"
            + "            (mime_type = 'application/x-7z-compressed') or\n"
            + "            (mime_type = 'application/octet-stream') or\n"
            + "            (_data like '%.rar') or\n"
            + "            (_data like '%.cab') or\n"
            + "            (_data like '%.7z')\n"
            + "        )")
    const val APK_SELECTION = "_data LIKE '%.apk'"

    init {
        // The relative path column only exists from Android 10 on.
        if (isAndroid10OrLater()) {
            PROJECTION.add(MediaStore.MediaColumns.RELATIVE_PATH)
        }
    }

    /**
     * Queries Uri.EMPTY with no projection or selection and closes the cursor without reading it;
     * the safe call skips a null cursor.
     */
    fun queryMediaStore(ctx: Context) {
        val cursor =
            ctx.contentResolver.query(Uri.EMPTY, null, null, null, "")
        cursor?.close()
    }
}
