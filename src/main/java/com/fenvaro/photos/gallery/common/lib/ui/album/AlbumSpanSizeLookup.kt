/*
 * Tells a grid layout how wide each album item is by checking the adapter's view type first and
 * then the configured spanCount.
 */
package com.fenvaro.photos.gallery.common.lib.ui.album

import androidx.recyclerview.widget.GridLayoutManager
import app.gallery.album.BaseAlbumAdapter

class AlbumSpanSizeLookup(val adapter: BaseAlbumAdapter, private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // Items of view type 1 take the full row
        if (adapter.getItemViewType(position) == 1) {
            return 12
        }
        // Any spanCount other than 2, including 0, falls through to 4.
        if (spanCount == 2) {
            return 2
        }
        return 4
    }
}
