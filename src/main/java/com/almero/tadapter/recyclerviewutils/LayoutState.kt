package com.almero.tadapter.recyclerviewutils

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/** What one layoutChunk step used: its size along the axis, and whether it does not count. */
class LayoutChunk(val consumed: Int?, val ignoreConsumed: Boolean?)

/** Where a layout pass starts: the adapter position, its pixel edge and the fill direction. */
class AnchorInfo(var position: Int, var coordinate: Int, var layoutDirection: LayoutDirection) {
    fun reset() {
        position = Int.MIN_VALUE
        coordinate = Int.MIN_VALUE
        layoutDirection = LayoutDirection.ToEnd
    }

    fun assignLayoutDirection(direction: LayoutDirection) {
        layoutDirection = direction
    }

    /** The anchor is the child's far edge when filling toward the start, its near edge otherwise. */
    fun assignFromView(view: View, position: Int, direction: LayoutDirection, helper: OrientationHelper) {
        this.position = position
        this.layoutDirection = direction
        coordinate = if (direction == LayoutDirection.ToStart) helper.getDecoratedEnd(view) else helper.getDecoratedStart(view)
    }
}

/**
 * The state of one fill: pixels still to fill, the next adapter position, the pixel offset,
 * the direction, and (circle mode) positions that wrap round the item count.
 */
class LayoutState(
    var available: Int?,
    var currentPosition: Int?,
    var offset: Int?,
    var layoutDirection: LayoutDirection,
    var isPreLayout: Boolean,
    var scrollingOffset: Int?,
    var lastScrollDelta: Int?,
    var scrapList: List<RecyclerView.ViewHolder>?
) {
    private val step get() = if (layoutDirection == LayoutDirection.ToStart) -1 else 1

    fun assignLayoutDirection(direction: LayoutDirection) {
        layoutDirection = direction
    }

    fun hasMore(state: RecyclerView.State, circle: Boolean): Boolean {
        val count = state.itemCount
        return if (circle) count > 0 else currentPosition!! in 0 until count
    }

    private fun wrap(position: Int, count: Int): Int = if (count > 0) ((position % count) + count) % count else position

    /** Moves one item on in the fill direction (wrapping in circle mode). */
    fun resolveInfinite(state: RecyclerView.State, circle: Boolean) {
        val next = currentPosition!! + step
        currentPosition = if (circle) wrap(next, state.itemCount) else next
    }

    /** The view for the current position; the position then moves on. */
    fun next(recycler: RecyclerView.Recycler, state: RecyclerView.State, circle: Boolean): View {
        val position = if (circle) wrap(currentPosition!!, state.itemCount) else currentPosition!!
        val view = recycler.getViewForPosition(position)
        currentPosition = position
        resolveInfinite(state, circle)
        return view
    }
}
