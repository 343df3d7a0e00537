/*
 * Gives a GridLayoutManager the span width of each item by asking the fragment's adapter for the
 * view type at that position.
 */
package com.fenvaro.videolibrary.ui.toggle

import androidx.recyclerview.widget.GridLayoutManager

internal class ToggleVideoFragmentSpanSizeLookup(private val fragment: ToggleVideoFragment) :
    GridLayoutManager.SpanSizeLookup() {
    // View types 2 and 3 take two spans
    override fun getSpanSize(position: Int): Int {
        return if (fragment.mVideoAdapter.getItemViewType(position) == 2
            || fragment.mVideoAdapter.getItemViewType(position) == 3
        ) {
            2
        } else {
            1
        }
    }

}
