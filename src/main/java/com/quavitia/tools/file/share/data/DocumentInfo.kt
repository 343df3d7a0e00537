/*
 * Models a generic file as a TransferData row in the Room table "document", built from a
 * MediaStore Files or Downloads cursor, from a DocumentsContract cursor, or from JSON.
 * fromMediaCursor reads the path, name, MIME type and size in the form that suits the API level
 * and passes them to createFromCursor, which adds the modified time, media id, content URIs and
 * hash. The hash ORs the media id with a constant chosen by the query URI. summary and icon are
 * set only by fromDocumentsCursor and are not added to the JSON, and isDirectory is always false.
 */
package com.quavitia.tools.file.share.data

import android.annotation.SuppressLint
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quavitia.tools.file.share.helper.isQOrLater
import java.io.File
import org.json.JSONObject

@Entity(
    inheritSuperIndices = true,
    foreignKeys = [],
    tableName = "document",
    indices = []
)
class DocumentInfo(
    mimeType: String,
    displayName: String,
    size: Long = 0L,
    path: String,
    hash: Long = 0L
) : TransferData(mimeType, displayName, size, path, hash) {

    /**
     * 文档
     */
    @ColumnInfo(name = DocumentsContract.Document.COLUMN_DOCUMENT_ID)
    @PrimaryKey(autoGenerate = true)
    var documentId: Long = 0L
    /**
     * Set only from COLUMN_SUMMARY in fromDocumentsCursor; it stays null for media and JSON rows.
     */
    var summary: String? = null
    /**
     * Icon resource id from COLUMN_ICON in fromDocumentsCursor; it stays null for media and JSON
     * rows.
     */
    var icon: Int? = null

    /**
     * Adds no keys, so fromJson can restore only the base fields and the hash.
     */
    override fun toJson(): JSONObject {
        return super.toJson()
    }

    /**
     * Always false, whatever the MIME type or path.
     */
    val isDirectory: Boolean
        get() {
            return false
        }

    companion object {
        val FLAGS: Int = 1612861120

        /**
         * The DocumentsContract column set; fromDocumentsCursor reads the document id, MIME type,
         * display name, summary, icon and size from a row with these columns.
         */
        val columns = arrayOf(
            DocumentsContract.Document.COLUMN_DOCUMENT_ID,
            DocumentsContract.Document.COLUMN_MIME_TYPE,
            DocumentsContract.Document.COLUMN_DISPLAY_NAME,
            DocumentsContract.Document.COLUMN_SUMMARY,
            DocumentsContract.Document.COLUMN_LAST_MODIFIED,
            DocumentsContract.Document.COLUMN_FLAGS,
            DocumentsContract.Document.COLUMN_ICON,
            DocumentsContract.Document.COLUMN_SIZE
        )

        /**
         * Adds no columns to the base projection, yet the cursor must still contain every column
         * that fromMediaCursor and createFromCursor read.
         */
        val projection: Array<String> =
            TransferData.baseProjection.toMutableList().toTypedArray()

        /**
         * Expects the cursor to be positioned on a row. uri must be the collection the row came
         * from, because the row id is appended to it to build fileUri and thumbnailUri.
         */
        @SuppressLint("Range")
        fun createFromCursor(
            cursor: Cursor,
            uri: Uri,
            displayName: String,
            path: String,
            mimeType: String,
            size: Long
        ): DocumentInfo {
            val document = DocumentInfo(
                mimeType = mimeType,
                displayName = displayName,
                size = size,
                path = path
            )
            document.lastModified =
                cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED))
            val id = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID))
            document.mediaId = id
            val resDocumentUri = ContentUris.withAppendedId(uri, id)
            document.fileUri = resDocumentUri
            document.thumbnailUri = resDocumentUri
            document.path = path
            // The Downloads collection, which is only compared on Q and later, gets the second
            // constant, while the external Files URI and any other URI get the first. Before Q the
            // comparison is against Uri.EMPTY.
            val baseHash = if (uri == MediaStore.Files.getContentUri("external")) {
                9007199254740992L
            } else if (uri == if (isQOrLater()) MediaStore.Downloads.EXTERNAL_CONTENT_URI else Uri.EMPTY) {
                144115188075855872L
            } else {
                9007199254740992L
            }
            // For example, id 7 from Downloads gives 144115188075855872 or 7 = 144115188075855879,
            // because the id's bits do not overlap the constant.
            document.hash = document.mediaId or baseHash
            return document
        }

        /**
         * Reads a DocumentsContract row. mediaId is taken from the document id after the colon, so
         * "image:42" gives 42, while an id with no colon or a non-numeric part is caught and gives
         * 0.
         */
        @Deprecated("暂不适配 DocumentsContract")
        fun fromDocumentsCursor(c: Cursor): DocumentInfo {
            val mimeType =
                c.getString(c.getColumnIndex(DocumentsContract.Document.COLUMN_MIME_TYPE))
            val name =
                c.getString(c.getColumnIndex(DocumentsContract.Document.COLUMN_DISPLAY_NAME))
            val size =
                c.getLong(c.getColumnIndex(DocumentsContract.Document.COLUMN_SIZE))
            val document = DocumentInfo(
                mimeType = mimeType,
                displayName = name,
                size = size,
                path = ""
            )
            val documentId: String? =
                c.getString(c.getColumnIndex(DocumentsContract.Document.COLUMN_DOCUMENT_ID))
            // The media id is the part after ':' in the document id
            val mediaId: Long? = documentId?.let {
                try {
                    it.split(":")[1].toLong()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            document.mediaId = mediaId ?: 0L
            // The hash comes from the hashCode of the document id string rather than from the
            // media id, so rows with the same document id share a hash. A null id hashes the empty
            // string.
            document.hash = (documentId ?: "").hashCode().toLong() or 0x100000000000000L
            document.icon =
                c.getInt(c.getColumnIndex(DocumentsContract.Document.COLUMN_ICON))
            document.summary =
                c.getString(c.getColumnIndex(DocumentsContract.Document.COLUMN_SUMMARY))
            return document
        }

        fun fromMediaCursor(
            it: Cursor,
            contentUri: Uri = MediaStore.Files.getContentUri("external"),
        ): DocumentInfo {
            // Q and later use RELATIVE_PATH as the path and the DISPLAY_NAME column as the name;
            // earlier versions use the full DATA path.
            val path = if (isQOrLater()) {
                it.getString(it.getColumnIndex(MediaStore.Files.FileColumns.RELATIVE_PATH))
            } else {
                it.getString(it.getColumnIndex(MediaStore.Files.FileColumns.DATA))
            }
            val name = if (isQOrLater()) {
                it.getString(it.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME))
            } else {
                // Takes the text after the last separator, so "/sdcard/Download/a.pdf" gives
                // "a.pdf". With no separator, lastIndexOf returns -1 and the whole path is kept.
                path.substring(path.lastIndexOf(File.separator) + 1, path.length)
            }
            val mimeType =
                it.getString(it.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE))
            val size = it.getLong(it.getColumnIndex(MediaStore.Files.FileColumns.SIZE))
            return createFromCursor(
                cursor = it,
                uri = contentUri,
                displayName = name,
                path = path,
                mimeType = mimeType,
                size = size
            )
        }

        /**
         * Needs all five keys; a missing key throws JSONException. mediaId, the URIs, summary and
         * icon are not set here.
         */
        fun fromJson(json: JSONObject): DocumentInfo {
            return DocumentInfo(
                mimeType = json.getString("mimeType"),
                displayName = json.getString("displayName"),
                size = json.getLong("size"),
                path = json.getString("path"),
                hash = json.getLong("hash")
            )
        }
    }


}
