/*
 * Forwards to openSmbFile with the same arguments. Here, detail may be null.
 */
package com.quavitia.tools.locallan

import android.content.Context
import com.quavitia.tools.locallan.data.ServerDetail
import jcifs.smb.SmbFile

fun viewSmbFile(
    fragment: ServerDetailsFragment,
    context: Context,
    file: SmbFile,
    detail: ServerDetail?
) {
    openSmbFile(fragment, context, file, detail)
}
