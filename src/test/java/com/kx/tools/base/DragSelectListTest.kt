/*
 * Drives a DragSelectListTest list: a DragSelectRecyclerView with 20 rows, each 100 pixels tall,
 * whose adapter also records every drag-selection callback. The test fakes move events over row
 * midpoints and checks the four values of the last callback. The list must be measured and laid
 * out before startDragAt so that its children exist and have positions to aim at. A second test
 * checks that sorting MediaItems puts the largest dateToken first.
 */
package com.kx.tools.base

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kx.tools.base.bean.MediaItem
import com.kx.tools.base.weight.DragSelectRecyclerView
import com.kx.tools.base.weight.list.FastScrollRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DragSelectListTest {

    /**
     * One object serves as adapter, section-name source and drag listener. The test registers no
     * separate listener, so recorded selections can only come through this adapter.
     */
    private class Rows : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        FastScrollRecyclerView.SectionedAdapter, DragSelectRecyclerView.OnDragSelectedListener {
        /**
         * Each callback appends its four arguments, in order, as one list, and the assertions read
         * the last one.
         */
        val selections = mutableListOf<List<Int>>()
        override fun getItemCount() = 20
        /**
         * Each row is a plain View 100 pixels tall, so the 1000-pixel list shows rows 0 to 9, with
         * row n spanning n*100 to n*100+100.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        override fun getSectionName(position: Int) = "S$position"
        override fun onDragSelectionChanged(start: Int, end: Int, count: Int, prevStart: Int) {
            selections += listOf(start, end, count, prevStart)
        }
    }

    /**
     * Sends one ACTION_MOVE at x 10 and the given y, with down time and event time both set to
     * now. It then advances the main looper 200 ms so any work the list posted in response runs
     * before the caller asserts.
     */
    private fun move(list: View, y: Float) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10f, y, 0)
        list.dispatchTouchEvent(event)
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
    }

    @Test
    fun draggingFromARowSelectsTheRangeItReaches() {
        val list = DragSelectRecyclerView(RuntimeEnvironment.getApplication())
        val rows = Rows()
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = rows
        // Laid out twice, as a window does: the hotspot bands are measured from the laid-out size.
        repeat(2) {
            list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 400, 1000)
            list.requestLayout()
        }

        // Child index equals adapter position only because the list is unscrolled. For example,
        // row 5 spans 500 to 600, so its middle is 550.
        fun middleOf(row: Int) = list.getChildAt(row).let { (it.top + it.bottom) / 2f }
        // Begins a selection anchored at row 2 without any touch-down event.
        list.startDragAt(2)
        move(list, middleOf(5))
        // Dragging from row 2 down to row 5 must report 2, 5, 2, 5.
        assertEquals(listOf(2, 5, 2, 5), rows.selections.last())
        // Dragging back above the start reverses the range; the reached span still ends at 5.
        move(list, middleOf(0))
        assertEquals(listOf(0, 2, 0, 5), rows.selections.last())

        // ACTION_UP ends the drag, after which startDragAt(3) is expected to return true.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 50f, 0))
        assertTrue(list.startDragAt(3))
    }

    @Test
    fun mediaItemsSortNewestFirst() {
        // A local MediaItem subclass that sets dateToken from its token; the Parcelable members
        // are empty because nothing here is parceled.
        class Item(token: Long) : MediaItem(1, token, "t$token", "/p/$token", 0, "a", 1) {
            init { dateToken = token }
            override fun describeContents() = 0
            override fun writeToParcel(dest: android.os.Parcel, flags: Int) {}
        }
        val items = mutableListOf(Item(1000), Item(3000), Item(2000))
        // Uses MediaItem's own ordering: 1000, 3000, 2000 becomes 3000, 2000, 1000.
        items.sort()
        assertEquals(listOf(3000L, 2000L, 1000L), items.map { it.dateToken })
    }
}

