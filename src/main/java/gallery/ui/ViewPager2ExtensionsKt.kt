package gallery.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Triples the touch slop of the inner RecyclerView, so a swipe needs a longer drag to start paging.
 */
fun ViewPager2.scaleTouchSlop() {
    // The RecyclerView field is read by its name "mRecyclerView"; if no such field exists, this
    // throws NoSuchFieldException.
    val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
    recyclerViewField.isAccessible = true
    val recyclerView = recyclerViewField.get(this) as RecyclerView
    val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
    touchSlopField.isAccessible = true
    val touchSlop = touchSlopField.get(recyclerView) as Int
    // The slop is not reset first, so a second call gives nine times the original.
    touchSlopField.set(recyclerView, touchSlop * 3);
}
