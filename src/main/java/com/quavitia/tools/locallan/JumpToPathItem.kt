/*
 * Finds the SMB file matching a path item among the view model's opened files and navigates the
 * fragment to it.
 */
package com.quavitia.tools.locallan

import android.util.Log
import com.quavitia.tools.locallan.data.PathItem
import com.quavitia.tools.locallan.utilities.FileUtils
import com.quavitia.tools.locallan.utilities.SmbUtils

/**
 * 根据传入的 [PathItem] 跳转到指定 SMB 路径目录。
 *
 * @param item 目标路径项
 */
suspend fun jumpToPathItem(item: PathItem, fragment: ServerDetailsFragment) {
    val fileSmb = SmbUtils.findRootSmbFile(
        item,
        fragment.localLanViewModel.smbFiles,
        FileUtils.smbContext
    )
    fileSmb?.let {
        Log.d(
            "LanDebug",
            "跳转:${fileSmb.path} , ${fragment.localLanViewModel.smbFiles.last().path}"
        )
        try {
            // Navigation is skipped when the match is already the last entry in smbFiles, so
            // jumping to the current directory does nothing.
            if (fileSmb.path != fragment.localLanViewModel.smbFiles.last().path) {
                fragment.navigateToServerDetail(fileSmb)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
