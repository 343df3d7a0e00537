/*
 * Maps a boolean grant result onto DirectorySelectDialog.finishWithSdResultFor, passing code 0
 * when granted and 1 otherwise.
 */
package com.quavitia.tools.locallan.views

internal class DownloadToSafPermissionResult(
    private val dialog: DirectorySelectDialog
) : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            DirectorySelectDialog.finishWithSdResultFor(dialog, 0)
        } else {
            DirectorySelectDialog.finishWithSdResultFor(dialog, 1)
        }
    }
}
