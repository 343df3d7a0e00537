/*
 * Renames a file after SAFUtils has checked access to its path. The access check runs first, then
 * the rename runs in an IO coroutine, and the outcome is handed to renameResult on the main
 * thread. The new name keeps the old file's extension and stays in the parent directory of path.
 */
package com.fenvaro.video.videoutils

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import listener.OperateListener

/**
 * 重命名入口。
 */
object RenameLaunchers {

    /**
     * 通过 SAFUtils 取得路径的访问权限后执行重命名。
     */
    fun requestRenameAccess(
        fragment: Fragment,
        path: String,
        name: String,
        oldFile: File,
        size: Long,
        operateListener: OperateListener?,
    ) {
        with(SAFUtils) { fragment.checkSafPermission(path) {
            launchRename(name, oldFile, path, fragment, size, operateListener)
        } }
    }

    /**
     * 在 IO 线程中重命名文件，并在主线程回调结果。
     */
    private fun launchRename(
        name: String,
        oldFile: File,
        path: String,
        fragment: Fragment,
        size: Long,
        operateListener: OperateListener?,
    ) {
        MainScope().launch(Dispatchers.IO) {
            // For example, name "clip" with oldFile "a.mp4" gives "clip.mp4", while an old file
            // with no extension gives "clip." with a trailing dot.
            val newName = "$name.${oldFile.extension}"
            // The rename itself goes through SAFUtils with path, so newFile is only used to report
            // the expected location.
            val newFile = File(File(path).parent, newName)
            val context: Context = fragment.requireContext()
            SAFUtils.renameFile(context, path, newName, object : SAFUtils.ResultCallback {
                override fun onResult(isSuccess: Boolean, newUri: Uri?) {
                    // Whatever thread SAFUtils calls back on, the result is moved to the main
                    // thread before the listener hears it.
                    MainScope().launch(Dispatchers.Main) {
                        renameResult(
                            isSuccess,
                            newUri,
                            newFile,
                            size,
                            name,
                            newName,
                            operateListener
                        )
                    }
                }
            })
        }
    }
}
