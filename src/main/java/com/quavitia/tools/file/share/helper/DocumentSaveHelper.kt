/*
 * Saves incoming transferred items into shared storage by registering them with MediaStore, and
 * falls back to app-specific "temporary" folders when isStorageAvailable() is false.
 * saveTransferData picks a collection and folder by MIME category (audio, image, video, otherwise
 * downloads), makes the display name unique, inserts a row, then writes the resulting id, Uri,
 * name and path back into the TransferData through updateTransferData. When isQOrLater() is true,
 * uniqueness is checked against existing rows under the same RELATIVE_PATH; otherwise a real file
 * is created under the public folder's share_file directory and its absolute path goes into DATA.
 * Folder fields are cached in the object, filled once by initAllDirs and guarded by two ready
 * flags. createRingtoneUri reuses the same naming helpers to register a new ringtone entry.
 */
package com.quavitia.tools.file.share.helper

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.annotation.RequiresApi
import com.quavitia.tools.file.share.data.ContactInfo
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.util.log.logInfo
import java.io.File
import net.fenvaro.android.xmlparser.application.AbstractApplication

/**
 * 保存到共享目录
 */
internal object DocumentSaveHelper {

    /**
     * Android 10 及以上时，路径需位于音频类公共目录下
     */
    fun isValidAudioPath(path: String): Boolean {
        // When isQOrLater() is false every path passes. Otherwise this is a plain string prefix
        // test, so callers must pass a relative path: "Music/share_file/a.mp3" passes, while
        // "Download/a.mp3" and an absolute "/storage/emulated/0/Music/a.mp3" both fail.
        return !isQOrLater() ||
                path.startsWith(Environment.DIRECTORY_MUSIC) ||
                path.startsWith(Environment.DIRECTORY_RINGTONES) ||
                path.startsWith(Environment.DIRECTORY_ALARMS) ||
                path.startsWith(Environment.DIRECTORY_NOTIFICATIONS) ||
                path.startsWith(Environment.DIRECTORY_PODCASTS) ||
                path.startsWith(Environment.DIRECTORY_AUDIOBOOKS)
    }

    /**
     * Android 10 及以上时，路径需位于下载或文档目录下
     */
    fun isValidDocumentPath(path: String): Boolean {
        // Same prefix rule as the audio check: "Documents/x.pdf" passes only because it starts
        // with the documents folder name.
        return !isQOrLater() ||
                path.startsWith(Environment.DIRECTORY_DOWNLOADS) ||
                path.startsWith(Environment.DIRECTORY_DOCUMENTS)
    }

    /**
     * Android 10 及以上时，路径需位于图片或相机目录下
     */
    fun isValidImagePath(path: String): Boolean {
        // Same prefix rule; camera images under the DCIM folder are accepted as well as Pictures.
        return !isQOrLater() ||
                path.startsWith(Environment.DIRECTORY_PICTURES) ||
                path.startsWith(Environment.DIRECTORY_DCIM)
    }

    /**
     * Android 10 及以上时，路径需位于视频或相机目录下
     */
    fun isValidVideoPath(path: String): Boolean {
        // Same prefix rule; videos may sit under Movies or DCIM.
        return !isQOrLater() ||
                path.startsWith(Environment.DIRECTORY_MOVIES) ||
                path.startsWith(Environment.DIRECTORY_DCIM)
    }

    /**
     * Creates the temporary folders on the first call; listOfNotNull drops any field that is still
     * null, so the list can have fewer than four entries.
     */
    fun getTemporaryDirs(ctx: Context): List<File> {
        createTempDirs(ctx)
        return listOfNotNull(downloadTempDir, musicTempDir, pictureTempDir, movieTempDir)
    }

    /**
     * 获取本地保存路径
     *
     */
    private fun saveToTempDir(
        transferData: TransferData,
        mimeType: String,
        displayName: String
    ): Pair<String, File> {
        // The first matching category wins, checked in the order audio, image, video; anything
        // else goes to the download temporary folder.
        val dir = when {
            mimeType.isAudio() -> {
                musicTempDir
            }

            mimeType.isImage() -> {
                pictureTempDir
            }

            mimeType.isVideo() -> {
                movieTempDir
            }

            else -> {
                downloadTempDir
            }
        }

        return dir?.let {
            val dNameFs = createUniqueFile(it, displayName)
            updateTransferData(
                transferData,
                mediaId = 0, // 当前资源为空
                fileUri = Uri.fromFile(dNameFs.second),
                displayName = dNameFs.first,
                path = dNameFs.second.absolutePath,
                true
            )
            dNameFs
        } ?: ("" to File(""))
    }

    /**
     * The API 29 items used below (MediaStore.Downloads, RELATIVE_PATH, resolveUniqueName) are
     * reached only inside the isQOrLater() branch, which lint does not treat as a version check.
     */
    @SuppressLint("NewApi")
    fun saveTransferData(ctx: Context, transferData: TransferData) {
        // Only logs here; each branch below checks storage again and does the actual fallback.
        if (!ctx.isStorageAvailable()) {
            logMessage("getSavePath storage unavailable, using temporary directory")
        }

        val displayName = transferData.displayName

        // 根据文件后缀找文件类型MIME
        var mimeType = transferData.mimeType
        // values start from the item's own columns; every later put with the same key overrides
        // them.
        var values = transferData.toContentValues()
        // 1. 使用Android自带库 转换
        val mineMap = MimeTypeMap.getSingleton()
        // The type is replaced only when MimeTypeMap does not know it. An unknown audio type first
        // becomes "audio/mpeg", which is handed to getMimeTypeFromName together with the display
        // name, and the result is written into values.
        if (!mineMap.hasMimeType(mimeType)) { // 如果出现有的mimeType 不在库中

            if (mimeType.isAudio()) {
                mimeType = "audio/mpeg"
            }
            // 根据文件名，后缀，找mime type
            mimeType = displayName.getMimeTypeFromName(mimeType)
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        }
        logMessage("getSavePath lastPath = ${transferData.path.resolveStoragePath().trimPathSegment(displayName)}, displayName = $displayName, $mimeType， ${
            formatDateTimeFromSeconds(transferData.lastModified.toLong())
        }")

        // Must run before saveToTempDir, because the temporary folder fields stay null until
        // createTempDirs has run.
        initAllDirs(ctx)
        // 需存储适配
        if (isQOrLater()) {
            logMessage("getSavePath buildQ")
            if (!ctx.isStorageAvailable()) {
                logMessage("getSavePath !hasStorage")
                saveToTempDir(transferData, mimeType, displayName)
                return
            }

            logMessage("getSavePath contentResolver insert")
            // Non-media types use the Downloads collection, which exists only from API 29, so this
            // table choice is valid only in this branch.
            val uri = when {
                mimeType.isAudio() -> {
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }

                mimeType.isVideo() -> {
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }

                mimeType.isImage() -> {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }

                else -> {
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI
                }
            }
            logMessage("getSavePath uri = $uri")
            var relativePath = if (mimeType.isAudio()) {
                Environment.DIRECTORY_MUSIC
            } else if (mimeType.isImage()) {
                Environment.DIRECTORY_PICTURES
            } else if (mimeType.isVideo()) {
                Environment.DIRECTORY_MOVIES
            } else {

                Environment.DIRECTORY_DOWNLOADS
            }
            // For example, an image ends up with "Pictures/share_file/". The same string is used
            // both for the equality query in resolveUniqueName and for the inserted row, so the
            // two must match exactly for duplicate names to be found.
            relativePath = "$relativePath/share_file/"

            logMessage("getSavePath relativePath = $relativePath")
            // The name is chosen by querying existing rows before the insert, so "a.jpg" may
            // become "a(0).jpg".
            val name: String = ctx.resolveUniqueName(uri, relativePath, displayName)

            logMessage("getSavePath name = $name, mimeType = $mimeType")

            // Any exception from insert yields null; transferData is then not updated, so the
            // caller still sees its original fields.
            val insertUri = try {
                ctx.contentResolver.run {
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                    values.put(MediaStore.MediaColumns.SIZE, transferData.size)
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)

                    values.put(
                        MediaStore.MediaColumns.DATE_MODIFIED,
                        transferData.lastModified
                    )

                    insert(uri, values)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Here path holds the relative folder rather than an absolute path, temporary is
            // false, and mediaId is parsed from the last segment of the returned Uri.
            insertUri?.run {
                updateTransferData(
                    transferData,
                    mediaId = ContentUris.parseId(insertUri),
                    fileUri = insertUri,
                    displayName = name,
                    path = relativePath,
                    false
                )
            }
        } else {
            // 低版本
            if (!ctx.isStorageAvailable()) {
                logMessage("getSavePath below 10 , !ctx.hasStorage(")
                saveToTempDir(transferData, mimeType, displayName)
                return
            }
            // /storage/emulated/0/Music/
            val savePath = if (mimeType.isAudio()) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)

            } else if (mimeType.isVideo()) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
            } else if (mimeType.isImage()) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            } else {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            }
            // The result is treated as a nullable path string; null means the share_file folder
            // could not be used and nothing is saved.
            val lastPath = File(
                savePath,
                "share_file"
            ).absolutePath.getOrCreateDir()

            // 打印 外部存储路径
            // 获取外部存储路径
            @Suppress("DEPRECATION") val dirs = ctx.externalMediaDirs
            if (dirs.size > 1) {
                Log.d("janedoe", "SD:${dirs[1].path}")
            }
            val tempDir: File? = if (lastPath == null) {
                logMessage("getSavePath below 10 , lastPath.createDir error")
                null
            } else {
                logMessage("getSavePath below 10 , tempDirPath = $lastPath")
                @Suppress("DEPRECATION") val sdPath = Environment.getExternalStorageDirectory().absolutePath
                // The folder is accepted only if it lies under the external storage root;
                // otherwise tempDir is null, no file or row is created, and transferData is
                // untouched.
                if (lastPath.startsWith(sdPath)) {
                    lastPath
                } else {
                    logMessage("getSavePath below 10 , error")
                    null
                }
            }
            tempDir?.let {
                // The file is created on disk first so that DATA points at an existing file whose
                // name is already unique in that folder.
                val dNameFs = createUniqueFile(it, displayName)
                logMessage("getSavePath below 10, createNewF ${dNameFs.second.absolutePath}, mimeType = $mimeType")
                val uri = ctx.contentResolver.run {

                    val table = when {
                        mimeType.isAudio() -> {
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        }

                        mimeType.isVideo() -> {
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        }

                        mimeType.isImage() -> {
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        }

                        else -> {
                            // Before API 29 there is no Downloads collection, so other types are
                            // registered in the generic external Files table.
                            MediaStore.Files.getContentUri("external")
                        }
                    }
                    logMessage("getSavePath uri = $table")

                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, dNameFs.first)
                    values.put(MediaStore.MediaColumns.SIZE, transferData.size)
                    values.put(MediaStore.MediaColumns.DATA, dNameFs.second.absolutePath)

                    values.put(
                        MediaStore.MediaColumns.DATE_MODIFIED,
                        transferData.lastModified
                    )

                    insert(table, values)
                }
                // A failed insert deletes the empty file just created, so no unregistered file is
                // left in the share folder.
                if (uri == null) {
                    logMessage("getSavePath uri = null ，insert error")
                    dNameFs.second.delete()
                } else {
                    updateTransferData(
                        transferData,
                        mediaId = ContentUris.parseId(uri),
                        fileUri = uri,
                        displayName = dNameFs.first,
                        path = dNameFs.second.absolutePath,
                        false
                    )
                }
            }
        }
    }

    private fun logMessage(msg: String) {
        logInfo(msg)
    }

    /**
     * 去掉空白段，末段与文件名相同时去掉末段，再以 / 拼接
     */
    private fun String.trimPathSegment(name: String): String {
        // Used only for the log line. Example: "/a//b/c.txt" with name "c.txt" gives segments [a,
        // b, c.txt], the last one is dropped, and the result is "/a/b"; an empty input gives "".
        val segments = split("/").filter { !it.isBlank() }
        return segments.take(if (segments.lastOrNull() == name) segments.size - 1 else segments.size)
            .fold("") { acc, segment -> "$acc/$segment" }
    }

    @SuppressLint("Recycle")
    @RequiresApi(29)
    private fun Context.resolveUniqueName(uri: Uri, path: String, name: String): String {
        var ret: String
        // Collects the display names of rows in this collection that have exactly this
        // RELATIVE_PATH; a null cursor makes listPath null, and the loop below then keeps the name
        // unchanged.
        val listPath = contentResolver.query(
            uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME),
            "${MediaStore.MediaColumns.RELATIVE_PATH} = ?",
            arrayOf(path),
            null
        )?.let {
            ArrayList<String>().apply {
                try {
                    if (it.moveToFirst()) {
                        do {
                            val displayName = it.getString(it.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
                            // Rows with a null display name are skipped; a failure while reading
                            // keeps the names read so far, and the cursor is closed in every case.
                            displayName?.let { add(it) }
                        } while (it.moveToNext())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    it.closeQuietly()
                }
            }
        }

        var cnt = 0
        // Splits at the first dot: "song.remix.mp3" gives namePart "song" and suffix ".remix.mp3",
        // so a clash yields "song(0).remix.mp3". A leading dot, as in ".nomedia", gives index 0,
        // so the whole name is treated as namePart.
        val dotIndex = name.indexOf('.')
        val namePart: String
        val suffix: String

        if (dotIndex > 0) {
            namePart = name.substring(0, dotIndex)
            ret = name.substring(dotIndex)
            suffix = ret
        } else {
            namePart = name
            ret = ""
            suffix = ""
        }
        ret = namePart + suffix

        // The original name is tried first, then "name(0)", "name(1)", and so on. Example: with
        // a.jpg and a(0).jpg present, the loop stops at a(1).jpg.
        while (listPath != null && listPath.contains(ret)) {
            ret = "$namePart($cnt)$suffix"
            cnt++
        }
        return ret
    }

    /**
     * Only the last path component of displayName is kept, and it is split at the first dot as in
     * resolveUniqueName. createNewFile returns false only when the file already exists, so each
     * loop step reserves a new name on disk. If dir itself is missing, createNewFile throws an
     * IOException, which leaves this method instead of looping.
     */
    private fun createUniqueFile(dir: File, displayName: String): Pair<String, File> {
        var fName: String
        // 只取文件名部分，不含目录
        val baseName = File(displayName).name
        // 去除后缀
        val dotIndex = baseName.indexOf('.')
        val namePart: String
        val suffix: String
        if (dotIndex > 0) {
            namePart = baseName.substring(0, dotIndex)
            suffix = baseName.substring(dotIndex)
        } else {
            namePart = baseName
            suffix = ""
        }
        var cnt = 0
        fName = namePart + suffix
        var file = File(dir, fName)
        while (!file.createNewFile()) {
            logMessage("getSavePath File exists ${file.absolutePath}")
            fName = "$namePart($cnt)$suffix"
            file = File(dir, fName)
            cnt++
        }
        logMessage("getSavePath File true ${file.absolutePath}")

        return fName to file
    }

    /**
     * Writes the save result back into the caller's object. thumbnailUri defaults to fileUri, but
     * ContactInfo instances keep their own thumbnail. Every caller passes temporary by position.
     */
    private fun updateTransferData(
        transferData: TransferData,
        mediaId: Long,
        fileUri: Uri,
        displayName: String,
        path: String,
        temporary: Boolean = false,
        thumbnailUri: Uri? = fileUri
    ) {
        transferData.apply {
            this.mediaId = mediaId
            this.fileUri = fileUri
            this.displayName = displayName
            this.path = path
            if (this !is ContactInfo){
                this.thumbnailUri = thumbnailUri
            }
            this.temporary = temporary
        }
    }

    fun createRingtoneUri(songName1: String, mimeType: String): Uri? {
        // Uses the application context from AbstractApplication, so this can be called without a
        // Context.
        val ctx = AbstractApplication.getApplication()
        var ringName = songName1
        val hasStorage = ctx.isStorageAvailable()
        if (!hasStorage) {
            logInfo("createAudio4RingTone ???")
            return null
        }

        // An empty name falls back to "ringtone.mp3", so a name always exists for the uniqueness
        // check.
        if (ringName.isEmpty()) {
            logInfo("createAudio4RingTone songName = null ??")
            ringName = "ringtone.mp3"
        }

        val audioCollection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        // Only a MediaStore row is created here (plus an empty file before API 29); no audio bytes
        // are written. Insert can return null, and null is then returned to the caller.
        val fileUri: Uri? = if (isQOrLater()) {
            val displayName: String =
                ctx.resolveUniqueName(audioCollection, "${Environment.DIRECTORY_RINGTONES}/", ringName)
            logInfo("createAudio4RingTone createDisplayName4Q songName = $displayName")

            val newSongDetails = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES)
                put(MediaStore.Audio.Media.MIME_TYPE, mimeType)
            }
            ctx.contentResolver.insert(audioCollection, newSongDetails)
        } else {
            val ringtoneDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES)
            val tempDir = ringtoneDir
            // Before API 29 the name is made unique by creating the file directly in the public
            // Ringtones folder, and that path goes into DATA.
            val dNameFs = createUniqueFile(tempDir, ringName)

            logInfo("createAudio4RingTone createNewF songName = ${dNameFs.first}")
            val newSongDetails = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, dNameFs.first)
                put(MediaStore.Audio.Media.DATA, dNameFs.second.absolutePath)
                put(MediaStore.Audio.Media.MIME_TYPE, mimeType)
            }
            ctx.contentResolver.insert(audioCollection, newSongDetails)
        }
        return fileUri
    }

    /**
     * Exceptions are swallowed. A throw part-way leaves its ready flag false, so the next call
     * retries, though some fields may already be set.
     */
    fun initAllDirs(ctx: Context) {
        try {
            createTempDirs(ctx)
            createShareDirs(ctx)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When isQOrLater() is true, each type gets "temporary" inside the app-specific external
     * folder for that type; otherwise all four fields point at the same filesDir/temporary. The
     * flag is set only after all four are assigned.
     */
    private fun createTempDirs(ctx: Context) {
        if (!tempDirsReady) {
            val movie = File(
                if (isQOrLater()) ctx.getExternalFilesDir(Environment.DIRECTORY_MOVIES) else ctx.filesDir,
                "temporary"
            ).apply {
                mkdirs()
            }
            movieTempDir = movie

            val download = File(
                if (isQOrLater()) ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) else ctx.filesDir,
                "temporary"
            ).apply {
                mkdirs()
            }
            downloadTempDir = download
            val picture = File(
                if (isQOrLater()) ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES) else ctx.filesDir,
                "temporary"
            ).apply {
                mkdirs()
            }
            pictureTempDir = picture
            val music = File(
                if (isQOrLater()) ctx.getExternalFilesDir(Environment.DIRECTORY_MUSIC) else ctx.filesDir,
                "temporary"
            ).apply {
                mkdirs()
            }
            musicTempDir = music
            tempDirsReady = true
        }
    }

    /**
     * Runs only when storage is available; otherwise shareDirsReady stays false and the next
     * initAllDirs call tries again. Each public media folder gets a "share" subfolder, which is a
     * different folder from the "share_file" folder that saveTransferData writes to.
     */
    private fun createShareDirs(ctx: Context) {
        if (ctx.isStorageAvailable() && !shareDirsReady) {
            val music = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                "share"
            ).apply {
                if (!exists()) {
                    mkdirs()
                }
            }
            musicShareDir = music
            val picture = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "share"
            ).apply {
                mkdirs()
            }
            pictureShareDir = picture

            val movie = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                "share"
            ).apply {
                mkdirs()
            }
            movieShareDir = movie

            val download = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "share"
            ).apply {
                mkdirs()
            }
            downloadShareDir = download
            shareDirsReady = true
        }
    }

    /**
     * Public "share" folders, set only by createShareDirs.
     */
    private var musicShareDir: File? = null
    private var pictureShareDir: File? = null
    private var movieShareDir: File? = null
    private var downloadShareDir: File? = null

    /**
     * Temporary folders, null until createTempDirs runs; saveToTempDir and getTemporaryDirs read
     * them.
     */
    private var musicTempDir: File? = null
    private var pictureTempDir: File? = null
    private var movieTempDir: File? = null
    private var downloadTempDir: File? = null

    /**
     * Once a flag is true the matching create method does nothing, so each set of folders is
     * resolved at most once per process.
     */
    private var tempDirsReady: Boolean = false
    private var shareDirsReady: Boolean = false
}
