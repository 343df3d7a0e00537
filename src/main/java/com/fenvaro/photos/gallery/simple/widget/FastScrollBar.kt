/*
 * Draws a right-aligned fast-scroll track whose thumb and month text follow a RecyclerView's
 * scroll position, plus a column of year labels placed at heights proportional to where each year
 * first appears in the item list. setItems records each year's first index and a running count,
 * then updateLabels posts one addLabel per year, deferring to onLayout while the view has no
 * height. addLabel drops or swaps labels that would overlap. inflateScrollBar must run before any
 * method that touches the track, thumb or month text, since it sets those lateinit fields.
 */
package com.fenvaro.photos.gallery.simple.widget

import gallery.adapter2.MediaAdapter
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.photos.gallery.data.bean.MediaObject
import com.fenvaro.photos.gallery.simple.R
import app.gallery.utils.DisplayUtils

class FastScrollBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var recyclerView: RecyclerView? = null
    private lateinit var mScrollBar: View
    private lateinit var mScrollBarTrack: View
    private lateinit var mData: TextView
    /**
     * Set when updateLabels runs before the view has a height; onLayout then reruns it once and
     * clears the flag.
     */
    private var labelsPending = false
    private var labelWidth = 0
    private var labelHeight = 0
    private var indicatorOffset = 0
    private var maxLabelTop = 0
    private var labelMarginStart = 10
    private var minLabelTop = 0

    private val items = mutableListOf<MediaObject>()
    /**
     * Year to index of its first item; that index divided by items.size gives the label's vertical
     * ratio.
     */
    private val firstPositions = mutableMapOf<String, Int>()
    /**
     * Year to the running count from setItems, compared in addLabel to decide which of two
     * overlapping labels stays.
     */
    private val yearCounts = mutableMapOf<String, Int>()
    private val labelViews = mutableListOf<TextView>()
    /**
     * Years of the first and last item; they keep "0" until setItems is given a non-empty list.
     */
    private var firstKey: String? = "0"
    private var lastKey: String? = "0"
    /**
     * mutableMapOf keeps insertion order, so labels are posted in first-appearance order, which
     * addLabel relies on when it compares against labelViews.last(). Posting means each addLabel
     * runs after this call returns and reads the view sizes then.
     */
    private fun updateLabels() {
        if (height == 0) {
            labelsPending = true
            return
        }

        for ((year, position) in firstPositions) {
            val ratio = position.toFloat() / items.size
            post { addLabel(ratio, year) }
        }

        // Removing and re-adding the track makes it the last child again.
        removeView(mScrollBarTrack)
        addView(mScrollBarTrack)
    }

    private fun addLabel(ratio: Float, data: String?) {
        // The first year's label is centred on the month text; others are scaled over the thumb's
        // travel, e.g. track 1000, thumb 100, ratio 0.5 gives 450 plus the month text height.
        var marginTop: Int = when (ratio) {
            0f -> mData.top - (labelHeight - mData.height) / 2
            else -> (((mScrollBarTrack.height - mScrollBar.height) * ratio).toInt() + mData.height)
        }

        // The last year is pinned at maxLabelTop unless it is also the first year; any other label
        // whose bottom falls within 5 px of maxLabelTop is dropped.
        if ((data == lastKey) && (lastKey != firstKey)) {
            marginTop = maxLabelTop
        } else if (((maxLabelTop - (labelHeight + marginTop)) < 5)) {
            return
        }

        if (marginTop < minLabelTop) {
            marginTop = minLabelTop
        }
        var needAdd = true
        // Overlap check against the previous label: with a previous top of 100 and labelHeight 40,
        // a top of 142 leaves a 2 px gap and counts as overlapping.
        if (labelViews.isNotEmpty() && ratio != 0f) {
            val lastTextView = labelViews.last()
            val lastData = lastTextView.transitionName
            val lastLayoutParams = lastTextView.layoutParams
            var lastMarginTop = 0
            if (lastLayoutParams is MarginLayoutParams) {
                lastMarginTop = lastLayoutParams.topMargin
            }
            if (((marginTop - (lastMarginTop + labelHeight)) < 5)
            ) {
                // A previous label that is the first year always wins; otherwise the larger count
                // wins, ties keep the previous one, and a missing count keeps both.
                if (lastData == firstKey) {
                    return
                }
                val curCount = yearCounts[data]
                val lastCount = yearCounts[lastData]
                if (curCount != null && lastCount != null) {
                    if (curCount > lastCount) {
                        labelViews.remove(lastTextView)
                        removeView(lastTextView)
                    } else {
                        needAdd = false
                    }
                }
            }
        }

        if (needAdd) {
            val tv = AppCompatTextView(context)
            val layoutParams = LayoutParams(labelWidth, labelHeight)
            tv.text = data
            tv.setBackgroundResource(R.drawable.view_scroll_label_bg)
            tv.elevation = 4f
            tv.gravity = Gravity.CENTER
            tv.setTextColor(Color.BLACK)
            layoutParams.topMargin = marginTop
            layoutParams.leftMargin = labelMarginStart
            tv.layoutParams = layoutParams
            tv.visibility = GONE
            tv.transitionName = data
            // Index 0 puts labels before the track in drawing order; they stay GONE until
            // showLabels.
            addView(tv, 0)
            labelViews.add(tv)
        }
    }

    fun setRecyclerView(rv: RecyclerView) {
        recyclerView = rv
    }

    fun hideLabels() {
        for (label in labelViews) {
            label.visibility = GONE
        }
        mData.visibility = GONE
    }

    /**
     * Fixed 20 px top and bottom padding is applied here along with the label sizes read from
     * dimensions.
     */
    fun inflateScrollBar() {
        val inflater = LayoutInflater.from(context)
        val layout = R.layout.cgallery_scroll_view
        mScrollBarTrack = inflater.inflate(layout, null)
        val params = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        params.gravity = Gravity.END
        mScrollBarTrack.layoutParams = params

        mScrollBar = mScrollBarTrack.findViewById(R.id.scrollbar)
        mData = mScrollBarTrack.findViewById(R.id.scroll_data)
        mScrollBarTrack.isEnabled = false
        mScrollBarTrack.elevation = 5f
        addView(mScrollBarTrack)

        setPadding(0, 20, 0, 20)
        labelHeight = resources.getDimensionPixelSize(R.dimen.scroll_label_height)
        labelWidth = resources.getDimensionPixelSize(R.dimen.scroll_label_width)
        indicatorOffset = DisplayUtils.spToPx(context, 13)
        labelMarginStart = resources.getDimensionPixelSize(R.dimen.scroll_label_margin_start)
        minLabelTop = resources.getDimensionPixelSize(R.dimen.scroll_label_first_min_margin_top)

    }

    fun syncScrollBar() {
        recyclerView?.let { recyclerView ->
            val range = recyclerView.computeVerticalScrollRange()
            val effectiveRange = if (range <= 0) 0 else range
            // Free scroll distance; when zero or negative the ratio is forced to 0, avoiding
            // division by zero.
            val scrollableRange = effectiveRange - recyclerView.computeVerticalScrollExtent()
            val offsetRatio = if (scrollableRange <= 0) 0.0 else
                recyclerView.computeVerticalScrollOffset() * 1.0 / scrollableRange
            // Example: range 5000, extent 1000, offset 2000 gives 0.5; on a 1000 px track with a
            // 100 px thumb the offset is 450.
            val offset = offsetRatio.toFloat() * (mScrollBarTrack.height - mScrollBar.height)

            mScrollBar.translationY = offset
            mData.translationY = offset

            val adapter = recyclerView.adapter

            (adapter)?.let {
                // The item under x 0 at the thumb's y supplies the month shown beside the thumb.
                recyclerView.findChildViewUnder(0f, mScrollBar.y)?.let { child ->
                    val mPosition = recyclerView.getChildAdapterPosition(child)
                    if (mPosition == RecyclerView.NO_POSITION) return@let
                    when (adapter) {
                        is MediaAdapter -> {
                            val date =
                                (adapter.getCurrentList()[mPosition] as MediaObject).month
                            mData.text = date
                        }

                        is ConcatAdapter -> {
                            if (adapter.adapters.isNotEmpty()) {
                                val headerAdapter = adapter.adapters[0]
                                // Only the first sub-adapter is consulted, and the ConcatAdapter
                                // position is used directly, so it is read only while it falls
                                // inside that sub-adapter's list.
                                if (headerAdapter is MediaAdapter && mPosition < headerAdapter.getCurrentList().size) {
                                    val date =
                                        (headerAdapter.getCurrentList()[mPosition] as MediaObject).month
                                    mData.text = date
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    fun hideData() {
        // INVISIBLE keeps the month text's layout space, unlike the GONE used in hideLabels.
        mData.visibility = INVISIBLE
    }

    fun showLabels() {
        for (label in labelViews) {
            label.visibility = VISIBLE
        }
        mData.visibility = VISIBLE
    }

    fun getScrollbar(): View {
        return mScrollBar
    }

    fun setItems(mediaItems: List<MediaObject>) {
        items.clear()
        firstPositions.clear()
        yearCounts.clear()

        items.addAll(mediaItems)

        if (items.isNotEmpty()) {
            val size = items.size
            // Running counter, restarted whenever a key is seen for the first time.
            var count = 0
            for (i in 0 until size) {
                val month = items[i].year
                month?.let {
                    // The counter is not per year: for years A, A, B, A the stored counts end as A
                    // 2, B 1, since B resets it to 0 and the final A continues from B's 1.
                    if (!yearCounts.containsKey(month)) {
                        count = 0
                    }
                    count++
                    yearCounts[month] = count

                    if (!firstPositions.containsKey(month)) {
                        firstPositions[month] = i
                    }
                }
            }

            // Years of the end items, used to pin the last label and protect the first one in
            // addLabel.
            lastKey = items.last().year
            firstKey = items.first().year

            // Previous labels are discarded so updateLabels rebuilds the column from scratch.
            for (view in labelViews) {
                removeView(view)
            }
            labelViews.clear()

            updateLabels()
            mData.text = items.first().month
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // 45 px is kept clear below the lowest label; addLabel compares against this value.
        maxLabelTop = height - labelHeight - 45
        if (labelsPending) {
            updateLabels()
            labelsPending = false
        }
    }
}
