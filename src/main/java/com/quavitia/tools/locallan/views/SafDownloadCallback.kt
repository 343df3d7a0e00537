/*
 * Finishes a download into SAF storage with code 1 on failure or 0 on success. On success in move
 * mode it first deletes the SMB sources in list. After either result it releases SMB resources.
 */
package com.quavitia.tools.locallan.views

import com.quavitia.tools.locallan.data.ServerDetail
import com.quavitia.tools.locallan.utilities.SmbUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SafDownloadCallback(private val dialog: DirectorySelectDialog, private val list: List<ServerDetail>) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        startDownload(success)
    }
    private fun startDownload(success: Boolean) {

            CoroutineScope(Dispatchers.Main).launch {
                if (!success) {
                    DirectorySelectDialog.finishWithSdResultFor(dialog, 1)
                } else {
                    if (DirectorySelectDialog.moveMode) {
                        // withContext suspends until the deletion ends on the IO pool, so
                        // finishing waits for it.
                        withContext(Dispatchers.IO) {
                            SmbUtils.deleteSmbListEntries(list.toMutableList())
                        }
                    }
                    DirectorySelectDialog.finishWithSdResultFor(dialog, 0)

                }

                // This runs unawaited in its own scope, so the release can finish after the dialog
                // does.
                CoroutineScope(Dispatchers.IO).launch {
                    SmbUtils.release()

                }
            }
    }
}
