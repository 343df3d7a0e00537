/*
 * Spaces the columns of a GridLayoutManager grid by splitting the horizontal gap between each
 * item's left and right offsets according to its span index, and mirrors that split for
 * right-to-left layouts. Every item also gets fixed top and bottom offsets, so adjacent rows are
 * separated by their sum.
 */
package app.ui2

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.annotation.DimenRes
import common.FeatureConfig

class GridSpacingDecoration(
    context: Context,
    @DimenRes horizontalSpacingRes: Int,
    @DimenRes topSpacingRes: Int,
    @DimenRes bottomSpacingRes: Int,
) : RecyclerView.ItemDecoration() {
    private var horizontalSpacing = context.resources.getDimensionPixelSize(horizontalSpacingRes)
    private var topSpacing = context.resources.getDimensionPixelSize(topSpacingRes)
    private var bottomSpacing = context.resources.getDimensionPixelSize(bottomSpacingRes)
    private var spanCount: Int = 1
    private var rtl = FeatureConfig.isRtl(context)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Both casts throw unless the RecyclerView uses a GridLayoutManager.
        val params = view.layoutParams as GridLayoutManager.LayoutParams
        val layoutManager = parent.layoutManager as GridLayoutManager

        val span = params.spanSize
        val spanIndex = params.spanIndex

        // This is the number of items of this span size that fit in a row; for example, a
        // spanCount of 3 with span 1 gives 3.
        val widthPerSpan = layoutManager.spanCount / span

        // Right-to-left layouts mirror the horizontal offsets
        if (rtl) {
            outRect.right = horizontalSpacing * (spanIndex / span) / widthPerSpan
            outRect.left = horizontalSpacing - horizontalSpacing * (spanIndex / span + 1) / widthPerSpan
        } else {
            // With a spacing of 12 and three columns, the left/right offsets are 0/8, 4/4 and 8/0,
            // so each gap between neighbours totals 12 and the outer edges get none.
            outRect.left = horizontalSpacing * (spanIndex / span) / widthPerSpan
            outRect.right = horizontalSpacing - (spanIndex / span + 1) * horizontalSpacing / widthPerSpan
        }

        outRect.top = topSpacing
        outRect.bottom = bottomSpacing
    }
}
