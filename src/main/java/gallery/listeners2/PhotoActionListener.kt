package gallery.listeners2

import android.view.View

/**
 * Every callback has an empty default, so implementers override only what they need.
 */
interface PhotoActionListener {
    fun onViewAttached(view: View) {}

    fun onSessionStart() {}

    fun onSessionEnd() {}

    fun onDataChanged() {}

    fun onRefresh() {}

    fun onResume() {}

    fun onDetach() {}

    fun onModeChanged(selectionMode: Boolean) {}
}
