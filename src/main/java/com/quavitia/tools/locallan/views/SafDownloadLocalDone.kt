/*
 * Handles the end of a download into local storage. A nonzero error code ends the dialog through
 * finishWithSdResultFor. On success, the local file paths go to SAFUtils.copyFromInternalTo, and
 * its results go to a SafDownloadCallback built from the same dialog and servers.
 */
package com.quavitia.tools.locallan.views

import com.fenvaro.saflib.SAFUtils
import com.quavitia.tools.locallan.data.ServerDetail
import com.quavitia.tools.locallan.utilities.AppHolder
import jcifs.smb.SmbFile
import logging.LogHelper
import java.io.File

internal class SafDownloadLocalDone(
    private val dialog: DirectorySelectDialog,
    private val servers: List<ServerDetail>
) : (Int, List<File>?, List<SmbFile>?) -> Unit {
    override fun invoke(errorCode: Int, localFiles: List<File>?, smbFiles: List<SmbFile>?) {
        LogHelper.log("本地完成:", errorCode, "devlog")
        if (errorCode != 0) {
            DirectorySelectDialog.finishWithSdResultFor(dialog, errorCode)
        } else {
            // Local download succeeded: copy the downloaded files into the SAF target directory
            val paths = localFiles?.map(File::getPath)
            // When localFiles is null, nothing is copied and no finish result is reported from
            // this callback.
            if (paths != null) {
                // The non-null assertion throws if the dialog has no current path at this point.
                SAFUtils.copyFromInternalTo(
                    AppHolder.app,
                    ArrayList(paths),
                    DirectorySelectDialog.getCurrentPath(dialog)!!,
                    results = SafDownloadCallback(dialog, servers)
                )
            }
        }
    }
}
