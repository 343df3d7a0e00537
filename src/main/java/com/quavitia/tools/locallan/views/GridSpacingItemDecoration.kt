/*
 * Adds even spacing between the items of a grid list. Items narrower than a full row get split
 * left and right offsets plus a bottom gap. Items that fill the whole row are pulled up by one
 * gap.
 */
package com.quavitia.tools.locallan.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Both casts throw unless the list uses a GridLayoutManager.
        val lp: GridLayoutManager.LayoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        val layoutManager: GridLayoutManager = parent.layoutManager as GridLayoutManager
        val spanSize = lp.spanSize
        val spanIndex = lp.spanIndex
        val spanCount = layoutManager.spanCount
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        if (spanSize != spanCount) {
            // 确定每个item的left和right
            outRect.left = (spanIndex * spacing) / spanCount
            outRect.right =
                spacing - ((spanIndex + 1) * spacing) / spanCount

            // 设置item下方间距
            outRect.bottom = spacing
        } else {
            // 占满整行的item上移一个间距
            if (childAdapterPosition > 1) {
                outRect.top = -spacing
            }
        }
    }
}
