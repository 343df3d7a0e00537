package com.quavitia.tools.locallan

import android.content.Context
import com.quavitia.tools.locallan.data.ServerDetail
import jcifs.smb.SmbFile

/**
 * Opens a remote file: it is downloaded with a progress dialog, then handed to the viewer
 * (see DownloadSmbFile).
 */
fun openSmbFile(fragment: ServerDetailsFragment, context: Context, file: SmbFile, detail: ServerDetail?) {
    fragment.downloadSmbFile(context, file, detail)
}
