/*
 * Adds spacing around RecyclerView items based on the attached layout manager. Grids get top space
 * on their first row, and staggered grids also put bottom space under every item. Other managers
 * are treated as a single column, so only position 0 gets top space, and nothing is added when the
 * theme is flat.
 */
package com.fenvaro.videolibrary.widget.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.fenvaro.videolibrary.utils.isThemeFlat

class GridItemDecoration(context: Context, @DimenRes itemOffsetId: Int) : RecyclerView.ItemDecoration() {
    private var spanCount: Int = 1

    private var spanSizeChange = false

    private var spanSize: Int = 1

    /**
     * Read once from the dimension resource as whole pixels.
     */
    private val space: Int = context.resources.getDimensionPixelSize(itemOffsetId)

    private val isFlat = context.isThemeFlat()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        when (parent.layoutManager) {
            is GridLayoutManager -> {
                val layoutManager = parent.layoutManager as GridLayoutManager
                spanCount = layoutManager.spanCount
                // Positions below the span count make up the first row, so with 3 spans, positions
                // 0 to 2 get top space.
                if (parent.getChildAdapterPosition(view) < spanCount) {
                    outRect.top = space
                }
            }
            is StaggeredGridLayoutManager -> {
                val layoutManager = parent.layoutManager as StaggeredGridLayoutManager
                spanCount = layoutManager.spanCount
                val column = parent.getChildAdapterPosition(view) % spanCount
                outRect.bottom = space
                if (parent.getChildAdapterPosition(view) < spanCount) {
                    outRect.top = space
                }
            }
            else -> {
                spanCount = 1
                // A flat theme leaves list items with no offsets at all.
                if(isFlat) return
                if (parent.getChildAdapterPosition(view) < spanCount) {
                    outRect.top = space
                }
            }
        }
    }
}
