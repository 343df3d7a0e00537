/*
 * Renames a video file or a folder and reports the outcome to an OperateListener on the main
 * thread. Each mode first asks SAFUtils whether the path is SD-card storage: such videos go to
 * RenameLaunchers, such folders to SAFUtils.renameFile after a permission check, and other paths
 * are renamed directly. A folder renamed directly rebuilds the shared FileOperateUtils.fileBeans
 * list from media-scan callbacks, then reports success.
 */
package com.fenvaro.video.videoutils

import android.net.Uri
import androidx.fragment.app.Fragment
import com.fenvaro.video.videoutils.bean.FileBean
import com.fenvaro.video.videoutils.enum_.OperateEnum
import com.fenvaro.video.videoutils.enum_.OperateModeEnum
import com.fenvaro.video.videoutils.exception.RenamedException
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.OperateListener

suspend fun Fragment.renameOperation(
    path: String?,
    fileName: String?,
    mode: OperateModeEnum?,
    id: Long,
    operateListener: OperateListener?
) {
    // An empty path or name fails at once with a RenamedException through the four-argument error
    // overload, before any file work.
    if (path.isNullOrEmpty() || fileName.isNullOrEmpty()) {
        withContext(Dispatchers.Main) {
            operateListener?.onOperateError(
                OperateEnum.RENAME,
                RenamedException(), null, null
            )
        }
        return
    }
    val file = File(path)
    // A null mode, or any mode other than VIDEO and FOLDER, matches no branch, so the listener is
    // never called.
    when {
        mode == OperateModeEnum.VIDEO -> {
            // Paths that need the Storage Access Framework are renamed through SAFUtils
            val isSafPath = SAFUtils.isSdCardByPath(path)
            if (isSafPath) {
                withContext(Dispatchers.Main) {
                    // No outcome is reported here; the listener is handed on with the path, new
                    // name, file and id.
                    RenameLaunchers.requestRenameAccess(this@renameOperation, path, fileName, file, id, operateListener)
                }
            } else {
                // The old name is split into base and extension, so /a/b/clip.mp4 gives parent
                // /a/b, base clip and extension mp4.
                FileOperateUtils.renameInContext(
                    requireContext(),
                    OperateModeEnum.VIDEO,
                    id, file.parent, fileName, file.nameWithoutExtension, file.extension, operateListener
                )
            }
        }

        mode == OperateModeEnum.FOLDER -> {
            val safePath = SAFUtils.isSdCardByPath(path)
            if (safePath) {
                withContext(Dispatchers.IO) {
                    // launchRenameCoroutine runs only from the checkSafPermission callback.
                    with(SAFUtils) { this@renameOperation.checkSafPermission(path) {
                        launchRenameCoroutine(path, fileName, operateListener)
                    } }
                }
            } else {
                val sourceFile = File(path)
                var targetPath = fileName
                // Only the last path segment changes: /sdcard/Movies/Old with name New targets
                // /sdcard/Movies/New, and a path with no parent uses the name alone.
                file.parent?.let { parentPath ->
                    targetPath = "$parentPath${File.separator}$fileName"
                }
                val targetFile = File(targetPath!!)
                when {
                    // An existing target fails with RenamedException, and renameTo is never
                    // attempted.
                    targetFile.exists() -> {
                        withContext(Dispatchers.Main) {
                            operateListener?.onOperateError(
                                OperateEnum.RENAME,
                                RenamedException(), null, null
                            )
                        }
                    }

                    sourceFile.renameTo(targetFile) -> {
                        // This counts the direct entries of the renamed folder, and a null listing
                        // counts as 0; addRenamedFile waits for that many beans.
                        val fileCount = targetFile.listFiles()?.size ?: 0
                        // Clearing the shared list makes the count in addRenamedFile start from
                        // this rename.
                        FileOperateUtils.fileBeans.clear()
                        // An empty folder has no scan callbacks to wait for, so success is reported now.
                        if (fileCount == 0) {
                            withContext(Dispatchers.Main) {
                                operateListener?.onOperateSuccess(OperateEnum.RENAME, FileOperateUtils.fileBeans)
                            }
                        }
                        FileOperateUtils.scanAndUpdateMedia(
                            requireContext(),
                            sourceFile,
                            targetFile
                        ) { filePath, uri ->
                            addRenamedFile(fileCount, operateListener, filePath, uri)
                        }
                    }

                    else -> {
                        MainScope().launch(Dispatchers.Main) {
                            operateListener?.onOperateError(OperateEnum.RENAME, ArrayList())
                        }
                    }
                }
            }
        }
    }
}

// Collects each scanned file and reports success once every file of the renamed folder is in
private fun addRenamedFile(
    fileCount: Int,
    operateListener: OperateListener?,
    path: String?,
    uri: Uri?
) {
    val fileBean = FileBean().apply {
        if (path != null) {
            this.path = path
        }
        this.uri = uri
    }
    FileOperateUtils.fileBeans.add(fileBean)
    // Equality makes success fire once. With fileCount 3, only the third bean triggers it. With
    // fileCount 0, success was already reported, and this check never matches because the list
    // holds at least one bean.
    if (fileCount == FileOperateUtils.fileBeans.size) {
        MainScope().launch(Dispatchers.Main) {
            operateListener?.onOperateSuccess(OperateEnum.RENAME, FileOperateUtils.fileBeans)
        }
    }
}

private fun Fragment.launchRenameCoroutine(
    path: String,
    fileName: String,
    operateListener: OperateListener?
) {
    MainScope().launch(Dispatchers.Main) {
        SAFUtils.renameFile(
            requireContext(), path,
            fileName,
            object : SAFUtils.ResultCallback {
                // On failure, the error goes through the two-argument overload with an empty list.
                override fun onResult(success: Boolean, result: Uri?) {
                    // The single bean carries the renamed document's uri.
                    if (success) operateListener?.onOperateSuccess(OperateEnum.RENAME, mutableListOf(FileBean(uri = result)))
                    else operateListener?.onOperateError(OperateEnum.RENAME, ArrayList())
                }
            })
    }
}
