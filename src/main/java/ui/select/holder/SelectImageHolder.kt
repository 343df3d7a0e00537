/*
 * Image cell for a picking screen. It loads a zoom icon once, when the holder is created. After
 * the base selection update it hides the checkbox and, for positions the listener marks
 * item-selectable, either hides the overlay or fills it with a selection number.
 */
package ui.select.holder

import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.R
import gallery.listeners2.MediaHolderListener
import gallery.listeners2.SelectListener
import ui.holder.BaseMediaHolder

open class SelectImageHolder(
    itemView: View,
    mediaHoldListener: MediaHolderListener,
    val callback: SelectListener? = null
) : BaseMediaHolder(itemView, mediaHoldListener) {

    private val holderListener = mediaHoldListener

    init {
        Glide.with(itemView.context)
            .load(R.drawable.ic_select_zoom)
            .into(zoomIcon)
    }

    override fun updateSelection(mediaItem: MediaItem) {
        super.updateSelection(mediaItem)
        selectCheckBox.visibility = View.GONE
        // Only a TextView overlay is changed here; any other overlay type keeps what the base
        // class set.
        if (selectOverlay is TextView) {
            if (holderListener.isItemSelectable(absoluteAdapterPosition)) {
                // A null callback also hides the index, because null != false. The number appears
                // only when hideSelectIndex() returns false.
                if (callback?.hideSelectIndex() != false) {
                    selectOverlay.visibility = View.GONE
                } else {
                    // 1-based selection order; empty when the item is not selected
                    val position = holderListener.getItemViewType(mediaItem) + 1
                    (selectOverlay as TextView).text =
                        if (position == 0) "" else position.toString()
                }
            }
        }
    }
}
