package com.fenvaro.videostore

import android.app.PendingIntent
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import org.robolectric.Shadows.shadowOf

/** Test stand-in for the MediaStore video and audio tables: rows the test puts in, files they point at. */
class FakeMediaStore : ContentProvider() {
    companion object {
        val rows = mutableListOf<Map<String, Any?>>()
        val audioRows = mutableListOf<Map<String, Any?>>()
        /** The extras of the last delete/write request the code asked MediaStore for. */
        var lastRequest: Bundle? = null

        fun video(id: Long, file: File, dateTaken: Long = System.currentTimeMillis()) = mapOf(
            MediaStore.Video.Media._ID to id,
            MediaStore.Video.Media.DATA to file.path,
            MediaStore.Video.Media.DISPLAY_NAME to file.name,
            MediaStore.Video.Media.TITLE to file.nameWithoutExtension,
            MediaStore.Video.Media.SIZE to file.length(),
            MediaStore.Video.Media.DURATION to 5000L,
            MediaStore.Video.Media.WIDTH to 640,
            MediaStore.Video.Media.HEIGHT to 360,
            MediaStore.Video.Media.MIME_TYPE to "video/mp4",
            MediaStore.Video.Media.DATE_TAKEN to dateTaken,
            MediaStore.Video.Media.DATE_ADDED to dateTaken / 1000,
            MediaStore.Video.Media.DATE_MODIFIED to dateTaken / 1000
        )

        fun audio(id: Long, file: File) = mapOf(
            MediaStore.Audio.Media._ID to id,
            MediaStore.Audio.Media.DATA to file.path,
            MediaStore.Audio.Media.DISPLAY_NAME to file.name,
            MediaStore.Audio.Media.TITLE to file.nameWithoutExtension,
            MediaStore.Audio.Media.SIZE to file.length(),
            MediaStore.Audio.Media.MIME_TYPE to "audio/mpeg",
            MediaStore.Audio.Media.DATE_MODIFIED to file.lastModified() / 1000
        )
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val table = when {
            uri.pathSegments.contains("audio") -> audioRows
            uri.pathSegments.contains("video") -> rows
            else -> emptyList()
        }
        val columns = projection ?: table.firstOrNull()?.keys?.toTypedArray() ?: arrayOf(MediaStore.MediaColumns._ID)
        val cursor = MatrixCursor(columns)
        table.forEach { row -> cursor.addRow(columns.map { row[it] }.toTypedArray()) }
        return cursor
    }

    /** MediaStore.createDeleteRequest/createWriteRequest: the system's confirm screen, as a PendingIntent. */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        lastRequest = extras
        val confirm = PendingIntent.getActivity(context, 0, Intent(method), PendingIntent.FLAG_IMMUTABLE)
        return Bundle().apply { putParcelable("result", confirm) }
    }

    /** Reading a video by its uri opens the file its row points at. */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        val row = rows.firstOrNull { it[MediaStore.Video.Media._ID] == uri.lastPathSegment?.toLongOrNull() } ?: return null
        return ParcelFileDescriptor.open(File(row[MediaStore.Video.Media.DATA] as String), ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun getType(uri: Uri) = "video/mp4"
    /** A new video: its row points at DISPLAY_NAME in RELATIVE_PATH of the primary storage. */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val dir = File(Environment.getExternalStorageDirectory(), values!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        val file = File(dir.apply { mkdirs() }, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        val id = (rows.maxOfOrNull { it[MediaStore.Video.Media._ID] as Long } ?: 0L) + 1
        rows += video(id, file)
        // Writing to the new uri writes that file; reading it reads the file.
        return ContentUris.withAppendedId(uri, id).also {
            shadowOf(context!!.contentResolver).registerOutputStreamSupplier(it) { FileOutputStream(file) }
            shadowOf(context!!.contentResolver).registerInputStreamSupplier(it) { file.inputStream() }
        }
    }
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    /** A rename: the row of the URI's id takes the new values. */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
        val id = uri.lastPathSegment?.toLongOrNull() ?: return 0
        val index = rows.indexOfFirst { it[MediaStore.Video.Media._ID] == id }
        if (index < 0 || values == null) return 0
        rows[index] = rows[index] + values.keySet().associateWith { values.get(it) }
        return 1
    }
}
