/*
 * Acts as a no-argument callback that deletes the fragment's file and refreshes its list.
 */
package com.quavitia.tools.locallan

class DeleteConfirmListener(private val fragment: ServerDetailsFragment) : () -> Unit {
    override fun invoke() {
        onDialogConfirmed()
    }

    private fun onDialogConfirmed() {
        fragment.context?.let {
            fragment.deleteFile(it)
        }
        // Runs even when the context is null.
        fragment.serverDetailAdapter.notifyDataSetChanged()
    }
}
