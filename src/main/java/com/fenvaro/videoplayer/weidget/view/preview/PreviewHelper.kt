/*
 * Positions a preview FrameLayout horizontally so it follows the thumb of a PreviewSeekBar. The
 * seek bar finds the frame and hands it over through attachView, then calls refreshPosition
 * whenever progress or max changes. refreshPosition does nothing until a frame is attached, and
 * computeOffset turns the progress fraction into an x position kept inside the parent. The helper
 * only moves the frame: it makes it invisible when attached and never changes its visibility
 * again.
 */
package com.fenvaro.videoplayer.weidget.view.preview

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class PreviewHelper(private val previewBar: PreviewSeekBar) {
    private var previewView: FrameLayout? = null
    /**
     * Set once a frame is attached; it means attached, not visible.
     */
    private var shown = false

    fun attachView(view: FrameLayout) {
        previewView = view
        previewView?.visibility = View.INVISIBLE
        shown = true
    }

    fun isShown(): Boolean {
        return shown
    }

    fun refreshPosition(progress: Int, max: Int) {
        if (!shown) return
        val offset = computeOffset(progress, max)
        previewView?.x = offset.toFloat()
    }

    /**
     * Returns the x for the frame by putting its centre on the thumb's position along the bar,
     * then clamping it.
     */
    fun computeOffset(progress: Int, max: Int): Int {
        // A zero max would make the fraction infinite or NaN, so the offset falls back to 0.
        if (max == 0) {
            return 0
        }

        val previewView = previewView ?: return 0

        // Retrieve layout parameters and determine progress fraction
        val parent = previewView.parent as ViewGroup
        val lp = previewView.layoutParams as ViewGroup.MarginLayoutParams
        val fraction = progress.toFloat() / max.toFloat()

        // Determine laid out positions and offsets
        val paddingEnd = if (parent.paddingEnd != 0) parent.paddingRight else 0
        val parentWidth = parent.width - paddingEnd - lp.rightMargin
        val previewViewWidth = previewView.width
        val thumbOffset = previewBar.thumbOffset.toFloat()
        val seekBarLeft = previewBar.left.toFloat()
        val seekBarRight = previewBar.right.toFloat()
        val leftBound = seekBarLeft + thumbOffset.toFloat()
        val rightBound = seekBarRight - thumbOffset.toFloat()
        val seekBalLength = rightBound - leftBound
        val progressPos = leftBound + seekBalLength * fraction
        // Seek bar from 0 to 1000 with thumbOffset 20 gives bounds 20 to 980. At fraction = 0.5,
        // progressPos is 500, and a 200 px frame gets newLeftPos 400 and newRightPos 600.
        val newLeftPos = progressPos - previewViewWidth.toFloat() / 2
        val newRightPos = newLeftPos + previewViewWidth.toFloat()
        // If the frame would run past parentWidth, it is right-aligned to parentWidth; if it would
        // start left of its laid-out left, it stays at that left.
        return when {
            newLeftPos >= previewView.left && newRightPos <= parentWidth -> newLeftPos.toInt()
            newLeftPos >= previewView.left -> parentWidth - previewView.width
            else -> previewView.left
        }
    }

    fun onProgressChanged(progress: Int, max: Int) {
        refreshPosition(progress, max)
    }

    companion object {
        // Searches the view tree depth-first for a FrameLayout with the given id
        @JvmStatic
        fun findPreviewView(parent: ViewGroup, id: Int): FrameLayout? {
            // NO_ID means no frame was configured, so no search runs.
            if (id == View.NO_ID) return null
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                if (child.id == id && child is FrameLayout) {
                    return child
                }
                if (child is ViewGroup) {
                    val previewFrameLayout = findPreviewView(child, id)
                    if (previewFrameLayout != null && previewFrameLayout.id == id) {
                        return previewFrameLayout
                    }
                }
            }
            return null
        }
    }
}
