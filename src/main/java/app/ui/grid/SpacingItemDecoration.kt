/*
 * Adds equal gaps between RecyclerView items in a grid or a list, splitting each gap between
 * neighbouring cells by column so cells stay the same size. Span count and orientation are read
 * from the layout manager on each call; any other manager keeps the last span count and uses
 * vertical orientation.
 */
package app.ui.grid

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.util.isRtl

class SpacingItemDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
    var spanCount = 1
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        var orientation = RecyclerView.VERTICAL
        val layoutManager = parent.layoutManager
        when {
            layoutManager is GridLayoutManager -> {
                spanCount = layoutManager.spanCount
                orientation = layoutManager.orientation
            }

            layoutManager is LinearLayoutManager -> {
                spanCount = 1
                orientation = layoutManager.orientation
            }
        }

        val position = parent.getChildAdapterPosition(view)
        // This is the column within a row when scrolling vertically, or the row within a column
        // when scrolling horizontally; in a plain list it is always 0.
        val column = position % spanCount

        if (orientation == RecyclerView.VERTICAL) {
            // Vertical Scrolling
            outRect.left = spacing - column * spacing / spanCount
            // Example with spacing 30 and 3 spans: columns get left/right offsets of 30/10, 20/20
            // and 10/30, so each inner gap totals 30 and both outer edges get 30.
            outRect.right = (column + 1) * spacing / spanCount
            outRect.bottom = spacing
            // Only the first row gets a top gap, because every row already adds spacing below
            // itself.
            if (position < spanCount) {
                outRect.top = spacing
            }
        } else {
            // Horizontal scrolling
            outRect.top = spacing - column * spacing / spanCount
            outRect.bottom = (column + 1) * spacing / spanCount
            // Every column after the first gets a leading gap, which goes on the right in
            // right-to-left layouts.
            if (position >= spanCount) {
                if (parent.context.isRtl()) {
                    outRect.right = spacing
                } else {
                    outRect.left = spacing
                }
            }
        }
    }
}
