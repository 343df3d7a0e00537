/*
 * Spreads a fixed pixel gap between RecyclerView items, reading span count and orientation from
 * the layout manager. Vertical layouts split the gap between neighbouring columns, add bottom
 * space to every item and give the first row top space. Horizontal ones get top and bottom space,
 * plus a leading gap after the first span group that moves to the right edge for right-to-left
 * layouts.
 */
package com.fenvaro.videolibrary.widget.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.isRtl

class PresetItemDecoration(private val mSpace: Int): RecyclerView.ItemDecoration() {
    private var mSpanCount: Int = 1
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val orientation: Int
        val spacing: Int

        // Other layout managers are treated as vertical and keep the span count from the previous
        // call.
        when (val gl = parent.layoutManager) {
            is GridLayoutManager -> {
                mSpanCount = gl.spanCount
                orientation = gl.orientation
            }
            is LinearLayoutManager -> {
                mSpanCount = 1
                orientation = gl.orientation
            }
            else -> orientation = RecyclerView.VERTICAL
        }

        // column index of the item within its row
        spacing = parent.getChildAdapterPosition(view) % mSpanCount

        if (orientation == RecyclerView.VERTICAL) {
            // Neighbouring edges add up to mSpace: with mSpace 12 and 3 spans, columns 0, 1 and 2
            // get left 12, 8, 4 and right 4, 8, 12.
            outRect.left = mSpace - spacing * mSpace / mSpanCount
            outRect.right = (spacing + 1) * mSpace / mSpanCount

            outRect.bottom = mSpace
            if (parent.getChildAdapterPosition(view) < mSpanCount) {
                outRect.top = mSpace
            }
        } else {
            outRect.bottom = mSpace
            outRect.top = mSpace

            if (parent.getChildAdapterPosition(view) >= mSpanCount) {
                if (parent.context.isRtl()) {
                    outRect.right = mSpace - spacing * mSpace / mSpanCount
                } else {
                    outRect.left = mSpace - spacing * mSpace / mSpanCount
                }
            }

        }
    }
}
