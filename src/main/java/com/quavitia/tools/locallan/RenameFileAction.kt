/*
 * Renames a remote SMB file, then shows a toast with the outcome and, on success, reloads the last
 * directory through the fragment.
 */
package com.quavitia.tools.locallan

import android.content.Context
import android.util.Log
import com.quavitia.tools.locallan.data.ServerDetail
import com.quavitia.tools.locallan.utilities.FileUtils
import com.quavitia.tools.locallan.utilities.SmbUtils
import com.quavitia.tools.locallan.utilities.showToast
import jcifs.smb.SmbFile

/**
 * 重命名远程文件以及重命名后的刷新操作。
 *
 * @param extension 扩展名(可选)
 * @param newNameWithoutExtension 新名称(不包含扩展名)
 */
suspend fun renameFileAction(
    context: Context, serverDetail: ServerDetail, extension: String?,
    newNameWithoutExtension: String, fragment: ServerDetailsFragment
) {
    try {
        // With no shared SMB context, nothing is renamed and no toast is shown.
        FileUtils.smbContext?.let {
            val file = SmbFile(serverDetail.url, it)
            // For example, name "report" with extension "txt" gives "report.txt", while a null
            // extension gives "report".
            val fullName = if (extension == null) {
                newNameWithoutExtension
            } else {
                "$newNameWithoutExtension.$extension"
            }
            SmbUtils.renameSmbFile(
                file,
                fullName, it
            ) { code ->
                if (code == 0) {
                    context.showToast(R.string.lan_rename_successful)
                    fragment.enterLastDirectory()
                } else {
                    context.showToast(R.string.lan_rename_fail)
                }
            }
        }
    } catch (e: Exception) {
        // Exceptions thrown while building the file or starting the rename also show the failure
        // toast.
        context.showToast(R.string.lan_rename_fail)
        Log.d("LanDebug", "重命名出错:${e.message}")
        e.printStackTrace()
    }
}
