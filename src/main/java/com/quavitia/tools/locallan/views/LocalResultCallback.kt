/*
 * Turns a boolean outcome into the dialog's finish code: success gives 0 and failure gives 1, the
 * same codes the SAF download callback uses.
 */
package com.quavitia.tools.locallan.views

class LocalResultCallback(private val dialog: DirectorySelectDialog) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        onResult(success)
    }

    private fun onResult(success: Boolean) {
        if (success) {
            DirectorySelectDialog.finishWithSdResultFor(dialog, 0)
        } else {
            DirectorySelectDialog.finishWithSdResultFor(dialog, 1)
        }
    }
}
