/*
 * Finishes a copy or move. For any mode other than "copy" it deletes the source files, then
 * dismisses the wait dialog and passes the count to the callback. Deletion goes through SAFUtils
 * when the first file is on an SD card, and otherwise through FileUtils one file at a time.
 */
package com.quavitia.tools.locallan.utilities

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.FileUtils
import com.fenvaro.saflib.SAFUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CopyStarter(
    private val mode: String,
    private val files: List<File>,
    private val context: Context,
    private val callback: (Int) -> Unit,
    private val waitDialog: AlertDialog?
) : (Int) -> Unit {
    fun startCopy(readCount: Int) {
        // 当前是移动操作，这条需要删除文件
        CoroutineScope(Dispatchers.Main).launch {
            if (mode != "copy" && files.isNotEmpty()) {
                val firstPath = files[0].path

                // Only the first path picks the route, so every file in a mixed list is deleted
                // the same way.
                if (firstPath.let { SAFUtils.isSdCardByPath(it) }) {
                    val fs = files.map { it.path }
                    SAFUtils.delete(context, fs) {
                        // 处理结果
                        Log.d("devtag", "SD删除结果：" + it)
                    }
                } else {
                    for (file in files) {
                        FileUtils.delete(file)
                    }
                }
            }
            // The dismiss is launched as its own Main coroutine, so it runs after the callback
            // below.
            CoroutineScope(Dispatchers.Main).launch { waitDialog?.dismiss() }
            Log.d("devtag", "结束")
            // 回调结束
            callback(readCount)
        }
    }

    override fun invoke(readCount: Int) {
        startCopy(readCount)
    }
}
