/*
 * Grid layout manager that lets callers freeze vertical scrolling through canScroll and turns off
 * predictive item animations. Any exception thrown while laying out children is printed rather
 * than propagated.
 */
package com.fenvaro.photos.gallery.simple.ui.media

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MediaLayoutManager(context: Context, spanCount: Int) :
    GridLayoutManager(context, spanCount) {

    /**
     * When false, canScrollVertically reports false whatever the content, which stops vertical
     * scrolling until it is set back to true.
     */
    var canScroll = true

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }

    override fun canScrollVertically(): Boolean {
        if (!canScroll) {
            return false
        }
        return super.canScrollVertically()
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // Layout failures are logged instead of crashing the list
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
