package com.fenvaro.video.videoutils

import android.app.Application
import android.content.res.AssetFileDescriptor
import android.net.Uri
import java.io.FileNotFoundException
import java.io.InputStream
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.StandardCopyOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.fenvaro.video.videoutils.enum_.OperateEnum
import listener.OperateListener
import listener.ProgressListener

/**
 * 将 uri 指向的内容复制到私有目录下的新文件，并在主线程回调结果。
 */
suspend fun encryptedTransfer(
    mainApplication: Application,
    uri: String,
    progressListener: ProgressListener?,
    filePath: String,
    fileSize: Long,
    operateListener: OperateListener?,
) {
    val outputDirectory: Path
    val currentTime = System.currentTimeMillis()
    // Transfers started in the same millisecond get the same name, and REPLACE_EXISTING lets the
    // later copy overwrite the earlier one.
    val fileName = "VID_$currentTime"
    var afd: AssetFileDescriptor? = null
    var output: InputStream? = null
    var path: Path? = null
    try {
        val resolver = mainApplication.contentResolver
        // A null descriptor fails like any other open failure, so the listener hears of it.
        afd = resolver.openAssetFileDescriptor(Uri.parse(uri), "r") ?: throw FileNotFoundException(uri)
        outputDirectory = Paths.get(FileOperateUtils.getVideoDirectory(mainApplication) + fileName)
        path = outputDirectory
        if (!Files.exists(outputDirectory)) {
            Files.createDirectories(outputDirectory)
        }
        output = afd.createInputStream()
        // This shadows the parameter, so the descriptor's length is used instead; it may be
        // AssetFileDescriptor.UNKNOWN_LENGTH (-1), in which case the copied byte count is reported.
        val fileSize = afd.length
        val copied = FileOperateUtils.copyToPathWithOptions(
            output,
            outputDirectory,
            fileSize,
            progressListener,
            StandardCopyOption.REPLACE_EXISTING
        )

        // Both are closed before switching to Main, so encryptedCompletion runs with the source
        // released.
        FileOperateUtils.closeQuietly(output)
        FileOperateUtils.closeQuietly(afd)
        withContext(Dispatchers.Main) {
            notifyEncryptedPath(
                outputDirectory,
                if (fileSize == AssetFileDescriptor.UNKNOWN_LENGTH) copied else fileSize,
                copied,
                operateListener
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // path is set only after the descriptor opens and the path is built, so earlier failures
        // delete nothing. The listener is told of the failure on the main thread.
        path?.let { Files.deleteIfExists(it) }
        FileOperateUtils.closeQuietly(output)
        FileOperateUtils.closeQuietly(afd)
        FileOperateUtils.closeQuietly(null)
        withContext(Dispatchers.Main) { operateListener?.onOperateError(OperateEnum.ENCRYPTED, e, null, null) }
    }
}
