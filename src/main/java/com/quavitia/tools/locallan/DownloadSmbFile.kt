/*
 * Downloads an SMB file through SmbUtils with progress shown by DownloadStartCallback, then
 * finishes on the main thread: it closes the dialog and, only for result 0 with a target file,
 * media-scans the file and either opens it in an image viewer or passes it to
 * FileUtils.promoteFile.
 */
package com.quavitia.tools.locallan

import android.content.Context
import android.util.Log
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.quavitia.tools.locallan.data.ServerDetail
import com.quavitia.tools.locallan.utilities.FileUtils
import com.quavitia.tools.locallan.utilities.scanFiles
import com.quavitia.tools.locallan.utilities.SmbUtils
import com.quavitia.tools.locallan.views.ProgressDialog2
import com.lxj.xpopup.util.SmartGlideImageLoader
import jcifs.smb.SmbFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.lxj.xpopup.XPopup

fun downloadSmbFile(context: Context, currentFile: SmbFile, downloadProgressView: ProgressDialog2, downloadProgressDialog: AlertDialog?, ctx: ServerDetailsFragment, item: ServerDetail?) {
    SmbUtils.downloadSmbFile(context, currentFile, DownloadStartCallback(downloadProgressView, context)) { result, targetFile ->
        Log.d("chenjie", "下载完毕")
        // UI work runs on Dispatchers.Main whatever thread runs the completion lambda.
        val coroutineScope = CoroutineScope(Dispatchers.Main)
        coroutineScope.launch {
            // The dialog is dismissed before the result check, so it closes on failure too.
            downloadProgressDialog?.dismiss()
            if (result != 0) {
                return@launch
            }
            val tFile = targetFile ?: return@launch
            // nothing to do once the media scan completes
            scanFiles(context, { _, _ -> }, tFile.path)
            // Stops once the fragment is detached, since its context and adapter are used below.
            if (ctx.activity == null) {
                return@launch
            }
            delay(500)
            // Items of type 11 open in an image viewer anchored to their row icon.
            if (item != null && item.type == 11) {
                try {
                    val position = ctx.serverDetailAdapter.getItemPosition(item)
                    // A negative position opens the viewer with no source view.
                    val imageView = if (position >= 0) {
                        ctx.serverDetailAdapter.getViewByPosition(position, R.id.iv_folder_icon_lan) as? ImageView
                    } else {
                        null
                    }
                    XPopup.Builder(ctx.context).asImageViewer(imageView, tFile, SmartGlideImageLoader(false, 0)).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                FileUtils.promoteFile(ctx, tFile)
            }
        }
    }
}
