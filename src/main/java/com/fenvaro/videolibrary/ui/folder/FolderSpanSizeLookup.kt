/*
 * Gives each grid position a span size from the adapter's view type, so items of the two listed
 * types take two spans and all others take one.
 */
package com.fenvaro.videolibrary.ui.folder

import androidx.recyclerview.widget.GridLayoutManager

class FolderSpanSizeLookup(private val fragment: FolderFragment) : GridLayoutManager.SpanSizeLookup() {
    // View types 2 and 3 span the full row
    override fun getSpanSize(position: Int): Int {
        return if (fragment.mFolderAdapter.getItemViewType(position) == 2 || fragment.mFolderAdapter.getItemViewType(
                        position
                ) == 3
        ) {
            2
        } else {
            1
        }
    }
}
