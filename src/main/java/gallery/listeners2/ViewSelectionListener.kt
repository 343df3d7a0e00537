/*
 * Position-based click and selection callbacks, both with empty defaults, so implementers override
 * only what they need.
 */
package gallery.listeners2

import android.view.View

interface ViewSelectionListener {
    fun onItemClick(view: View, position: Int) {}

    fun onItemSelected(position: Int) {}
}
