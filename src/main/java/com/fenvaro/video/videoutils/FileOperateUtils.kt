/*
 * Copies video data between content URIs, app-private storage and MediaStore, reports byte
 * progress to a ProgressListener, and reports results to an OperateListener; it also deletes media
 * and refreshes media-scanner records. The FileOperations overrides start work in a new MainScope
 * on IO or Default and pass it to suspend extensions. Those extensions do blocking I/O on
 * Dispatchers.IO and switch to Main before calling the listener. The copy helpers store the
 * streams they are using in object-wide fields, so the cancel and release calls close whichever
 * streams were registered last, and a later copy replaces an earlier copy's registration.
 */
package com.fenvaro.video.videoutils

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import com.fenvaro.video.videoutils.bean.FileBean
import com.fenvaro.video.videoutils.enum_.OperateEnum
import com.fenvaro.video.videoutils.exception.DeleteException

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.StandardCopyOption

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import listener.OperateListener
import listener.ProgressListener
import android.annotation.TargetApi
import android.content.ContentResolver
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import com.fenvaro.video.videoutils.enum_.OperateModeEnum
import java.io.Closeable
import java.io.IOException
import java.io.OutputStream
import java.nio.file.CopyOption
import java.nio.file.StandardOpenOption
import java.util.Objects
import kotlin.io.FileAlreadyExistsException

/**
 * Singleton implementation of FileOperations. All of its mutable fields (stream handles,
 * lastInsertedUri, fileBeans) are shared by every caller in the process.
 */
object FileOperateUtils : FileOperations {
    /**
     * 解密文件
     */
    suspend fun Application.decrypt(
        uri: String,
        progressListener: ProgressListener?,
        displayName: String,
        dateTaken: Long,
        listener: OperateListener?
    ) {
        // Copies the readable content behind the uri string into a new file named VID_ plus the
        // current millisecond time under getVideoDirectory. The output Path is kept outside the
        // try so the catch block can delete a partly written file.
        withContext(Dispatchers.IO) {
            val name = "VID_${System.currentTimeMillis()}"
            var inputStream: InputStream? = null
            var afd: AssetFileDescriptor? = null
            var outputPath: Path? = null
            try {
                // A null descriptor from the resolver ends the coroutine at once, so the listener
                // gets no callback in that case.
                afd = contentResolver.openAssetFileDescriptor(Uri.parse(uri), "r") ?: return@withContext
                //"r" 以只读方式打开文件 ,"w" 以仅写入方式打开文件   "rw" 打开文件以进行读取和写入。如果文件尚不存在，则尝试创建该文件    "rwt" 打开文件以进行读取和写入。输出文件是空的。如果该文件已存在，则将其截断。

                outputPath = Paths.get(getVideoDirectory(this@decrypt) + name)
                if (!Files.exists(outputPath)) {
                    Files.createDirectories(outputPath)
                }
                inputStream = afd.createInputStream()
                // The descriptor length is the expected byte count. It is used both for progress
                // sizing and for the completeness check after the copy.
                val totalTransTimesWrite = afd.length
                // REPLACE_EXISTING makes the helper delete whatever is at outputPath before
                // opening it with CREATE_NEW.
                val writeSize = copyToPathWithOptions(
                    inputStream,
                    outputPath,
                    totalTransTimesWrite,
                    progressListener,
                    StandardCopyOption.REPLACE_EXISTING
                )
                // Both resources are closed here on the success path, and the catch block closes
                // them again for failures; closeQuietly makes a repeated close only print errors.
                closeQuietly(inputStream)
                closeQuietly(afd)
                withContext(Dispatchers.Main) {
                    val fileBean = FileBean().apply {
                        this.uri = outputPath?.let { Uri.fromFile(it.toFile()) }
                    }
                    // The copy counts as complete only if at least one byte was written and the
                    // count reaches the descriptor length. For example, 10,000 of 10,000 bytes
                    // succeeds, but 9,000 of 10,000, or 0 bytes, reports an error with the file
                    // uri attached.
                    if (writeSize > 0 && writeSize >= totalTransTimesWrite) {
                        listener?.onOperateSuccess(OperateEnum.DECRYPT, arrayListOf(fileBean))
                    } else {
                        listener?.onOperateError(OperateEnum.DECRYPT, arrayListOf(fileBean))
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                // Removes the partly written output, then reports the error to the listener.
                outputPath?.let {
                    Files.deleteIfExists(it)
                }
                closeQuietly(inputStream)
                closeQuietly(afd)
                withContext(Dispatchers.Main) {
                    // The error callback gets an empty list here, because after a failure the
                    // output may already be deleted.
                    listener?.onOperateError(OperateEnum.DECRYPT, ArrayList())
                }
            }
        }
    }

    /**
     * 解密文件
     */
    suspend fun Application.decrypt(
        videoPath: String,
        progressListener: ProgressListener?,
        outPutPath: String,
        outPutTitle: String,
        outPutDisplayName: String,
        date: Long,
        width: Int,
        height: Int,
        listener: OperateListener?
    ) {
        // Copies a file path either into MediaStore (Q and later) or to an explicit output path
        // followed by a media scan (older releases). In both branches the listener is called on
        // Main.
        withContext(Dispatchers.IO) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The values are inserted as the MediaStore row. RELATIVE_PATH is added by the
                    // helper, and IS_PENDING 0 makes the row visible as soon as it is inserted.
                    val values = ContentValues()
                    values.put(MediaStore.Video.Media.TITLE, outPutTitle)
                    values.put(MediaStore.Video.Media.DISPLAY_NAME, outPutDisplayName)
                    values.put(MediaStore.Video.Media.SIZE, date)
                    values.put(MediaStore.Video.Media.WIDTH, width)
                    values.put(MediaStore.Video.Media.HEIGHT, height)
                    values.put(MediaStore.Video.Media.IS_PENDING, 0)
                    // The helper returns null if the source is missing, if the insert fails, or if
                    // the copy fails. In the last case it also deletes the inserted row.
                    val uri = copyVideoToMediaStoreWithProgress(
                        contentResolver,
                        videoPath,
                        Environment.DIRECTORY_MOVIES,
                        values,
                        progressListener
                    )
                    withContext(Dispatchers.Main) {
                        val fileBean = FileBean().apply {
                            this.uri = uri
                        }
                        if (uri != null) {
                            listener?.onOperateSuccess(OperateEnum.DECRYPT, arrayListOf(fileBean))
                        } else {
                            listener?.onOperateError(OperateEnum.DECRYPT, arrayListOf(fileBean))
                        }
                    }

                } else {
                    // On older releases a missing source ends the coroutine without any listener
                    // callback.
                    val originalFile = File(videoPath)
                    if (!originalFile.exists()) {
                        return@withContext
                    }
                    val copyFile = File(outPutPath)
                    // Any existing target is removed first, so the FileOutputStream below starts
                    // from an empty file.
                    if (copyFile.exists()) {
                        copyFile.delete()
                    }
                    val inStream = FileInputStream(originalFile)
                    val outStream = FileOutputStream(copyFile)
                    val `in` = BufferedInputStream(inStream)
                    val out = BufferedOutputStream(outStream)
                    // copyBufferedWithProgress closes both buffered streams itself and registers
                    // them as the decrypt streams that cancelAll can close.
                    val copied = copyBufferedWithProgress(`in`, out, progressListener)
                    // When the copy fails, no scan is started and the listener is not called.
                    if (copied) {
                        // The scan callback is delivered by MediaScannerConnection. A new
                        // MainScope moves the listener call to the main thread, and a null uri
                        // from the scanner is reported as an error.
                        MediaScannerConnection.scanFile(
                            this@decrypt,
                            arrayOf(copyFile.path),
                            arrayOf("video/*")
                        ) { path, uri ->
                            MainScope().launch(Dispatchers.Main) {
                                val fileBean = FileBean().apply {
                                    this.uri = Uri.parse(path)
                                }
                                if (uri == null) {
                                    listener?.onOperateError(OperateEnum.DECRYPT, arrayListOf(fileBean))
                                } else {
                                    listener?.onOperateSuccess(OperateEnum.DECRYPT, arrayListOf(fileBean))
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    listener?.onOperateError(OperateEnum.DECRYPT, ArrayList())
                }
            }
        }
    }

    /**
     * 删除文件
     */
    suspend fun Context.delete(
        uriList: MutableList<Uri>,
        listener: OperateListener?
    ) {
        // Deletes media uris. On R and later it hands the work to the system's delete request; on
        // older releases it deletes file paths directly and reports the uris that could not be
        // removed.
        withContext(Dispatchers.IO) {
            // An empty list is reported as an error with no beans rather than as a success.
            if (uriList.isEmpty()) {
                withContext(Dispatchers.Main) {
                    listener?.onOperateError(OperateEnum.DELETE, ArrayList())
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                withContext(Dispatchers.Main) {
                    // createDeleteRequest returns a PendingIntent that the user must confirm. It
                    // is passed through the error callback with a DeleteException, so the caller
                    // is responsible for launching it.
                    val pendingIntent = MediaStore.createDeleteRequest(
                        contentResolver,
                        uriList
                    )
                    listener?.onOperateError(
                        OperateEnum.DELETE,
                        DeleteException(""),
                        pendingIntent,
                        null
                    )
                }
            } else {
                // done counts uris that were processed completely, so that after an exception only
                // the rest are marked as failed.
                val fileBeanList = mutableListOf<FileBean>()
                var done = 0
                try {
                    uriList.forEach {
                        val file = File(it.path ?: "")
                        // The MediaStore row is removed after the file itself has been deleted.
                        // If the uri path is not a file, the content uri is deleted through the
                        // resolver.
                        val result = file.delete()
                        if (result) {
                            contentResolver.delete(it, null, null)
                        } else if (it.scheme != ContentResolver.SCHEME_CONTENT || contentResolver.delete(it, null, null) <= 0) {
                            fileBeanList.add(FileBean().apply { uri = it })
                        }
                        done++
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    // Every uri from index done onward is reported as failed, including the one
                    // that threw. For example, with 5 uris and an exception on the third, done is
                    // 2 and 3 beans are added.
                    uriList.drop(done).forEach { u -> fileBeanList.add(FileBean().apply { uri = u }) }
                }
                withContext(Dispatchers.Main) {
                    if (fileBeanList.isEmpty()) {
                        listener?.onOperateSuccess(OperateEnum.DELETE, arrayListOf())
                    } else {
                        listener?.onOperateError(OperateEnum.DELETE, fileBeanList)
                    }
                }
            }
        }
    }



    /**
     * The large buffer is used by copyStreamBuffered for sizes above 1,024,000 bytes, which gives
     * 2048 bytes per read instead of 1024.
     */
    private var TAG = "VideoFileUtils"
    const val BUFFER_SIZE = 1024
    const val LARGE_BUFFER_SIZE = BUFFER_SIZE * 2


    /**
     * The external Files collection is the table that scanAndUpdateMedia updates by DATA path.
     */
    private val externalFilesUri = MediaStore.Files.getContentUri("external")
    internal val fileBeans = mutableListOf<FileBean>()

    private fun invokeScanCallback(
        callback: (String, Uri) -> Unit,
        path: String,
        uri: Uri
    ) = callback.invoke(
        path,
        uri
    )

    fun isSafPath(path: String) = SAFUtils.isSdCardByPath(path)


    /**
     * Walks file recursively and mirrors each child's name under newFile's path. For every regular
     * file it rewrites the MediaStore row whose DATA equals the mirrored newFile path so that it
     * points at file. It then scans both paths so the scanner refreshes the old entry and the new
     * one.
     */
    internal fun scanAndUpdateMedia(
        context: Context,
        newFile: File,
        file: File,
        scanFile: (String, Uri) -> Unit
    ) {
        try {
            if (file.isDirectory) {
                val files = file.listFiles()
                if (files != null) {
                    for (item in files) {
                        // For example, with file a/ containing x.mp4 and newFile b/, the recursion
                        // pairs b/x.mp4 with a/x.mp4.
                        if (item != null) {
                            //递归调用
                            scanAndUpdateMedia(
                                context,
                                File(newFile.path + File.separator + item.name),
                                item,
                                scanFile
                            )
                        }
                    }
                }
            } else if (file.isFile) {
                val contentResolver = context.contentResolver
                val contentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.DATA, file.path)
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                // The update matches rows by exact DATA string. If no row has newFile's path,
                // nothing changes and the scan below still runs.
                contentResolver.update(
                    externalFilesUri,
                    contentValues,
                    MediaStore.MediaColumns.DATA + "=?",
                    arrayOf(newFile.path)
                )
                //更新媒体库
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(file.path, newFile.path),
                    arrayOf("video/*")
                ) { path, uri ->
                    // 完成扫描后的回调
                    invokeScanCallback(scanFile, path, uri)
                }
            }
        } catch (e: Exception) {
            // Errors are only printed; the caller gets no failure signal, and siblings not yet
            // visited are skipped.
            e.printStackTrace()
        }
    }

    private var decryptInputStream: BufferedInputStream? = null
    private var decryptOutputStream: BufferedOutputStream? = null
    private var lastInsertedUri: Uri? = null

    private fun copyBufferedWithProgress(
        input: BufferedInputStream?,
        output: BufferedOutputStream?,
        progressListener: ProgressListener?
    ): Boolean {
        // The streams are registered before the copy, so closeDecryptStreams can close them while
        // the loop is running.
        decryptInputStream = input
        decryptOutputStream = output
        var success = false
        if (input != null && output != null) {
            try {
                var len: Int
                val bufferSize = 1024
                val bytes = ByteArray(bufferSize)
                var totalBytesRead = 0
                // The total comes from available(), which is the stream's estimate of readable
                // bytes. For example, a total of 4096 gives 25.0 after the first 1024-byte read
                // and 100.0 after the fourth.
                val totalSize = input.available()
                while ((input.read(bytes).also { len = it }) != -1) {
                    totalBytesRead += len
                    output.write(bytes, 0, len)
                    progressListener?.buffered(totalBytesRead.toDouble() / totalSize * 100)
                }
                // success is set only when the loop reaches end of stream. Any exception leaves it
                // false, and both streams are still closed in finally.
                success = true
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                closeQuietly(input)
                closeQuietly(output)
            }
        }
        return success
    }

    /**
     * Copies input to output in BUFFER_SIZE chunks and closes both streams. It returns false if
     * either stream is null or any read or write throws.
     */
    fun copyStreams(input: InputStream?, output: OutputStream?): Boolean {
        var bytesRead: Int
        if (input != null && output != null) {
            var success = false
            try {
                val buffer = ByteArray(BUFFER_SIZE)
                do {
                    bytesRead = input.read(buffer)
                    if (bytesRead != -1) output.write(
                        buffer,
                        0,
                        bytesRead
                    )
                } while (bytesRead != -1)
                success = true
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                closeQuietly(input)
                closeQuietly(output)
            }
            return success
        } else {
            return false
        }
    }


    private var encryptInputStream: BufferedInputStream? = null
    private var encryptOutputStream: BufferedOutputStream? = null

    /**
     * Closes the streams last registered by encryptStream or copyToPathWithOptions. Nothing is
     * cleared, so a second call closes the same objects again.
     */
    fun closeEncryptStreams() {
        closeQuietly(encryptInputStream)
        closeQuietly(encryptOutputStream)
    }

    /**
     * Closes the streams last registered by copyBufferedWithProgress and returns the most recent
     * uri inserted by copyVideoToMediaStoreWithProgress, so the caller can deal with that row.
     */
    fun closeDecryptStreams(): Uri? {
        closeQuietly(decryptInputStream)
        closeQuietly(decryptOutputStream)
        return lastInsertedUri
    }

    /**
     * Close failures are printed and swallowed, which lets cleanup paths close the same stream
     * more than once.
     */
    internal fun closeQuietly(closeable: Closeable?) {
        closeable?.let {
            try {
                closeable.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Throws(IOException::class)
    private fun copyStreamBuffered(
        `in`: BufferedInputStream,
        out: BufferedOutputStream,
        fileSize: Long,
        progressListener: ProgressListener?
    ): Long {
        // Buffer size depends on the caller's fileSize argument, not on the stream. For example,
        // 5,000,000 uses 2048 bytes, and exactly 1,024,000 uses 1024.
        val size = if (fileSize > 1024000L) LARGE_BUFFER_SIZE else BUFFER_SIZE
        val bytes = ByteArray(size)
        var count: Int
        var total: Long = 0
        val totalSize = `in`.available()
        // A read returning 0 also ends the loop, in addition to -1. Each chunk is flushed before
        // progress is reported, so the percentage follows bytes written through the buffer.
        while (`in`.read(bytes).also { count = it } > 0) {
            out.write(bytes, 0, count)
            total += count
            out.flush()
            progressListener?.buffered(total.toDouble() / totalSize * 100)
        }
        // Both streams are closed only when the loop finishes normally. If a read or write throws,
        // they stay open for the caller or the close helpers.
        closeQuietly(`in`)
        closeQuietly(out)
        return total
    }

    @Throws(IOException::class)
    private fun encryptStream(
        input: InputStream,
        output: OutputStream,
        progressListener: ProgressListener?,
        fileSize: Long
    ): Long {
        // The wrappers are stored in the encrypt fields, so closeEncryptStreams and
        // releaseResources can close them during the copy.
        encryptInputStream = BufferedInputStream(input)
        encryptOutputStream = BufferedOutputStream(output)

        return encryptInputStream?.let {
            copyStreamBuffered(
                it,
                encryptOutputStream!!,
                fileSize,
                progressListener
            )
        } ?: -1
    }

    /**
     * Copies input to a new file at target. Only StandardCopyOption.REPLACE_EXISTING is accepted,
     * and any other option throws UnsupportedOperationException before anything is touched. It
     * returns the byte count from copyStreamBuffered.
     */
    @Throws(IOException::class)
    @RequiresApi(Build.VERSION_CODES.O)
    internal fun copyToPathWithOptions(
        input: InputStream,
        target: Path,
        fileSize: Long,
        progressListener: ProgressListener?,
        vararg options: CopyOption
    ): Long {
        // ensure not null before opening file
        Objects.requireNonNull(input)
        val inputStream = BufferedInputStream(input)
        var replace = false
        for (option in options) {
            if (option === StandardCopyOption.REPLACE_EXISTING) {
                replace = true
            } else {
                if (option == null) throw NullPointerException("options contains 'null'") else throw UnsupportedOperationException(
                    "$option not supported"
                )
            }
        }
        var ise: SecurityException? = null
        // With replace set, the old target is deleted first. A SecurityException from that delete
        // is held back and rethrown only if creating the new file then fails because it already
        // exists.
        if (replace) {
            try {
                Files.deleteIfExists(target)
            } catch (x: SecurityException) {
                ise = x
            }
        }
        // CREATE_NEW makes the open fail instead of overwriting when a file is still present at
        // target.
        val out: BufferedOutputStream = try {
            BufferedOutputStream(
                Files.newOutputStream(target, StandardOpenOption.CREATE_NEW, StandardOpenOption.WRITE)
            )
        } catch (x: FileAlreadyExistsException) {
            if (ise != null) {
                throw ise
            } else {
                throw x
            }
        }
        encryptInputStream = inputStream
        encryptOutputStream = out
        return try {
            copyStreamBuffered(
                inputStream,
                out,
                fileSize,
                progressListener
            )
        } finally {
            // out is closed again in finally, so it is released even when the copy throws partway
            // through.
            closeQuietly(out)
        }
    }


    override fun encrypted(
        application: Application,
        mode: OperateModeEnum,
        videoUriString: String,
        videPath: String,
        videoSize: Long,
        progressListener: ProgressListener?,
        operateListener: OperateListener?
    ) {
        // Each call gets its own MainScope that is not cancelled here, so the caller cannot stop
        // the launched job through this method.
        MainScope().launch(Dispatchers.IO) {
            encryptedTransfer(
                application,
                videoUriString,
                progressListener,
                videPath,
                videoSize,
                operateListener
            )
        }
    }

    @Throws(Exception::class)
    override fun renameInFragment(
        fragment: Fragment,
        mode: OperateModeEnum,
        videoId: Long,
        videoPath: String?,
        videoNewName: String?,
        operateListener: OperateListener?
    ) {
        MainScope().launch(Dispatchers.IO) {
            fragment.renameOperation(
                videoPath,
                videoNewName,
                mode,
                videoId,
                operateListener
            )
        }
    }

    @Throws(Exception::class)
    override fun renameInContext(
        context: Context,
        mode: OperateModeEnum,
        videoId: Long,
        videoPath: String?,
        videoTitle: String?,
        videoLastName: String?,
        videoLastTitle: String?,
        operateListener: OperateListener?
    ) {
        MainScope().launch(Dispatchers.IO) {
            renameFile(
                mode,
                videoPath,
                videoTitle,
                videoLastName,
                videoLastTitle,
                videoId,
                context,
                operateListener
            )
        }
    }

    @Throws(Exception::class)
    override fun releaseResources() {
        closeEncryptStreams()
    }

    override fun decryptWithLimits(
        application: Application,
        mode: OperateModeEnum,
        videoTitle: String,
        videoDisplayName: String,
        videoId: Long,
        bottomLimit: Int,
        topLimit: Int,
        videoPath: String,
        videoLastCopyPath: String,
        progressListener: ProgressListener?,
        operateListener: OperateListener?
    ) {
        MainScope().launch(Dispatchers.IO) {
            // The arguments are positional. videoLastCopyPath is the output path used before Q,
            // videoId fills the date parameter (stored under SIZE on Q), and bottomLimit and
            // topLimit become width and height.
            application.decrypt(
                videoPath,
                progressListener,
                videoLastCopyPath,
                videoTitle,
                videoDisplayName,
                videoId,
                bottomLimit,
                topLimit,
                operateListener
            )
        }
    }

    override fun decrypt(
        application: Application,
        mode: OperateModeEnum,
        videoUriString: String,
        videPath: String,
        videoSize: Long,
        progressListener: ProgressListener?,
        operateListener: OperateListener?
    ) {
        MainScope().launch(Dispatchers.IO) {
            // This calls the uri-based overload. videPath fills the displayName parameter and
            // videoSize fills dateTaken; neither is read by that overload.
            application.decrypt(
                videoUriString,
                progressListener,
                videPath,
                videoSize,
                operateListener
            )
        }
    }

    @Throws(Exception::class)
    override fun cancelAll() {
        // Closes only the decrypt streams and ignores the returned uri; the encrypt streams are
        // closed by releaseResources.
        closeDecryptStreams()
    }

    @Throws(Exception::class)
    override fun deleteFiles(
        context: Context,
        mode: OperateModeEnum,
        deleteFileBeans: List<FileBean>,
        operateListener: OperateListener?
    ) {
        // Unlike the other entry points, this one runs on Dispatchers.Default.
        MainScope().launch(Dispatchers.Default) {
            context.deleteFiles(
                deleteFileBeans,
                mode,
                operateListener
            )
        }
    }


    fun getVideoDirectory(context: Context): String {
        // Builds the app-private video folder path with a trailing separator, for example
        // "<filesDir>/video/", so callers can append a file name directly.
        return context.filesDir?.path.toString() + File.separator + "video" + File.separator
    }

    fun clearSafData(context: Context) {
        SAFUtils.initSd(context)
    }


    @TargetApi(Build.VERSION_CODES.Q)
    fun copyVideoToMediaStoreSimple(
        contentResolver: ContentResolver,
        inputFilePath: String,
        directoryName: String,
        contentValues: ContentValues
    ): Uri? {
        var uri: Uri? = null
        // RELATIVE_PATH is written into the caller's ContentValues, so the same object passed in
        // later will already carry it.
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, directoryName)
        val inputFile = File(inputFilePath)
        if (!inputFile.exists()) {
            return null // 输入文件不存在
        } else {
            uri = contentResolver.insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
            if (uri == null) {
                return null // 插入失败
            }
        }
        // copyStreams closes both streams. A false result returns null, and the inserted row
        // remains in MediaStore.
        val copy = copyStreams(FileInputStream(inputFile), contentResolver.openOutputStream(uri))
        return if (copy) {
            uri
        } else
            null
    }

    @TargetApi(Build.VERSION_CODES.Q)
    private fun copyVideoToMediaStoreWithProgress(
        contentResolver: ContentResolver,
        inputFilePath: String,
        directoryName: String,
        contentValues: ContentValues,
        progressListener: ProgressListener?
    ): Uri? {
        var uri: Uri? = null
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, directoryName)
        val inputFile = File(inputFilePath)
        if (!inputFile.exists()) {
            return null // 输入文件不存在
        } else {
            uri = contentResolver.insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
            if (uri == null) {
                return null // 插入失败
            }
            // The uri is recorded before the copy, so closeDecryptStreams can return it if the
            // copy is cancelled.
            lastInsertedUri = uri
        }
        val inputStream = FileInputStream(inputFile)
        val outputStream = contentResolver.openOutputStream(uri)
        // The helper closes the buffered wrappers, and the raw streams are closed again below
        // through closeQuietly.
        val copy = copyBufferedWithProgress(
            BufferedInputStream(inputStream),
            BufferedOutputStream(outputStream),
            progressListener
        )
        closeQuietly(inputStream)
        closeQuietly(outputStream)
        return if (copy) {
            uri
        } else {
            // A failed copy removes the row it inserted, so a partly written entry is not left in
            // MediaStore; lastInsertedUri still holds that uri.
            contentResolver.delete(uri, null, null)
            null
        }
    }
}
