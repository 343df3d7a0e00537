/*
 * Gives RecyclerView items a left gap that shrinks across the columns, bottom space on every item
 * and top space on the first row, using the grid's span count. With a linear manager and a flat
 * theme it adds nothing.
 */
package com.fenvaro.videolibrary.widget.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.videolibrary.utils.isThemeFlat

class SpaceItemDecoration(context: Context, @DimenRes itemOffsetId: Int) : RecyclerView.ItemDecoration() {
    private var spanCount: Int = 1

    private val space: Int = context.resources.getDimensionPixelSize(itemOffsetId)

    private val isFlat = context.isThemeFlat()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // Other layout managers keep the span count from the previous call.
        when (parent.layoutManager) {
            is GridLayoutManager -> {
                val layoutManager = parent.layoutManager as GridLayoutManager
                spanCount = layoutManager.spanCount
            }
            is LinearLayoutManager -> {
                spanCount = 1
                if(isFlat) return
            }
        }

        val column = parent.getChildAdapterPosition(view) % spanCount
        // With space 12 and 3 spans, columns 0, 1 and 2 get left 12, 8 and 4.
        outRect.left = space - column * space / spanCount
        outRect.bottom = space
        if (parent.getChildAdapterPosition(view) < spanCount) {
            outRect.top = space
        }
    }

}
