/*
 * Calls the fragment's shareFiles with the adapter's currently selected items when invoked as a
 * no-argument callback.
 */
package com.quavitia.tools.locallan

import android.content.Context

class RefreshListingCallback(
    private val fragment: ServerDetailsFragment,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        refreshListing()
    }

    private fun refreshListing() {
        fragment.shareFiles(context, fragment.serverDetailAdapter.selectedItems)
    }
}
