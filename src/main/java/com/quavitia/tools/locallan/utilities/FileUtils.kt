/*
 * Process-wide state for browsing and selecting LAN and local files, plus thin helpers. The
 * selection holds either SMB entries or local files: selectItems and selectFiles clear both sets,
 * fill one, then post a type string on pathLiveData. smbContext is the context SmbUtils uses to
 * turn selected entries into SmbFiles, and smbContexts keeps one per path. Promotion and media
 * scanning are forwarded to PromotionEventManager and MediaScannerConnection.
 */
package com.quavitia.tools.locallan.utilities

import android.content.Context
import android.media.MediaScannerConnection
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.quavitia.tools.locallan.data.ServerDetail
import java.io.File
import jcifs.CIFSContext

object FileUtils {
    @JvmField
    var currentPath: String? = null

    val selectedItems = mutableSetOf<ServerDetail>()
    val selectedFiles = mutableSetOf<File>()

    var pathLiveData: MutableLiveData<String> = MutableLiveData<String>()
    var smbContexts = mutableMapOf<String, CIFSContext?>()

    fun putSmbContext(path: String, context: CIFSContext?) {
        smbContexts[path] = context
    }

    var smbContext: CIFSContext? = null

    /**
     * 获取目录下可读的非隐藏子目录列表
     */
    fun listLocalFiles(path: String): MutableList<File> = File(path).let { file ->
        val result = mutableListOf<File>()
        // listFiles() is null for a missing or unreadable path, which yields an empty list.
        file.listFiles()?.forEach {
            if (it.isDirectory && it.canRead() && !it.name.startsWith(".")) {
                result.add(it)
            }
        }
        result
    }

    fun getParentPath(filePath: String): String {
        val index = filePath.lastIndexOf("/")
        // Example: /a/b/c gives /a/b, /a gives an empty string, and a path without a slash comes
        // back unchanged.
        if (index == -1 || filePath.isEmpty()){
            return filePath
        }else{
            return filePath.substring(0, index)
        }
    }

    /**
     * 选中服务器
     */
    fun selectItems(type: String, selectItem: Set<ServerDetail>? = null) {
        selectedFiles.clear()
        selectedItems.clear()
        if (selectItem?.isNotEmpty() == true) {
            selectedItems.addAll(selectItem)
        }
        pathLiveData.postValue(type)
    }

    /**
     * 选中文件
     */
    fun selectFiles(type: String, selectFiles: Set<File>?) {
        selectedFiles.clear()
        selectedItems.clear()
        if (selectFiles?.isNotEmpty() == true) {
            selectedFiles.addAll(selectFiles)
        }
        pathLiveData.postValue(type)
    }

    fun sharePromotion(fragment: Fragment, fileList: List<File>) {
        PromotionEventManager.showFiles(fragment, fileList)
    }

    /**
     * 通知媒体库扫描文件
     */
    fun scanMedia(context: Context?, listener: MediaScannerConnection.OnScanCompletedListener?, vararg pathsArray: String) {
        MediaScannerConnection.scanFile(context, pathsArray, null, listener)
    }

    fun promoteFile(fragment: Fragment, file: File) {
        PromotionEventManager.showFile(fragment, file)
    }
}
