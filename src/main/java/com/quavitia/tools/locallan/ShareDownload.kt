/*
 * Starts downloading the chosen SMB files to local storage. It passes a ShareTypeListener built
 * from the progress dialog and context, and a DownloadCallback that forwards the outcome to
 * handleShareResult.
 */
package com.quavitia.tools.locallan

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.quavitia.tools.locallan.utilities.SmbUtils
import com.quavitia.tools.locallan.views.ProgressDialog2
import jcifs.smb.SmbFile

fun shareFiles(
    context: Context,
    files: List<SmbFile>,
    downloadDialog: ProgressDialog2,
    alertDialog: AlertDialog?,
    fragment: ServerDetailsFragment
) {
    SmbUtils.downloadSmbFilesToLocal(
        context,
        files,
        ShareTypeListener(downloadDialog, context),
        DownloadCallback(alertDialog, fragment)
    )
}
