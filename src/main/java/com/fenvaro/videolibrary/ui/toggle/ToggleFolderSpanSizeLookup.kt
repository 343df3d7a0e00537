/*
 * Sizes each grid cell by asking the fragment's mFolderAdapter for the view type at that position,
 * so the layout follows the adapter's item types.
 */
package com.fenvaro.videolibrary.ui.toggle

import androidx.recyclerview.widget.GridLayoutManager

class ToggleFolderSpanSizeLookup(private val fragment: ToggleFolderFragment):GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // View types 2 and 3 span two columns
        return if (fragment.mFolderAdapter.getItemViewType(position) == 2 ||
            fragment.mFolderAdapter.getItemViewType(position) == 3){
            2
        }else{
            1
        }

    }
}
