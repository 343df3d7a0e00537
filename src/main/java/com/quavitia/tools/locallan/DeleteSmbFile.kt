/*
 * Deletes the remote entry at a ServerDetail's URL through the shared FileUtils.smbContext, then
 * shows the outcome.
 */
package com.quavitia.tools.locallan

import android.content.Context
import android.util.Log
import com.quavitia.tools.locallan.data.ServerDetail
import com.quavitia.tools.locallan.utilities.FileUtils
import com.quavitia.tools.locallan.utilities.showMessage
import jcifs.smb.SmbFile

suspend fun deleteSmbFile(context: Context, serverDetail: ServerDetail, fragment: ServerDetailsFragment) {
    try {
        val smbContext = FileUtils.smbContext
        // With no shared context, nothing is deleted and no message appears.
        if (smbContext != null) {
            val selectedFile = SmbFile(serverDetail.url, smbContext)
            selectedFile.delete()
            showMessage(context, R.string.lan_delete_successful)
            fragment.enterLastDirectory()
        }
    } catch (e: Exception) {
        // Any failure, such as an SMB error from delete(), is logged and shown as a delete
        // failure.
        Log.d("liming", "删除错误：" + e.message)
        e.printStackTrace()
        showMessage(context, R.string.lan_delete_fail)
    }
}
