package com.fenvaro.photos.gallery

import android.app.Activity
import android.app.PendingIntent
import android.content.ClipData
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import com.fenvaro.photos.gallery.data.FakeMediaStore
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileNotFoundException

/**
 * Test stand-in for the system's media provider with its confirmation screens: FakeMediaStore's
 * rows, each item's bytes in the file its _data names (a new row gets an id, and a path from
 * RELATIVE_PATH; deleting an item deletes its file); trashed rows are left out of a query unless it
 * asks for them (QUERY_ARG_MATCH_TRASHED), and a "column = ?" selection picks its rows;
 * MediaStore.create{Delete,Trash,Write}Request answer with a PendingIntent and keep what was asked,
 * and [confirm] does what the system does once the user agrees, then answers the app.
 */
class ConfirmingMediaStore : FakeMediaStore() {

    class Request(val method: String, val uris: List<Uri>, val values: ContentValues?)

    private var nextId = 1000L

    override fun onCreate(): Boolean {
        requests.clear()
        return super.onCreate()
    }

    /** A new row gets its id, and its file path from RELATIVE_PATH and DISPLAY_NAME, as MediaStore gives them. */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val row = ContentValues(values)
        if (row.getAsLong(MediaStore.MediaColumns._ID) == null) row.put(MediaStore.MediaColumns._ID, nextId++)
        val folder = row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)
        val name = row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)
        if (row.getAsString(MediaStore.MediaColumns.DATA) == null && folder != null && name != null) {
            val file = File(File(Environment.getExternalStorageDirectory(), folder), name)
            row.put(MediaStore.MediaColumns.DATA, file.path)
            row.put(MediaStore.MediaColumns.BUCKET_ID, file.parent!!.lowercase().hashCode())
            row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.parentFile!!.name)
        }
        return super.insert(uri, row)
    }

    /** An item's bytes are its file. */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val path = rows(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, MediaStore.MATCH_INCLUDE)
            .use { if (it.moveToFirst()) it.getString(0) else null } ?: throw FileNotFoundException(uri.toString())
        val file = File(path).apply { parentFile?.mkdirs() }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }

    /** Deleting an item deletes its file too. */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val path = rows(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, MediaStore.MATCH_INCLUDE)
            .use { if (it.moveToFirst()) it.getString(0) else null }
        val count = super.delete(uri, selection, selectionArgs)
        if (count > 0 && path != null && uri.lastPathSegment?.all { it.isDigit() } == true) File(path).delete()
        return count
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
        val clip = extras?.getParcelable<ClipData>("clip_data")
        val uris = (0 until (clip?.itemCount ?: 0)).map { clip!!.getItemAt(it).uri }
        requests += Request(method, uris, extras?.getParcelable("content_values"))
        val pending = PendingIntent.getActivity(context, requests.size, Intent(method), PendingIntent.FLAG_IMMUTABLE)
        return Bundle().apply { putParcelable("result", pending) }
    }

    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, cancel: CancellationSignal?): Cursor = rows(
        uri, projection, queryArgs?.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
        queryArgs?.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
        queryArgs?.getInt(MediaStore.QUERY_ARG_MATCH_TRASHED, MediaStore.MATCH_EXCLUDE) ?: MediaStore.MATCH_EXCLUDE
    )

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        rows(uri, projection, selection, args, MediaStore.MATCH_EXCLUDE)

    private fun rows(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, match: Int): Cursor {
        val columns = projection ?: arrayOf(MediaStore.MediaColumns._ID)
        // A plain "column = ?" selection is matched; other selections list every row.
        val equals = selection?.let { Regex("""\s*(\w+)\s*=\s*\?\s*""").matchEntire(it) }?.groupValues?.get(1)
        val wanted = args?.firstOrNull()
        val all = super.query(uri, columns + MediaStore.MediaColumns.IS_TRASHED + (equals ?: MediaStore.MediaColumns._ID), null, null, null)
        val out = MatrixCursor(columns)
        all.use {
            while (it.moveToNext()) {
                val trashed = it.getInt(columns.size) == 1
                if (equals != null && it.getString(columns.size + 1) != wanted) continue
                if (match == MediaStore.MATCH_INCLUDE || trashed == (match == MediaStore.MATCH_ONLY)) {
                    out.addRow(columns.indices.map { i ->
                        when (it.getType(i)) {
                            Cursor.FIELD_TYPE_NULL -> null
                            Cursor.FIELD_TYPE_INTEGER -> it.getLong(i)
                            Cursor.FIELD_TYPE_FLOAT -> it.getDouble(i)
                            else -> it.getString(i)
                        }
                    })
                }
            }
        }
        return out
    }

    companion object {
        val requests = mutableListOf<Request>()

        /**
         * The user agrees to the last request [activity] sent: its rows are deleted, trashed or
         * untrashed as asked (a write request changes nothing), watchers are told, and the activity
         * gets RESULT_OK under the code it asked with.
         */
        fun confirm(activity: ComponentActivity) {
            val request = requests.last()
            val resolver = activity.contentResolver
            for (uri in request.uris) {
                when (request.method) {
                    "create_delete_request" -> resolver.delete(uri, null, null)
                    // As MediaStore does, a trashed item expires 30 days on (in seconds).
                    "create_trash_request" -> resolver.update(uri, ContentValues(request.values).apply {
                        if (getAsInteger(MediaStore.MediaColumns.IS_TRASHED) == 1) put(MediaStore.MediaColumns.DATE_EXPIRES, System.currentTimeMillis() / 1000 + 30 * 86_400)
                    }, null, null)
                }
                resolver.notifyChange(uri, null)
            }
            val code = shadowOf(activity).lastIntentSenderRequest.requestCode
            val onResult = Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            onResult.isAccessible = true
            onResult.invoke(activity, code, Activity.RESULT_OK, null)
        }
    }
}
