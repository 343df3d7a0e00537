/*
 * Couples a vertical seek bar with a RecyclerView so that dragging the thumb scrolls the list and
 * scrolling the list moves the thumb. The scroll listener added in attachRecyclerView shows the
 * widget when a touch drag starts on a list that does not fit, copies the scroll offset into seek
 * bar progress, and posts a delayed hide when the list goes idle. While the thumb is dragged, the
 * seek bar listener scrolls to the matching adapter position and moves the label, and onScrolled
 * fills the label text from getLabel. The dragging flag is the shared state that stops onScrolled
 * from writing progress back during a drag. The seek bar listener is installed in onFinishInflate,
 * which runs after layout inflation.
 */
package com.fenvaro.photos.gallery.base.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FastScrollBarBinding
import com.fenvaro.photos.gallery.base.ui.R

class RVFastScrollbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * getLabel receives the adapter position of the child under the label; a null result keeps the
     * label's previous text.
     */
    interface FastScrollListener {
        fun onTrackingStarted()
        fun onTrackingStopped()

        fun getLabel(position: Int): String?
    }

    /**
     * Inflates the layout with this view as its parent, so the seekBar and label become children
     * of the scrollbar.
     */
    private val binding: FastScrollBarBinding =
        FastScrollBarBinding.bind(View.inflate(context, R.layout.layout_fast_scroll_bar, this));

    private var recyclerView: RecyclerView? = null

    var onRVFastScrollbarListener: FastScrollListener? = null

    private var dragging = false

    private var hideAnimator: ViewPropertyAnimator? = null

    /**
     * One Runnable instance is used everywhere, so removeCallbacks can cancel a hide posted from
     * either listener.
     */
    private val hideRunnable = Runnable { animateHide() }

    /**
     * Both directions rely on this call: the scroll listener drives the thumb, and the stored
     * reference is what thumb drags scroll.
     */
    fun attachRecyclerView(rv: RecyclerView) {
        rv.addOnScrollListener(scrollListener)
        recyclerView = rv
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops a pending hide so the animation is not started after the view leaves the window.
        removeCallbacks(hideRunnable)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                dragging = false
                binding.label.visibility = GONE
                // The bar hides after one second unless a new thumb touch or list drag removes
                // this callback first.
                postDelayed(hideRunnable, 1000L)
                onRVFastScrollbarListener?.onTrackingStopped()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                dragging = true
                // Cancelling runs HideAnimatorListener.onAnimationCancel, which puts the seek bar
                // back at translationX 0.
                hideAnimator?.cancel()
                removeCallbacks(hideRunnable)
                binding.label.apply { visibility = VISIBLE }
                onRVFastScrollbarListener?.onTrackingStarted()
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The bar's top is the list's start, so the progress is inverted
                val proportion = 1 - progress * 1f / seekBar.max
                if (fromUser) {
                    val rv = recyclerView
                    val lm = rv?.layoutManager
                    if (lm != null) {
                        // With 200 items and progress 250 of max 1000, the proportion is 0.75 and
                        // the target is 150. Progress 0 gives 200, which is clamped to 199. With
                        // an empty list the upper bound is -1, and the lower clamp turns the
                        // result into 0.
                        val targetPosition =
                            (lm.itemCount * proportion).toInt().coerceAtMost(lm.itemCount - 1).coerceAtLeast(0)
                        recyclerView?.scrollToPosition(targetPosition)
                    }
                }

                val labelPadding = -binding.seekBar.thumbOffset
                // The label moves linearly from labelPadding at proportion 0 to labelPadding plus
                // travelRange at proportion 1. For example, height 1000, labelPadding 20 and thumb
                // height 40 give 1000 - 40 - 20 = 940, so proportion 0.5 puts it at 490. This also
                // runs for progress set from onScrolled.
                val travelRange = binding.seekBar.height - labelPadding * 2 -
                        binding.seekBar.thumb.bounds.height() / 2

                val labelY = (travelRange * proportion) + labelPadding
                binding.label.translationY = labelY
            }
        })
    }

    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView, newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                // Visibility is decided only when a touch drag of the list begins. Layout managers
                // that are not LinearLayoutManager leave the bar as it is.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    val lm =
                        recyclerView.layoutManager ?: return
                    val first: Int
                    val last: Int
                    if (lm is LinearLayoutManager) {
                        first = lm.findFirstVisibleItemPosition()
                        last = lm.findLastVisibleItemPosition()
                    } else {
                        return
                    }

                    // Only show the bar when the list does not fit on screen
                    if (first > 0 || last < lm.itemCount - 1) {
                        visibility = VISIBLE
                        removeCallbacks(hideRunnable)
                        hideAnimator?.cancel()
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // During a thumb drag, onStopTrackingTouch posts the hide instead.
                    if (dragging) return
                    postDelayed(hideRunnable, 1000L)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dragging) {
                    // The label's y is used as a vertical coordinate in the RecyclerView, and the
                    // child found at x 0 there supplies the label text.
                    val targetView: View? =
                        recyclerView.findChildViewUnder(0f, binding.label.y)
                    if (null != targetView) {
                        val childPosition =
                            recyclerView.getChildAdapterPosition(targetView)
                        val label = onRVFastScrollbarListener?.getLabel(childPosition)
                        if (null != label)
                            binding.label.text = label
                    }

                    // Returning here keeps scrolls caused by the thumb from rewriting progress
                    // under the user's finger.
                    return
                }

                val range = recyclerView.computeVerticalScrollRange().coerceAtLeast(0)
                val off = recyclerView.computeVerticalScrollOffset()
                val extent = recyclerView.computeVerticalScrollExtent()
                // For example, range 5000, extent 1000 and offset 2000 give 1 - 2000 / 4000 = 0.5,
                // which is progress 500 of max 1000.
                val proportion = 1 - off * 1f / (range - extent)
                binding.seekBar.progress = (proportion * binding.seekBar.max).toInt()
            }
        }

    private fun animateHide() {
        // Slides the seek bar 100 pixels right over 300 ms, and HideAnimatorListener then sets the
        // whole widget GONE.
        hideAnimator = binding.seekBar.animate()
            .translationXBy(100f)
            .setDuration(300)
            .setListener(HideAnimatorListener(this))
    }

    private class HideAnimatorListener(val scrollbar: RVFastScrollbar) :
        AnimatorListenerAdapter() {
        /**
         * Animator also calls onAnimationEnd after a cancel, so this flag stops a cancelled hide
         * from setting the widget GONE.
         */
        private var cancelled = false

        override fun onAnimationCancel(animation: Animator) {
            cancelled = true
            scrollbar.apply {
                hideAnimator = null
                binding.seekBar.translationX = 0f
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            if (cancelled) return
            scrollbar.apply {
                hideAnimator = null
                visibility = GONE
                binding.seekBar.translationX = 0f
            }
        }
    }
}
