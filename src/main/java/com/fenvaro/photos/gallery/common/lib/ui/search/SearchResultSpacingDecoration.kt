/*
 * Adds horizontal gaps to search result rows: every item gets a 14dp trailing gap, and the first
 * item also gets a 13dp leading inset, with both sides mirrored for right-to-left layouts.
 */
package com.fenvaro.photos.gallery.common.lib.ui.search

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.gallery.utils.DisplayUtils
import common.FeatureConfig

class SearchResultSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // Only position 0 gets the leading inset; in LTR it ends up with left=13dp and right=14dp,
        // so the row starts 13dp in and items sit 14dp apart.
        if (parent.getChildAdapterPosition(view) == 0) {
            if (FeatureConfig.isRtl(view.context)) {
                outRect.right = DisplayUtils.dpToPx(view.context, 13)
            } else {
                outRect.left = DisplayUtils.dpToPx(view.context, 13)
            }
        }

        // Applies to every item, including the first; in RTL the trailing side is the left edge.
        if (FeatureConfig.isRtl(view.context)) {
            outRect.left = DisplayUtils.dpToPx(view.context, 14)
        } else {
            outRect.right = DisplayUtils.dpToPx(view.context, 14)
        }
    }
}
