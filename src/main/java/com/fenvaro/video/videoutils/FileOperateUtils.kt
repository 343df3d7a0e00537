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

/**
 * Helpers for decrypt and delete that do file work on Dispatchers.IO and always call the listener
 * on the main thread.
 */
object FileOperateUtils {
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
        withContext(Dispatchers.IO) {
            // The name is a millisecond timestamp, so two calls in the same millisecond share one
            // output path, and REPLACE_EXISTING lets the later copy overwrite the earlier one.
            val name = "VID_${System.currentTimeMillis()}"
            var inputStream: InputStream? = null
            var afd: AssetFileDescriptor? = null
            var outputPath: Path? = null
            try {
                // A null descriptor ends the call without any listener callback.
                afd = contentResolver.openAssetFileDescriptor(Uri.parse(uri), "r") ?: return@withContext
                //"r" 以只读方式打开文件 ,"w" 以仅写入方式打开文件   "rw" 打开文件以进行读取和写入。如果文件尚不存在，则尝试创建该文件    "rwt" 打开文件以进行读取和写入。输出文件是空的。如果该文件已存在，则将其截断。

                outputPath = Paths.get(getVideoDirectory(this@decrypt) + name)
                if (!Files.exists(outputPath)) {
                    Files.createDirectories(outputPath)
                }
                inputStream = afd.createInputStream()
                // The length can be AssetFileDescriptor.UNKNOWN_LENGTH (-1). In that case any
                // write of more than zero bytes passes the check below.
                val totalTransTimesWrite = afd.length
                val writeSize = inputStream.copyToPathWithOptions(
                    outputPath,
                    totalTransTimesWrite,
                    progressListener,
                    StandardCopyOption.REPLACE_EXISTING
                )
                // Both handles are closed before switching to Main, so the listener runs after the
                // source is released.
                inputStream.closeQuietly()
                afd.closeQuietly()
                withContext(Dispatchers.Main) {
                    val fileBean = FileBean().apply {
                        this.uri = outputPath?.let { Uri.fromFile(it.toFile()) }
                    }
                    // Success needs at least one byte and at least the expected length. For
                    // example, with a length of 5000, a write of 4999 bytes is reported as an
                    // error.
                    if (writeSize > 0 && writeSize >= totalTransTimesWrite) {
                        listener?.onOperateSuccess(OperateEnum.DECRYPT, arrayListOf(fileBean))
                    } else {
                        listener?.onOperateError(OperateEnum.DECRYPT, arrayListOf(fileBean))
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                // Removes the partly written output. No listener is called on this path.
                outputPath?.let {
                    Files.delete(it)
                }
                inputStream.closeQuietly()
                afd.closeQuietly()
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
        withContext(Dispatchers.IO) {
            try {
                // From Q on, the copy goes through MediaStore into Movies. Below Q, it is a direct
                // file copy followed by a media scan.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val values = ContentValues()
                    values.put(MediaStore.Video.Media.TITLE, outPutTitle)
                    values.put(MediaStore.Video.Media.DISPLAY_NAME, outPutDisplayName)
                    values.put(MediaStore.Video.Media.SIZE, date)
                    values.put(MediaStore.Video.Media.WIDTH, width)
                    values.put(MediaStore.Video.Media.HEIGHT, height)
                    // IS_PENDING 0 makes the entry visible to other apps as soon as it is
                    // inserted.
                    values.put(MediaStore.Video.Media.IS_PENDING, 0)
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
                    val originalFile = File(videoPath)
                    // A missing source returns with no listener callback. The same happens when
                    // the copy below returns false.
                    if (!originalFile.exists()) {
                        return@withContext
                    }
                    val copyFile = File(outPutPath)
                    if (copyFile.exists()) {
                        copyFile.delete()
                    }
                    val inStream = FileInputStream(originalFile)
                    val outStream = FileOutputStream(copyFile)
                    val `in` = BufferedInputStream(inStream)
                    val out = BufferedOutputStream(outStream)
                    val b = copyBufferedWithProgress(`in`, out, progressListener)
                    if (b) {
                        // The listener is called only after the scan finishes. A null scan uri is
                        // reported as an error.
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
        withContext(Dispatchers.IO) {
            // An empty list is reported as an error with no beans.
            if (uriList.isEmpty()) {
                withContext(Dispatchers.Main) {
                    listener?.onOperateError(OperateEnum.DELETE, ArrayList())
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                withContext(Dispatchers.Main) {
                    // From R on, nothing is deleted here. The caller gets a PendingIntent inside
                    // onOperateError and must launch it so the user can confirm the deletion.
                    val pendingIntent = MediaStore.createDeleteRequest(
                        contentResolver,
                        uriList
                    )
                    listener?.onOperateError(
                        OperateEnum.DELETE,
                        DeleteException(""),
                        pendingIntent
                    )
                }
            } else {
                val fileBeanList = mutableListOf<FileBean>()
                try {
                    uriList.forEach {
                        val file = File(it.path ?: "")
                        // The MediaStore row is removed only after the file itself has been
                        // deleted.
                        val result = file.delete()
                        if (result) {
                            contentResolver.delete(it, null, null)
                        } else {
                            fileBeanList.add(FileBean().apply { uri = it })
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                withContext(Dispatchers.Main) {
                    // Success means every file was deleted. Any uri that failed is returned in the
                    // error list.
                    if (fileBeanList.isEmpty()) {
                        listener?.onOperateSuccess(OperateEnum.DELETE, arrayListOf())
                    } else {
                        listener?.onOperateError(OperateEnum.DELETE, fileBeanList)
                    }
                }
            }
        }
    }
}
