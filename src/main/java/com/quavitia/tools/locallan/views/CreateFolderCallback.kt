/*
 * Creates the folder newName inside fPath when called as a two-string function, using the
 * storage-access helper or File.mkdirs depending on useSaf. An existing target or a failed create
 * shows a toast, and the dialog is refreshed in every case.
 */
package com.quavitia.tools.locallan.views

import android.app.Activity
import com.fenvaro.saflib.SAFUtils
import com.quavitia.tools.locallan.utilities.AppHolder
import com.quavitia.tools.locallan.utilities.showToast
import java.io.File

class CreateFolderCallback(
    private val useSaf: Boolean,
    private val activity: Activity,
    private val dialog: DirectorySelectDialog
) : (String, String) -> Unit {
    override fun invoke(newName: String, fPath: String) {
        createFolder(newName,fPath)
    }
    private fun createFolder(newName: String, fPath: String) {
        val file = File(fPath, newName)
        // This check uses java.io.File even in SAF mode, so an existing path skips both ways of
        // creating the folder.
        if(file.exists()) {
            AppHolder.app.showToast("Directory is exists.")
        } else {
            if(useSaf) {
                // hasChildDocument makes the folder through the granted tree and says whether it did.
                if(!SAFUtils.hasChildDocument(activity, fPath, newName)) {
                    AppHolder.app.showToast("Failed to create folder.")
                }
            } else {
                if(!file.mkdirs()) {
                    AppHolder.app.showToast("Failed to create folder.")
                }
            }
        }
        DirectorySelectDialog.refreshFromDialog(dialog)
    }
}
