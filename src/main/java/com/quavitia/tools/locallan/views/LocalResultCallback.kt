package com.quavitia.tools.locallan.views

class LocalResultCallback(private val dialog: DirectorySelectDialog) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        onResult(p1)
    }

    private fun onResult(p1: Boolean) {
        // Success maps to result code 0 and failure to 1.
        if (p1) {
            DirectorySelectDialog.finishWithSdResultFor(dialog, 0)
        } else {
            DirectorySelectDialog.finishWithSdResultFor(dialog, 1)
        }
    }
}
