package filemanager.tools.fenvaro.net.filemanager

import android.app.Activity
import android.app.PendingIntent
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaScannerConnection
import java.io.File
import java.io.FileNotFoundException
import java.io.RandomAccessFile
import javax.imageio.ImageIO

/**
 * Test stand-in for the system's media provider (MediaStore), for the tests and the run command alike.
 * As MediaStore does, it keeps one "files" table (SQLite) that the images, video and audio collections
 * view by media_type, and indexes the files under the primary volume: all of them when the app first
 * reads it, then each path the app asks the system to scan (MediaScannerConnection.scanFile). A row is
 * computed from its file: name, size, dates, mime type, an image's width and height, an MP4's
 * duration and size, an MP3's duration; a file in a hidden folder is no media. Inserts (values given
 * win), updates and deletes (the file goes too) work as MediaStore's; trashed rows are left out unless
 * a query asks for them. MediaStore.create{Delete,Trash,Write}Request answer with a PendingIntent and
 * are kept in [requests]; [confirm] does what the system does once the user agrees.
 */
class FakeMediaStore : ContentProvider() {

    class Request(val method: String, val uris: List<Uri>, val values: ContentValues?)

    private val db = SQLiteDatabase.create(null)
    private var indexed = false

    override fun onCreate(): Boolean {
        requests.clear()
        val columns = (COLUMNS - setOf("_id", "_data") - FLAGS).joinToString("") { ", $it" }
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE${FLAGS.joinToString("") { ", $it INTEGER DEFAULT 0" }}$columns)")
        // The index numbers its rows from 1000 on, clear of the ids a test gives its own rows.
        db.execSQL("INSERT INTO sqlite_sequence (name, seq) VALUES ('files', 999)")
        return true
    }

    /** Indexes the volume on the first call, then the paths the app asked to have scanned since the last one. */
    @Synchronized
    private fun sync() {
        if (!indexed) {
            indexed = true
            Environment.getExternalStorageDirectory().walkTopDown().drop(1).sortedBy { it.path }.forEach { index(it) }
        }
        val paths = ShadowMediaScannerConnection.getSavedPaths()
        ShadowMediaScannerConnection.reset()
        paths.map(::File).forEach { f -> if (f.isDirectory) f.walkTopDown().forEach(::index) else index(f) }
    }

    private fun index(file: File) {
        if (file.exists()) put(rowOf(file)) else db.delete("files", "_data = ?", arrayOf(file.path))
    }

    /** Puts [row] in the table, over the row of its path if there is one; gives its id. */
    private fun put(row: ContentValues): Long {
        val path = row.getAsString(MediaStore.MediaColumns.DATA)
        if (db.update("files", row, "_data = ?", arrayOf(path)) == 0) db.insertOrThrow("files", null, row)
        return db.rawQuery("SELECT _id, media_type FROM files WHERE _data = ?", arrayOf(path)).use {
            it.moveToFirst()
            streams(it.getLong(0), it.getInt(1))
            it.getLong(0)
        }
    }

    /**
     * Reading or writing an item's uri reads or writes its file. (Through Robolectric's resolver streams:
     * the descriptor openFile gives can't be closed on this JDK.)
     */
    private fun streams(id: Long, type: Int) {
        val resolver = shadowOf(context!!.contentResolver)
        for (collection in listOfNotNull(MediaStore.Files.getContentUri("external"), COLLECTIONS[type])) {
            val uri = ContentUris.withAppendedId(collection, id)
            fun file() = File(rows(uri, arrayOf("_data"), null, null, null, null, MediaStore.MATCH_INCLUDE).use { it.moveToFirst(); it.getString(0) })
            resolver.registerInputStreamSupplier(uri) { file().inputStream() }
            resolver.registerOutputStreamSupplier(uri) { file().apply { parentFile?.mkdirs() }.outputStream() }
        }
    }

    /** The collection a uri names: its media_type condition, and its row for an item uri. */
    private fun where(uri: Uri, selection: String?, args: Array<out String>?): Pair<String?, Array<String>?> {
        val type = TYPES.entries.firstOrNull { it.key in uri.pathSegments }?.value
        val id = uri.lastPathSegment?.toLongOrNull()
        val parts = listOfNotNull(type?.let { "media_type = $it" }, id?.let { "_id = $it" }, selection?.takeIf { it.isNotBlank() }?.let { "($it)" })
        return parts.joinToString(" AND ").ifEmpty { null } to args?.map { it }?.toTypedArray()
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        rows(uri, projection, selection, args, sort, null, MediaStore.MATCH_EXCLUDE)

    override fun query(uri: Uri, projection: Array<out String>?, queryArgs: Bundle?, signal: CancellationSignal?): Cursor {
        val a = queryArgs ?: Bundle()
        val desc = if (a.getInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, -1) == ContentResolver.QUERY_SORT_DIRECTION_DESCENDING) " DESC" else ""
        val sort = a.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER)
            ?: a.getStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS)?.joinToString { it + desc }
        val limit = a.getString(ContentResolver.QUERY_ARG_SQL_LIMIT)
            ?: a.getInt(ContentResolver.QUERY_ARG_LIMIT, -1).takeIf { it >= 0 }?.let { "${a.getInt(ContentResolver.QUERY_ARG_OFFSET, 0)}, $it" }
        return rows(uri, projection, a.getString(ContentResolver.QUERY_ARG_SQL_SELECTION), a.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
            sort, limit, a.getInt(MediaStore.QUERY_ARG_MATCH_TRASHED, MediaStore.MATCH_EXCLUDE))
    }

    private fun rows(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?, limit: String?, trashed: Int): Cursor {
        sync()
        val match = when (trashed) { MediaStore.MATCH_INCLUDE -> null; MediaStore.MATCH_ONLY -> "is_trashed = 1"; else -> "is_trashed = 0" }
        val (where, whereArgs) = where(uri, listOfNotNull(match, selection?.takeIf { it.isNotBlank() }?.let { "($it)" }).joinToString(" AND "), args)
        return db.query("files", projection?.map { it }?.toTypedArray(), where, whereArgs, null, null, sort, limit)
    }

    /** A new row: values given win over those of its file; a RELATIVE_PATH and DISPLAY_NAME give its path. */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        sync()
        val given = ContentValues(values ?: ContentValues())
        val folder = given.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)
        val name = given.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)
        val file = given.getAsString(MediaStore.MediaColumns.DATA)?.let(::File)
            ?: File(File(Environment.getExternalStorageDirectory(), folder.orEmpty()), name ?: "item")
        val row = rowOf(file).apply {
            putAll(given)
            put(MediaStore.MediaColumns.DATA, file.path)
            TYPES.entries.firstOrNull { it.key in uri.pathSegments }?.let { put(MediaStore.Files.FileColumns.MEDIA_TYPE, it.value) }
        }
        return ContentUris.withAppendedId(uri, put(row)).also { changed(it) }
    }

    /** A new display name renames the item's file too, as MediaStore does. */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
        sync()
        val (where, whereArgs) = where(uri, selection, args)
        val name = values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)
        if (name == null || values.containsKey(MediaStore.MediaColumns.DATA)) return db.update("files", values, where, whereArgs).also { if (it > 0) changed(uri) }
        var count = 0
        db.query("files", arrayOf("_id", "_data"), where, whereArgs, null, null, null).use {
            while (it.moveToNext()) {
                val file = File(it.getString(1))
                val to = File(file.parentFile, name)
                if (file.exists()) file.renameTo(to)
                count += db.update("files", ContentValues(values).apply { put(MediaStore.MediaColumns.DATA, to.path) }, "_id = ?", arrayOf(it.getString(0)))
            }
        }
        return count.also { if (it > 0) changed(uri) }
    }

    /** Deleting a row deletes its file too, as MediaStore does. */
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
        sync()
        val (where, whereArgs) = where(uri, selection, args)
        db.query("files", arrayOf("_data"), where, whereArgs, null, null, null).use { while (it.moveToNext()) File(it.getString(0)).takeIf { f -> f.isFile }?.delete() }
        return db.delete("files", where, whereArgs).also { if (it > 0) changed(uri) }
    }

    /** As MediaStore does, the uri's observers hear of every change. */
    private fun changed(uri: Uri) = context!!.contentResolver.notifyChange(uri, null)

    /** An item's bytes are its file. */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val path = rows(uri, arrayOf("_data"), null, null, null, null, MediaStore.MATCH_INCLUDE).use { if (it.moveToFirst()) it.getString(0) else null }
            ?: throw FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(File(path).apply { parentFile?.mkdirs() }, ParcelFileDescriptor.parseMode(mode))
    }

    override fun getType(uri: Uri): String? =
        rows(uri, arrayOf("mime_type"), null, null, null, null, MediaStore.MATCH_INCLUDE).use { if (it.moveToFirst()) it.getString(0) else null }

    /** MediaStore.create{Delete,Trash,Write}Request: the system's confirm screen, as a PendingIntent. */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
        val clip = extras?.getParcelable<ClipData>("clip_data")
        requests += Request(method, (0 until (clip?.itemCount ?: 0)).map { clip!!.getItemAt(it).uri }, extras?.getParcelable("content_values"))
        val pending = PendingIntent.getActivity(context, requests.size, Intent(method), PendingIntent.FLAG_IMMUTABLE)
        return Bundle().apply { putParcelable("result", pending) }
    }

    companion object {
        val requests = mutableListOf<Request>()

        /** The phone's media provider, set up before the app starts. */
        fun setUp(): FakeMediaStore = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)

        /** The uri path segment of each collection, and its media_type. */
        private val TYPES = mapOf("images" to 1, "audio" to 2, "video" to 3)
        private val COLLECTIONS = mapOf(1 to MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2 to MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 3 to MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        private val FLAGS = listOf("media_type", "is_trashed", "is_pending", "is_favorite", "is_music", "orientation")
        /** Every column MediaStore's tables name (the constants of its column interfaces). */
        private val COLUMNS = listOf(MediaStore.Files.FileColumns::class.java, MediaStore.Images.ImageColumns::class.java,
            MediaStore.Video.VideoColumns::class.java, MediaStore.Audio.AudioColumns::class.java)
            .flatMap { c -> c.fields.mapNotNull { it.get(null) as? String } }.filter { it.matches(Regex("\\w+")) }.toSet()
        private val MIME = mapOf(
            "jpg" to "image/jpeg", "jpeg" to "image/jpeg", "png" to "image/png", "gif" to "image/gif", "webp" to "image/webp", "bmp" to "image/bmp",
            "mp4" to "video/mp4", "3gp" to "video/3gpp", "mkv" to "video/x-matroska", "webm" to "video/webm", "avi" to "video/avi", "mov" to "video/quicktime",
            "mp3" to "audio/mpeg", "m4a" to "audio/mp4", "wav" to "audio/x-wav", "ogg" to "audio/ogg", "flac" to "audio/flac", "aac" to "audio/aac",
            "pdf" to "application/pdf", "txt" to "text/plain", "html" to "text/html", "xml" to "text/xml", "doc" to "application/msword",
            "docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "xls" to "application/vnd.ms-excel",
            "xlsx" to "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "ppt" to "application/vnd.ms-powerpoint",
            "pptx" to "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "zip" to "application/zip", "rar" to "application/x-rar-compressed", "7z" to "application/x-7z-compressed",
            "apk" to "application/vnd.android.package-archive"
        )

        /** The row MediaStore's scanner makes of [file]. */
        private fun rowOf(file: File) = ContentValues().apply {
            val mime = if (file.isDirectory) null else MIME[file.extension.lowercase()]
            // As MediaStore's scanner, a file in a hidden folder (a dot name, or one holding .nomedia) is no media.
            val hidden = generateSequence(file.parentFile) { it.parentFile }.any { it.name.startsWith(".") || File(it, ".nomedia").exists() }
            val type = if (hidden) 0 else TYPES[mime?.substringBefore('/')?.let { if (it == "image") "images" else it }] ?: 0
            put("_data", file.path); put("_display_name", file.name); put("title", file.nameWithoutExtension)
            put("relative_path", file.parentFile?.relativeToOrNull(Environment.getExternalStorageDirectory())?.path?.let { if (it.isEmpty()) it else "$it/" })
            put("_size", file.length()); put("date_added", file.lastModified() / 1000); put("date_modified", file.lastModified() / 1000)
            put("mime_type", mime); put("media_type", type); put("volume_name", "external_primary")
            put("bucket_id", file.parent?.lowercase().hashCode()); put("bucket_display_name", file.parentFile?.name)
            if (type == 1 || type == 3) put("datetaken", file.lastModified())
            if (type == 2) put("is_music", 1)
            if (type == 1) runCatching {
                ImageIO.createImageInputStream(file).use { input -> ImageIO.getImageReaders(input).next().run { setInput(input); put("width", getWidth(0)); put("height", getHeight(0)) } }
            }
            if (mime == "video/mp4" || mime == "audio/mp4") mp4(file, this)
            if (mime == "audio/mpeg") mp3Duration(file)?.let { put("duration", it) }
        }

        /** An MP4's duration (movie header) and its picture's size (a track header with one). */
        private fun mp4(file: File, row: ContentValues) = runCatching {
            val bytes = file.takeIf { it.length() < 64 shl 20 }?.readBytes() ?: return@runCatching
            fun box(name: String, from: Int = 0) = String(bytes, Charsets.ISO_8859_1).indexOf(name, from).takeIf { it >= 0 }?.plus(4)
            fun int(at: Int) = (0..3).fold(0L) { v, i -> v shl 8 or (bytes[at + i].toLong() and 0xff) }
            box("mvhd")?.let { at -> val v1 = bytes[at].toInt() == 1; row.put("duration", (if (v1) int(at + 24) shl 32 or int(at + 28) else int(at + 16)) * 1000 / int(at + if (v1) 20 else 12)) }
            var tkhd = box("tkhd")
            while (tkhd != null) {
                val end = tkhd + if (bytes[tkhd].toInt() == 1) 96 else 84
                if (int(end - 8) > 0) { row.put("width", int(end - 8) shr 16); row.put("height", int(end - 4) shr 16); break }
                tkhd = box("tkhd", tkhd)
            }
        }

        /** An MP3's duration, from the bit rate of its first frame (after an ID3 tag). */
        private fun mp3Duration(file: File): Long? = runCatching {
            RandomAccessFile(file, "r").use { f ->
                val head = ByteArray(10).also { f.readFully(it) }
                val start = if (String(head, 0, 3, Charsets.ISO_8859_1) == "ID3") 10L + (head.drop(6).fold(0) { v, b -> v shl 7 or (b.toInt() and 0x7f) }) else 0L
                f.seek(start + 2)
                val kbps = intArrayOf(0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320)[(f.read() shr 4) and 0xf]
                (file.length() - start) * 8 / kbps
            }
        }.getOrNull()

        /**
         * The user agrees to the last request [activity] sent: its rows are deleted, trashed or
         * untrashed as asked (a write request changes nothing), and the activity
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
            }
            val code = shadowOf(activity).lastIntentSenderRequest.requestCode
            val onResult = Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            onResult.isAccessible = true
            onResult.invoke(activity, code, Activity.RESULT_OK, null)
        }
    }
}
