/*
 * Forwards list edits and queries on a RecyclerView to its adapter, but only when that adapter is
 * a SimpleAdapter. With any other adapter, or none, the edit functions do nothing and getItemCount
 * returns 0.
 */
package ui.cast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.ui.cast.base.SimpleAdapter

fun RecyclerView.updateItem(index: Int, data: Any) {
    when(val rvAdapter = adapter) {
        is SimpleAdapter<*> -> {
            // The unchecked cast to SimpleAdapter<Any> lets any data object through, and the item
            // type is not checked here.
            val adapter = rvAdapter as SimpleAdapter<Any>
            adapter.insertItem(index, data)
        }
    }
}
fun RecyclerView.appendItem(data : Any) {
    when(val rvAdapter = adapter) {
        is SimpleAdapter<*> -> {
            val adapter = rvAdapter as SimpleAdapter<Any>
            adapter.addItem(data)
        }
    }
}
fun RecyclerView.getItemCount(): Int {
    when(val rvAdapter = adapter) {
        is SimpleAdapter<*> -> {
            return rvAdapter.items.size
        }
    }
    return 0
}
fun RecyclerView.clearItems() {
    when(val rvAdapter = adapter) {
        is SimpleAdapter<*> -> {
            val adapter = rvAdapter as SimpleAdapter<Any>
            adapter.clearItems()
        }
    }
}
fun RecyclerView.notifyDataSetChanged() {
    when (val rvAdapter = adapter) {
        is SimpleAdapter<*> -> {
            rvAdapter.notifyDataSetChanged()
        }
    }
}
fun RecyclerView.setItems(data : List<Any>) {
    when (val rvAdapter = adapter) {
        is SimpleAdapter<*> -> {
            val adapter = rvAdapter as SimpleAdapter<Any>
            adapter.setItems(data)
        }
    }
}
/**
 * Calls removeItem with data, and no replacement item is supplied.
 */
fun RecyclerView.replaceItem(data : Any) {
    when (val rvAdapter = adapter) {
        is SimpleAdapter<*> -> {
            val adapter = rvAdapter as SimpleAdapter<Any>
            adapter.removeItem(data)
        }
    }
}
/**
 * Builds a vertical LinearLayoutManager from this view's context; the caller still has to assign
 * it to layoutManager.
 */
fun RecyclerView.createLinearLayoutManager(reverseLayout: Boolean = false): LinearLayoutManager {
    return LinearLayoutManager(
        context, LinearLayoutManager.VERTICAL, reverseLayout
    )
}
