/*
 * Lays out RecyclerView items in a single row or column and scrolls them along the chosen
 * orientation. onLayoutChildren scraps all views, picks an anchor child, and fills from it in the
 * layout direction first and then toward the other side. It then closes any gap left at the start
 * or end by scrolling. Scrolling runs through scrollByOffset, updateLayoutStateForScroll, fill and
 * layoutChunk, and recycles views that leave the padded area. Every step shares one mutable
 * layoutState and one anchorInfo. The circleView flag is passed to LayoutState's resolveInfinite,
 * hasMore and next.
 */
package com.almero.tadapter.recyclerviewutils

import android.graphics.PointF
import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class CircleLinearLayoutManager(
    val circleView: Boolean = false,
    val orientation: Int = RecyclerView.VERTICAL
) : RecyclerView.LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * Maps start, end, size and offset calls onto the x or y axis, so the rest of the class does
     * not depend on orientation.
     */
    private val orientationHelper: OrientationHelper = OrientationHelper.createOrientationHelper(this, orientation)

    /**
     * Reused on every layout pass; updateAnchorInfo resets and refills it before each use.
     */
    private val anchorInfo: AnchorInfo = AnchorInfo(Int.MIN_VALUE, Int.MIN_VALUE, LayoutDirection.ToEnd)

    /**
     * Shared by the layout and scroll paths. Int.MIN_VALUE marks unset fields; lastScrollDelta
     * staying at Int.MIN_VALUE tells onLayoutChildren that no scroll has happened yet.
     */
    private val layoutState: LayoutState = LayoutState(Int.MIN_VALUE, Int.MIN_VALUE, Int.MIN_VALUE, LayoutDirection.ToEnd, false, Int.MIN_VALUE, Int.MIN_VALUE, emptyList())

    /**
     * Space runs from the anchor coordinate to the padded end, e.g. endAfterPadding 1000 and
     * offset 200 give 800. A scrollingOffset of Int.MIN_VALUE makes fill skip recycling.
     */
    private fun setupLayoutStateForEnd(itemPosition: Int, offset: Int) {
        layoutState.available = orientationHelper.endAfterPadding - offset
        layoutState.currentPosition = itemPosition
        layoutState.assignLayoutDirection(LayoutDirection.ToEnd)
        layoutState.offset = offset
        layoutState.scrollingOffset = Int.MIN_VALUE
    }

    /**
     * Both getters throw on an empty layout, so callers check childCount first.
     */
    private val lastChild: View
        get() = getChildAt(childCount - 1)!!

    private val firstChild: View
        get() = getChildAt(0)!!

    /**
     * Removes from the highest index downward, so removing one view does not shift the indices
     * still to be removed. With endIndex > startIndex it removes [startIndex, endIndex); otherwise
     * it removes (endIndex, startIndex]. Equal indices remove nothing.
     */
    private fun recycleChildren(recycler: RecyclerView.Recycler, startIndex: Int, endIndex: Int) {
        if (startIndex == endIndex) {
            return
        }
        if (endIndex > startIndex) {
            var i = endIndex - 1
            while (i >= startIndex) {
                removeAndRecycleViewAt(i, recycler)
                i--
            }
        } else {
            var i = startIndex
            while (i >= endIndex + 1) {
                removeAndRecycleViewAt(i, recycler)
                i--
            }
        }
    }

    /**
     * Returns the distance actually scrolled, which can be smaller than delta. Example: delta 30,
     * last child ends 10 px past the padded end, and one new 50 px item is added. fill returns 50,
     * consumed is 60, and the full 30 is scrolled. With no more items, consumed is 10 and only 10
     * is scrolled.
     */
    fun scrollByOffset(delta: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (childCount == 0 || delta == 0) {
            return 0
        }
        updateLayoutStateForScroll(delta, state)
        // Captured before fill, because fill changes scrollingOffset while it recycles.
        val scrollingOffset = layoutState.scrollingOffset!!
        val consumed = fill(recycler, layoutState, state) + scrollingOffset
        if (consumed < 0) {
            return 0
        }
        val absDelta = abs(delta)
        val direction = if (delta < 0) -1 else 1
        // Clamps the scroll to the space that is actually filled, keeping the sign of delta.
        val scrolled = if (absDelta > consumed) consumed * direction else delta
        // Stored so the next onLayoutChildren anchors in the same direction.
        layoutState.lastScrollDelta = scrolled
        // Children move opposite to the scroll: a positive delta shifts them toward the start.
        orientationHelper.offsetChildren(-scrolled)
        return scrolled
    }

    /**
     * ToStart scans children from the last one and ToEnd from the first. With no usable child, for
     * example on the first layout, the anchor is position 0 at the padded end or the padded start.
     */
    private fun updateAnchorInfo(state: RecyclerView.State, layoutDirection: LayoutDirection) {
        anchorInfo.reset()
        val referenceChild: View? = when (layoutDirection) {
            LayoutDirection.ToStart -> findLastReferenceChild(state!!)
            LayoutDirection.ToEnd -> findFirstReferenceChild(state!!)
        }
        if (referenceChild != null) {
            anchorInfo.assignFromView(referenceChild, getPosition(referenceChild), layoutDirection, orientationHelper)
        } else {
            anchorInfo.position = 0
            val coordinate = when (layoutDirection) {
                LayoutDirection.ToStart -> orientationHelper.endAfterPadding
                LayoutDirection.ToEnd -> orientationHelper.startAfterPadding
            }
            anchorInfo.coordinate = coordinate
        }
    }

    /**
     * scrollingOffset becomes how far the edge child already reaches past the padded edge. That
     * much can be scrolled without adding views.
     */
    fun updateLayoutStateForScroll(scrollDelta: Int, state: RecyclerView.State) {
        val direction = if (scrollDelta < 0) LayoutDirection.ToStart else LayoutDirection.ToEnd
        layoutState.assignLayoutDirection(direction)
        when (direction) {
            LayoutDirection.ToStart -> {
                val child = getChildAt(0)!!
                layoutState.currentPosition = getPosition(child)
                layoutState.resolveInfinite(state, circleView)
                layoutState.offset = orientationHelper.getDecoratedStart(child)
                layoutState.scrollingOffset = -orientationHelper.getDecoratedStart(child) + orientationHelper.startAfterPadding
            }
            LayoutDirection.ToEnd -> {
                val child = lastChild
                layoutState.currentPosition = getPosition(child)
                layoutState.resolveInfinite(state, circleView)
                layoutState.offset = orientationHelper.getDecoratedEnd(child)
                layoutState.scrollingOffset = orientationHelper.getDecoratedEnd(child) - orientationHelper.endAfterPadding
            }
        }
        val absDelta = abs(scrollDelta)
        val scroll = layoutState.scrollingOffset!!
        // Example: the child hides 40 px and delta is 10. available becomes -30 and
        // scrollingOffset becomes 10, so recycling is limited to the real 10 px move and no new
        // views are added.
        layoutState.available = absDelta - scroll
        val available = layoutState.available!!
        if (available < 0) {
            layoutState.scrollingOffset = scroll + available
        }
    }

    /**
     * Mirrors setupLayoutStateForEnd: space runs from the padded start up to offset, and recycling
     * is turned off.
     */
    private fun setupLayoutStateForStart(itemPosition: Int, offset: Int) {
        layoutState.available = offset - orientationHelper.startAfterPadding
        layoutState.currentPosition = itemPosition
        layoutState.assignLayoutDirection(LayoutDirection.ToStart)
        layoutState.offset = offset
        layoutState.scrollingOffset = Int.MIN_VALUE
    }

    /**
     * Lets RecyclerView measure wrap_content sizes by running this layout.
     */
    override fun isAutoMeasureEnabled(): Boolean = true

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Always returns 0 when the orientation is vertical, so nothing scrolls sideways.
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        return if (orientation == RecyclerView.HORIZONTAL) {
            scrollByOffset(dx, recycler, state)
        } else {
            0
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        return if (orientation == RecyclerView.VERTICAL) {
            scrollByOffset(dy, recycler, state)
        } else {
            0
        }
    }

    /**
     * Used by smooth scrolling. The result is only a unit direction, based on whether the target
     * comes before the first attached child's position.
     */
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        if (childCount == 0) {
            return null
        }
        val firstChildPosition = getPosition(firstChild)
        val direction = if (targetPosition < firstChildPosition) -1 else 1
        return if (orientation == RecyclerView.HORIZONTAL) {
            PointF(direction.toFloat(), 0f)
        } else {
            PointF(0f, direction.toFloat())
        }
    }

    override fun supportsPredictiveItemAnimations(): Boolean = true

    /**
     * Adds views while space remains and hasMore allows. It returns the space consumed, which can
     * be more than the starting available, because the last view may overflow. In scroll mode,
     * when scrollingOffset is not Int.MIN_VALUE, it recycles views before the loop and after each
     * added view.
     */
    private fun fill(recycler: RecyclerView.Recycler, layoutState: LayoutState, state: RecyclerView.State): Int {
        val start = layoutState.available!!
        if (layoutState.scrollingOffset != Int.MIN_VALUE) {
            if (layoutState.available!! < 0) {
                layoutState.scrollingOffset = layoutState.scrollingOffset!! + layoutState.available!!
            }
            recycleByLayoutState(recycler, layoutState)
        }
        var remainingSpace = layoutState.available!!
        // Each pass moves offset by the view's size, backward for ToStart and forward for ToEnd.
        while (remainingSpace > 0 && layoutState.hasMore(state, circleView)) {
            val layoutChunkResult = layoutChunk(recycler, layoutState, state)
            layoutState.offset = (layoutState.offset!!
                    + layoutChunkResult.consumed!! * (if (layoutState.layoutDirection == LayoutDirection.ToStart) -1 else 1))
            // During pre-layout, removed or changed views do not use up space unless scrap views
            // are being laid out. Extra views are then placed for predictive animations.
            if (!layoutChunkResult.ignoreConsumed!! || layoutState.scrapList!!.isNotEmpty() || !state.isPreLayout) {
                layoutState.available = layoutState.available!! - layoutChunkResult.consumed!!
                remainingSpace -= layoutChunkResult.consumed!!
            }
            // Any overflow past the available space is added to scrollingOffset, so the recycling
            // limit matches the distance that will actually scroll.
            if (layoutState.scrollingOffset != Int.MIN_VALUE) {
                layoutState.scrollingOffset = (layoutState.scrollingOffset!!
                        + layoutChunkResult.consumed!!)
                if (layoutState.available!! < 0) {
                    layoutState.scrollingOffset = layoutState.scrollingOffset!! + layoutState.available!!
                }
                recycleByLayoutState(recycler, layoutState)
            }
        }
        return start - layoutState.available!!
    }

    private fun findFirstReferenceChild(state: RecyclerView.State): View? {
        return findReferenceChild(0, childCount, state.itemCount)
    }

    private fun findLastReferenceChild(state: RecyclerView.State): View? {
        return findReferenceChild(childCount - 1, -1, state.itemCount)
    }

    override fun canScrollHorizontally(): Boolean = orientation == RecyclerView.HORIZONTAL

    /**
     * Scans from start toward end, exclusive, in either direction. It returns the first
     * non-removed child with a position below itemCount that overlaps the padded area. Otherwise
     * it returns the first such child outside that area, and otherwise the first removed child, or
     * null.
     */
    private fun findReferenceChild(start: Int, end: Int, itemCount: Int): View? {
        var invalidMatch: View? = null
        var outOfBoundsMatch: View? = null
        val boundsStart = orientationHelper.startAfterPadding
        val boundsEnd = orientationHelper.endAfterPadding
        val diff = if (end > start) 1 else -1
        var i = start
        while (i != end) {
            val candidate = getChildAt(i)!!
            val position = getPosition(candidate)
            if (position in 0 until itemCount) {
                val lp = candidate.layoutParams as RecyclerView.LayoutParams
                if (lp.isItemRemoved) {
                    if (invalidMatch == null) {
                        invalidMatch = candidate
                    }
                } else {
                    if (orientationHelper.getDecoratedStart(candidate) < boundsEnd
                        && orientationHelper.getDecoratedEnd(candidate) >= boundsStart) {
                        return candidate
                    }
                    if (outOfBoundsMatch == null) {
                        outOfBoundsMatch = candidate
                    }
                }
            }
            i += diff
        }
        return if (outOfBoundsMatch != null) outOfBoundsMatch else invalidMatch
    }

    override fun canScrollVertically(): Boolean = orientation == RecyclerView.VERTICAL

    /**
     * Direction follows the sign of the last scroll delta, defaulting to ToEnd. Attached views are
     * scrapped so that fill can rebind or reuse them.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        layoutState.isPreLayout = state.isPreLayout
        val scrollingOffsetValue = layoutState.lastScrollDelta!!
        anchorInfo.assignLayoutDirection(
            if (scrollingOffsetValue == Int.MIN_VALUE) LayoutDirection.ToEnd
            else if (scrollingOffsetValue < 0) LayoutDirection.ToStart else LayoutDirection.ToEnd
        )
        updateAnchorInfo(state, anchorInfo.layoutDirection)
        detachAndScrapAttachedViews(recycler)
        // Fill from the anchor in the layout direction first, then towards the other side.
        if (anchorInfo.layoutDirection == LayoutDirection.ToStart) {
            setupLayoutStateForStart(anchorInfo.position, anchorInfo.coordinate)
            fill(recycler, layoutState, state)
            // Saved so that a later pass can continue toward the start from where this fill
            // stopped.
            var startOffset = layoutState.offset!!
            val startPosition = layoutState.currentPosition!!
            // Space left over because the start ran out of items is passed on to the fill toward
            // the end.
            val extraForEnd = Math.max(0, layoutState.available!!)
            setupLayoutStateForEnd(anchorInfo.position, anchorInfo.coordinate)
            layoutState.resolveInfinite(state, circleView)
            layoutState.available = layoutState.available!! + extraForEnd
            fill(recycler, layoutState, state)
            val endOffset = layoutState.offset!!
            // Space still left after the end fill means items ran out there too, so the start side
            // is filled further.
            val extraForStart = layoutState.available!!
            if (extraForStart > 0) {
                setupLayoutStateForStart(startPosition, startOffset)
                layoutState.available = layoutState.available!! + extraForStart
                fill(recycler, layoutState, state)
                startOffset = layoutState.offset!!
            }
            // Closing the start gap shifts children by the returned amount, so the end offset is
            // corrected by that shift before the end gap is checked.
            fixLayoutEndGap(endOffset - fixLayoutStartGap(startOffset, recycler, state), recycler, state)
        } else {
            setupLayoutStateForEnd(anchorInfo.position, anchorInfo.coordinate)
            fill(recycler, layoutState, state)
            // currentPosition after fill is where a later end fill would continue.
            var endOffset = layoutState.offset!!
            val endPosition = layoutState.currentPosition!!
            val extraForStart = Math.max(0, layoutState.available!!)
            setupLayoutStateForStart(anchorInfo.position, anchorInfo.coordinate)
            layoutState.resolveInfinite(state, circleView)
            layoutState.available = layoutState.available!! + extraForStart
            fill(recycler, layoutState, state)
            val startOffset = layoutState.offset!!
            val extraForEnd = layoutState.available!!
            if (extraForEnd > 0) {
                setupLayoutStateForEnd(endPosition, endOffset)
                layoutState.available = layoutState.available!! + extraForEnd
                fill(recycler, layoutState, state)
                endOffset = layoutState.offset!!
            }
            // Same gap fix as the ToStart branch: start first, then the end with the shifted end
            // offset.
            fixLayoutEndGap(
                endOffset - fixLayoutStartGap(
                    startOffset,
                    recycler,
                    state
                ), recycler, state
            )
        }
        // In pre-layout the anchor is reset so the real layout picks a fresh one. Otherwise the
        // helper records the current total space.
        if (!state.isPreLayout) {
            orientationHelper.onLayoutComplete()
        } else {
            anchorInfo.reset()
        }
    }

    /**
     * Example: endAfterPadding 1000 and endOffset 900 give a 100 px gap. Scrolling by -100 moves
     * children toward the end, and the method returns up to 100, limited by the content available
     * before them.
     */
    private fun fixLayoutEndGap(endOffset: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val fixOffset = orientationHelper.endAfterPadding - endOffset
        return if (fixOffset > 0) {
            -scrollByOffset(-fixOffset, recycler, state)
        } else {
            0
        }
    }

    /**
     * Example: start at 50 with padded start 0. If scrolling moves only 20, the other 30 are still
     * removed by offsetting children directly, and 50 is returned. This way the start gap is
     * closed even when there is no more content.
     */
    private fun fixLayoutStartGap(startOffset: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        var fixOffset = startOffset - orientationHelper.startAfterPadding
        if (fixOffset > 0) {
            fixOffset = scrollByOffset(fixOffset, recycler, state)
            val newStartOffset = startOffset - fixOffset
            val highOffsetGap = newStartOffset - orientationHelper.startAfterPadding
            if (highOffsetGap > 0) {
                orientationHelper.offsetChildren(-highOffsetGap)
                fixOffset += highOffsetGap
            }
        } else {
            fixOffset = 0
        }
        return fixOffset
    }

    /**
     * For ToStart the view is inserted at child index 0, so the child order stays the same as the
     * layout order. Views added while scrapList is non-empty go in as disappearing views.
     */
    private fun layoutChunk(recycler: RecyclerView.Recycler, layoutState: LayoutState, state: RecyclerView.State): LayoutChunk {
        val view = layoutState.next(recycler, state, circleView)
        val params = view.layoutParams as RecyclerView.LayoutParams
        val layoutDirection = layoutState.layoutDirection
        val currentOffset = layoutState.offset!!
        if (layoutState.scrapList!!.isEmpty()) {
            if (layoutDirection == LayoutDirection.ToStart)
                addView(view, 0)
            else
                addView(view)
        } else {
            if (layoutDirection == LayoutDirection.ToStart)
                addDisappearingView(view, 0)
            else
                addDisappearingView(view)
        }
        measureChildWithMargins(view, 0, 0)
        // Size along the scroll axis, including decorations and margins. fill reads it as the
        // space consumed.
        val consumed = orientationHelper.getDecoratedMeasurement(view)
        val left: Int
        val top: Int
        val right: Int
        val bottom: Int
        // The cross axis starts at the padding. The main axis grows backward from currentOffset
        // for ToStart and forward for ToEnd.
        if (this.orientation == RecyclerView.VERTICAL) {
            left = paddingLeft
            right = left + orientationHelper.getDecoratedMeasurementInOther(view)
            if (layoutDirection == LayoutDirection.ToStart) {
                top = currentOffset - consumed
                bottom = currentOffset
            } else {
                top = currentOffset
                bottom = currentOffset + consumed
            }
        } else {
            top = paddingTop
            bottom = top + orientationHelper.getDecoratedMeasurementInOther(view)
            if (layoutDirection == LayoutDirection.ToStart) {
                right = currentOffset
                left = currentOffset - consumed
            } else {
                left = currentOffset
                right = currentOffset + consumed
            }
        }
        layoutDecoratedWithMargins(view, left, top, right, bottom)
        // Carries the removed-or-changed flag that fill checks during pre-layout.
        return LayoutChunk(consumed, params.isItemRemoved || params.isItemChanged)
    }

    /**
     * Scrolling toward the start frees views at the end, and scrolling toward the end frees views
     * at the start.
     */
    private fun recycleByLayoutState(recycler: RecyclerView.Recycler, layoutState: LayoutState) {
        val scrollingOffset = layoutState.scrollingOffset!!
        if (layoutState.layoutDirection == LayoutDirection.ToStart) {
            recycleFromEnd(scrollingOffset, recycler)
        } else {
            recycleFromStart(scrollingOffset, recycler)
        }
    }

    /**
     * Scans from the last child and stops at the first one starting before end minus offset. All
     * children after it are recycled.
     */
    fun recycleFromEnd(offset: Int, recycler: RecyclerView.Recycler) {
        val limit = orientationHelper.end - offset
        var i = childCount - 1
        while (i >= 0) {
            val view = getChildAt(i)
            if (orientationHelper.getDecoratedStart(view) < limit
                || orientationHelper.getTransformedStartWithDecoration(view) < limit) {
                recycleChildren(recycler, childCount - 1, i)
                break
            }
            i--
        }
    }

    /**
     * Recycles the leading children whose decorated end and transformed end are both at or before
     * offset. It stops at the first child that reaches past offset.
     */
    fun recycleFromStart(offset: Int, recycler: RecyclerView.Recycler) {
        var i = 0
        val childCount = childCount
        while (i < childCount) {
            val view = getChildAt(i)
            if (orientationHelper.getDecoratedEnd(view) > offset
                || orientationHelper.getTransformedEndWithDecoration(view) > offset) {
                recycleChildren(recycler, 0, i)
                break
            }
            i++
        }
    }

}
