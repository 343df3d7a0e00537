/*
 * Sets gaps, and in the narrow mode also cell heights, for a gallery list whose data comes from a
 * MediaAdapter, used either directly or as the first adapter of a ConcatAdapter. With more than
 * two spans, media cells get the fixed itemHeight and columns share spacing evenly. With two spans
 * or fewer, media items after each header are paired so both share one height, and an unpaired
 * item may widen across the row. getItemOffsets finds the item and its pair side, then calls
 * applyLtrOffsets in portrait or applyRtlOffsets in landscape. Heights go into the child's layout
 * params, which RecyclerView reads when it measures the child.
 */
package com.fenvaro.photos.gallery.simple.ui.media

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import gallery.adapter2.MediaAdapter
import com.fenvaro.photos.gallery.data.bean.MediaItem

import app.common2.ScreenUtils

class GridItemDecoration2(
    private val spacing: Int
) :
    RecyclerView.ItemDecoration() {
    companion object {
        const val TAG = "GridItemDecoration"
    }

    /**
     * Half of the screen's shorter side, read once at construction; the pair formulas treat 2 *
     * halfWidth as the row width.
     */
    private val halfWidth = ScreenUtils.getShorterSide() / 2
    /**
     * Height given to media cells in the grid mode with more than two spans; it is set from
     * outside and stays 0 until then.
     */
    var itemHeight = 0
    /**
     * Nearest header at or before the current position, or -1 when there is none; it is rewritten
     * for each media item before use, so no value carries over between calls.
     */
    private var headerPosition = -1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val isLandscape = ScreenUtils.isLandscape(view.context)
        val params = view.layoutParams as GridLayoutManager.LayoutParams
        val layoutManager = (parent.layoutManager as GridLayoutManager)
        val spanSize = params.spanSize
        val spanIndex = params.spanIndex
        val spanCount = layoutManager.spanCount
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter

        // Offsets are applied only when a MediaAdapter can be found; with any other adapter
        // outRect keeps the all-zero insets set by the base call.
        var _adapter: MediaAdapter? = null

        if (adapter is MediaAdapter) {
            _adapter = adapter
        }

        if (adapter is ConcatAdapter){
            if(adapter.adapters.isNotEmpty()){
                val myAdapter = adapter.adapters[0]
                if (myAdapter is MediaAdapter) {
                    _adapter = myAdapter
                }
            }
        }
        val mAdapter = _adapter?:return
        // In a ConcatAdapter the position counts across all child adapters, so positions past the
        // MediaAdapter's items get no offsets.
        if (position>=mAdapter.itemCount){
            return
        }
        val item = mAdapter.getItemAt(position)
        val isMediaItem = item is MediaItem
        if (spanCount > 2) {
            if (isMediaItem) {
                view.layoutParams.height = itemHeight
            }
            // Cells narrower than the row split spacing so that each gap between neighbours totals
            // spacing. With spacing 12 and 4 spans, span 0 gets left 0 and right 9, span 1 gets
            // left 3 and right 6, and 9 + 3 = 12.
            if (spanSize != layoutManager.spanCount) {
                outRect.left = spanIndex * spacing / spanCount
                outRect.right = spacing - (spanIndex + 1) * spacing / spanCount
                outRect.bottom = spacing
            } else {
                // Full-width rows after the first two positions are pulled up by spacing,
                // cancelling the bottom gap of the row above.
                if (position > 1) {
                    outRect.top = -spacing
                }
            }
        } else {
            // reverseLayout stays false for headers and other non-media items, which only receive
            // the vertical spacing set below.
            var reverseLayout = false
            if (isMediaItem) {
                // The side of the pair depends on the distance from the nearest preceding header
                for (mPos in position downTo 0) {
                    if (mAdapter.getItemAt(mPos) !is MediaItem) {
                        headerPosition = mPos
                        break
                    }
                    if (mPos == 0 && isMediaItem) {
                        headerPosition = -1
                    }
                }
                var aspectRatio = 1f
                val mediaItem = item as MediaItem
                if (mediaItem.width > 0) {
                    aspectRatio = 1f * mediaItem.height / mediaItem.width
                }
                // With a header at position 3, items 4 and 5 give distances 1 and 2, so item 4 is
                // true and item 5 is false. With no header (-1), position 0 gives 1 and is true.
                // In portrait true marks the first item of a pair; landscape flips the flag, so
                // there true marks the second.
                reverseLayout = (position - headerPosition) % 2 == 1

                if (isLandscape) {
                    reverseLayout = !reverseLayout
                }
                if (!isLandscape) {
                    applyLtrOffsets(position, mAdapter, reverseLayout, parent, aspectRatio, view, outRect)
                } else {
                    applyRtlOffsets(position, mAdapter, reverseLayout, parent, aspectRatio, view, outRect)
                }
            }
            // Runs after the helpers, which only touch left, right and height, so every item in
            // this mode gets half the spacing above and below.
            outRect.bottom = spacing / 2
            outRect.top = spacing / 2
        }
    }

    /**
     * Landscape sizing. Here reverseLayout true means the item pairs with the one before it and is
     * placed with a right offset. False means it pairs with the next media item and uses a left
     * offset, or stands alone when no media item follows.
     */
    private fun applyRtlOffsets(
        position: Int,
        adapter: MediaAdapter,
        reverseLayout: Boolean,
        parent: RecyclerView,
        aspectRatio: Float,
        view: View,
        outRect: Rect,
    ) {
        // Middle positions: an item preceded by a header is treated as the first of its pair,
        // whatever the flag says.
        if (position + 1 < adapter.itemCount && position - 1 >= 0) {
            val previousItem = adapter.getItemAt(position - 1)
            val nextItem = adapter.getItemAt(position + 1)
            if (previousItem is MediaItem) {
                if (reverseLayout) {
                    var mAspectRatio = 1f
                    previousItem.let {
                        if (it.width > 0) {
                            mAspectRatio = 1f * it.height / it.width
                        }
                    }
                    // Both items of a pair divide by the same sum of aspect values, so both get
                    // the same height mH. With halfWidth 540, spacing 8 and both aspects 1.0, mH =
                    // (1080 - 8) / 2 = 536, mW = 536, and the offset is 8 / 4 + 540 - 536 = 6.
                    val mH = (2 * halfWidth - spacing) / (mAspectRatio + aspectRatio)
                    val mW = aspectRatio * mH
                    view.layoutParams.height = mH.toInt()
                    outRect.right = (spacing / 4 + halfWidth - mW).toInt()
                } else {
                    if (nextItem is MediaItem) {
                        var mAspectRatio = 1f
                        nextItem.let {
                            if (it.width > 0) {
                                mAspectRatio = 1f * it.height / it.width
                            }
                        }
                        val mH = (2 * halfWidth - spacing) / (mAspectRatio + aspectRatio)
                        val mW = aspectRatio * mH
                        view.layoutParams.height = mH.toInt()
                        outRect.left = (spacing / 4 + halfWidth - mW).toInt()
                    } else {
                        // A lone item is first sized at 2 * halfWidth / aspectRatio. If that is
                        // under two thirds of the list height, a negative left offset of halfWidth
                        // spreads it across the row; otherwise it keeps one span at half that
                        // height.
                        val height = (2 * halfWidth / aspectRatio).toInt()
                        if (height < parent.height * 2 / 3) {
                            outRect.left = -halfWidth
                            view.layoutParams.height = height
                        } else {
                            view.layoutParams.height = (halfWidth / aspectRatio).toInt()
                        }
                    }
                }
            } else {
                if (nextItem is MediaItem) {
                    var mAspectRatio = 1f
                    nextItem.let {
                        if (it.width > 0) {
                            mAspectRatio = 1f * it.height / it.width
                        }
                    }
                    val mH = (2 * halfWidth - spacing) / (mAspectRatio + aspectRatio)
                    val mW= aspectRatio * mH
                    view.layoutParams.height = mH.toInt()
                    outRect.left = (spacing / 4 + halfWidth - mW).toInt()
                } else {
                    val height = (2 * halfWidth / aspectRatio).toInt()
                    if (height < parent.height * 2 / 3) {
                        outRect.left = -halfWidth
                        view.layoutParams.height = height
                    } else {
                        view.layoutParams.height = (halfWidth / aspectRatio).toInt()
                    }
                }
            }
        } else if (position == 0) {
            // Position 0 has no previous item, and the next item is cast to MediaItem here, so it
            // must not be a header.
            if (position + 1 < adapter.itemCount) {
                val nextItem = adapter.getItemAt(position + 1) as MediaItem
                var mAspectRatio = 1f
                nextItem.let {
                    if (it.width > 0) {
                        mAspectRatio = 1f * it.height / it.width
                    }
                }
                val mH = (2 * halfWidth - spacing) / (mAspectRatio + aspectRatio)
                val mW = aspectRatio * mH
                view.layoutParams.height = mH.toInt()
                outRect.left = (spacing / 4 + halfWidth - mW).toInt()
            } else {
                val height = (2 * halfWidth / aspectRatio).toInt()
                if (height < parent.height * 2 / 3) {
                    outRect.left = -halfWidth
                    view.layoutParams.height = height
                } else {
                    view.layoutParams.height = (halfWidth / aspectRatio).toInt()
                }
            }
        } else {
            // Last position: with reverseLayout the item pairs with the previous one, which is
            // cast to MediaItem; otherwise it stands alone.
            if (reverseLayout) {
                val previousItem = adapter.getItemAt(position - 1) as MediaItem
                var mAspectRatio = 1f
                previousItem.let {
                    if (it.width > 0) {
                        mAspectRatio = 1f * it.height / it.width
                    }
                }
                val mH = (2 * halfWidth - spacing) / (mAspectRatio + aspectRatio)
                val mW = aspectRatio * mH
                view.layoutParams.height = mH.toInt()
                outRect.right = (spacing / 4 + halfWidth - mW).toInt()
            } else {
                val height = (2 * halfWidth / aspectRatio).toInt()
                if (height < parent.height * 2 / 3) {
                    outRect.left = -halfWidth
                    view.layoutParams.height = height
                } else {
                    view.layoutParams.height = (halfWidth / aspectRatio).toInt()
                }
            }
        }

    }

    /**
     * Portrait sizing, the mirror of applyRtlOffsets. Here reverseLayout true means the first item
     * of a pair, sized with its next item and a right offset. False means the second item, sized
     * with its previous item and a left offset.
     */
    private fun applyLtrOffsets(
        position: Int,
        adapter: MediaAdapter,
        reverseLayout: Boolean,
        parent: RecyclerView,
        aspectRatio: Float,
        view: View,
        outRect: Rect,
    ) {
        if (position + 1 < adapter.itemCount) {
            val nextItem = adapter.getItemAt(position + 1)
            // A first item followed by a header has no partner. It gets the lone-item sizing, with
            // a negative right offset when its height is at most two thirds of the list height.
            if (nextItem !is MediaItem && reverseLayout) {
                val height = (2 * halfWidth / aspectRatio).toInt()
                if (height > parent.height * 2 / 3) {
                    view.layoutParams.height = (halfWidth / aspectRatio).toInt()
                } else {
                    outRect.right = -halfWidth
                    view.layoutParams.height = height
                }
            } else {
                if (reverseLayout) {
                    // Reaching this point with reverseLayout implies the next item is a MediaItem,
                    // because the branch above took the other case, so this cast holds.
                    val nextMediaItem = nextItem as MediaItem
                    var mAspectRatio = 1f
                    nextMediaItem.let {
                        if (it.width > 0) {
                            mAspectRatio = 1f * it.height / it.width
                        }
                    }
                    val mH = (2 * halfWidth - spacing) / (mAspectRatio + aspectRatio)
                    val mW = aspectRatio * mH
                    view.layoutParams.height = mH.toInt()
                    outRect.right = (spacing / 4 + halfWidth - mW).toInt()
                } else {
                    // A second item whose previous item is not media keeps its current height and
                    // zero horizontal offsets.
                    val previousItem = adapter.getItemAt(position - 1)
                    if (previousItem !is MediaItem) {
                        return
                    }
                    var mAspectRatio = 1f
                    previousItem.let {
                        if (it.width > 0) {
                            mAspectRatio = 1f * it.height / it.width
                        }
                    }
                    val mH = (2 * halfWidth - spacing) / (mAspectRatio + aspectRatio)
                    val mW = aspectRatio * mH
                    view.layoutParams.height = mH.toInt()
                    outRect.left = (spacing / 4 + halfWidth - mW).toInt()
                }
            }
        } else {
            // Last item in the adapter: a first item has no partner and is sized alone, while a
            // second item pairs with the previous one.
            if (reverseLayout) {
                val height = (2 * halfWidth / aspectRatio).toInt()
                if (height < parent.height * 2 / 3) {
                    outRect.right = -halfWidth
                    view.layoutParams.height = height
                } else {
                    view.layoutParams.height = (halfWidth / aspectRatio).toInt()
                }
            } else {
                val previousItem = adapter.getItemAt(position - 1)
                if (previousItem !is MediaItem) {
                    return
                }
                var mAspectRatio = 1f
                previousItem.let {
                    if (it.width > 0) {
                        mAspectRatio = 1f * it.height / it.width
                    }
                }
                val mH = (2 * halfWidth - spacing) / (mAspectRatio + aspectRatio)
                val mW = aspectRatio * mH
                view.layoutParams.height = mH.toInt()
                outRect.left = (spacing / 4 + halfWidth - mW).toInt()
            }

        }
    }
}
