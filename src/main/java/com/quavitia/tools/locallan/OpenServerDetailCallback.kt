/*
 * No-argument callback that moves the given fragment into the detail view for the captured SMB
 * file and item.
 */
package com.quavitia.tools.locallan

import com.quavitia.tools.locallan.data.ServerDetail
import jcifs.smb.SmbFile

class OpenServerDetailCallback(private val fragment: ServerDetailsFragment, private val file: SmbFile, private val item: ServerDetail) : () -> Unit {
    override fun invoke() {
        openServerDetail()
    }

    private fun openServerDetail() {
        fragment.navigateToServerDetail(file, item)
    }

}
