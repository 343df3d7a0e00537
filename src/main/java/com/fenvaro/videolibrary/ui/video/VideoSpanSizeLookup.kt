/*
 * Sets grid span sizes for the video list by asking the fragment's adapter for each position's
 * view type. All other types fill one span.
 */
package com.fenvaro.videolibrary.ui.video

import androidx.recyclerview.widget.GridLayoutManager

class VideoSpanSizeLookup(private val fragment: VideoFragment) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // View types 2 and 3 take two spans
        if (fragment.mVideoAdapter.getItemViewType(position) == 2
            || fragment.mVideoAdapter.getItemViewType(position) == 3
        )
            return 2
        return 1
    }
}
