/*
 * Passes a tap anywhere on the item view to the optional SelectListener's onClick; with no
 * callback, the tap does nothing.
 */
package ui.select.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import gallery.listeners2.SelectListener

class ClickableViewHolder(itemView: View, val callback: SelectListener? = null) :
    RecyclerView.ViewHolder(itemView) {
    init {
        itemView.setOnClickListener {
            onItemClick(this, it)
        }
    }

    private fun onItemClick(holder: ClickableViewHolder, view: View) {
        holder.callback?.onClick()
    }
}
