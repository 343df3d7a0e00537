/*
 * Continues a transfer after its files have been downloaded to local storage by uploading them to
 * the target SmbFile. Upload progress goes to a ProgressSecondHalfCallback on the same dialog and
 * context. A FinishCopyCallback gets the mode, the source files and the alert dialog, and finishes
 * the copy or move after the upload.
 */
package com.quavitia.tools.locallan.utilities

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.quavitia.tools.locallan.views.ProgressDialog2
import jcifs.smb.SmbFile
import java.io.File

class FileTransferCallback(
    private val file: SmbFile,
    private val progressDialog: ProgressDialog2,
    private val context: Context,
    private val mode: String,
    private val files: List<SmbFile>,
    private val alertDialog: AlertDialog?
) : (Int, List<File>?, List<SmbFile>?) -> Unit {
    private fun onDownloaded(
        resultCode: Int,
        localFiles: List<File>?,
        smbFiles: List<SmbFile>?,
    ) {
        Log.d("jdoe", "先下载到本地了")
        // resultCode and smbFiles are ignored. When localFiles is null, no upload starts and the
        // FinishCopyCallback is never passed on.
        localFiles?.run {
            SmbUtils.uploadFilesToServer(
                this,
                file,
                ProgressSecondHalfCallback(progressDialog, context),
                FinishCopyCallback(mode, files, alertDialog)
            )
        }
    }

    override fun invoke(resultCode: Int, localFiles: List<File>?, smbFiles: List<SmbFile>?) {
        onDownloaded(resultCode, localFiles, smbFiles)
    }
}
