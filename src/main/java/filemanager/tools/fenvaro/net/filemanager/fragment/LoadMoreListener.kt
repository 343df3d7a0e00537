/*
 * Calls loadMore when a RecyclerView with a LinearLayoutManager stops scrolling while its last
 * visible row is near the end.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreListener(private val loadMore: () -> Unit) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val layoutManager = recyclerView.layoutManager
        // State 0 is SCROLL_STATE_IDLE, so the check runs once per stop, not on every scroll
        // frame.
        if (layoutManager is LinearLayoutManager && newState == 0) {
            // Once scrolling stops, load more when the list end is near
            val lastVisibleItemPosition = if (layoutManager.itemCount > 10){
                 layoutManager.itemCount - 5
            } else {
                 layoutManager.itemCount - 1
            }

            // With zero items the threshold is -1 and this returns -1, so loadMore still fires.
            val itemPosition = layoutManager.findLastVisibleItemPosition()
            if (itemPosition >= lastVisibleItemPosition) {
                loadMore()
            }
        }
    }
}
