/*
 * Opens a properties dialog for one SMB file. If createDialog returns null, nothing is shown.
 */
package com.quavitia.tools.locallan

import android.content.Context
import com.quavitia.tools.locallan.data.ServerDetail
import com.quavitia.tools.locallan.views.ServerDetailPropertiesDialog
import jcifs.smb.SmbFile

fun showProperties(context: Context, file: SmbFile, detail: ServerDetail) {
    ServerDetailPropertiesDialog.createDialog(context, file, detail)?.show()
}
