/*
 * Keeps one process-wide pending flag for clipboard pastes and reads file lists and the cut state
 * out of clip items. Only clearPendingClip reads the flag.
 */
package filemanager.tools.fenvaro.net.filemanager.Utils

import filemanager.media.ClipBoard
import filemanager.media.ClipItem
import java.io.File

object ClipItemHelper {

    private var pending: Boolean = false

    // 设置或取消设置挂起状态
    fun setPending(value: Boolean) {
        pending = value
    }

    // 获取挂起状态
    fun isPending(): Boolean {
        return pending
    }

    /**
     * Removes the first paste item only while pending is set. It does nothing when the clipboard
     * has no such item, and it leaves the flag as it is.
     */
    fun clearPendingClip() {
        if (pending) {
            ClipBoard.getFirstPasteItem()?.also { ClipBoard.removeClip(it) }
        }
    }

    // 处理 ClipItem，提取文件信息
    fun getClipFiles(clipItem: ClipItem): List<File> {
        val out = mutableListOf<File>()
        // Throws NullPointerException when the first value of collectItems is null.
        for (file in clipItem.collectItems().first!!) {
            out.add(File(file.path))
        }
        return out
    }

    // 判断是否是剪切操作
    fun isCutClip(clipItem: ClipItem): Boolean {
        return clipItem.collectItems().second == 2
    }
}
