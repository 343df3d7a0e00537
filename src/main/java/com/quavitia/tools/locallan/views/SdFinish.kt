/*
 * Clears the selection, passes errorCode to any registered result callback, then dismisses the
 * dialog.
 */
package com.quavitia.tools.locallan.views

fun sdFinish(dialog: DirectorySelectDialog, errorCode: Int) {
    DirectorySelectDialog.clearSelection()
    DirectorySelectDialog.getResultCallback()?.invoke(errorCode)
    dialog.dismiss()
}
