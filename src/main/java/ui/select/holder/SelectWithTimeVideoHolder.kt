/*
 * Video cell variant that switches between the parent's selection display and a second overlay,
 * select_overlay2. A selectable or item-selectable position hides the second overlay and defers to
 * SelectVideoHolder. Any other position hides the checkbox and normal overlay and shows the second
 * one, so the parent's branch for unpickable cells is never reached from here.
 */
package ui.select.holder

import android.view.View
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.R
import gallery.listeners2.MediaHolderListener
import gallery.listeners2.SelectListener

class SelectWithTimeVideoHolder(itemView: View,
                                mediaHoldListener: MediaHolderListener,
                                callback: SelectListener? = null) : SelectVideoHolder(itemView, mediaHoldListener, callback) {
    private val holderListener = mediaHoldListener
    val overlay = itemView.findViewById<View>(R.id.select_overlay2)
    override fun updateSelection(mediaItem: MediaItem) {
        if (holderListener.isSelectable(absoluteAdapterPosition) ||
            holderListener.isItemSelectable(absoluteAdapterPosition)
        ) {
            if (overlay.visibility == View.VISIBLE) {
                overlay.visibility = View.GONE
            }
            super.updateSelection(mediaItem)
        } else {
            if (selectCheckBox.visibility == View.VISIBLE) {
                selectCheckBox.visibility = View.GONE
            }
            if (selectOverlay.visibility == View.VISIBLE) {
                selectOverlay.visibility = View.GONE
            }

            if (overlay.visibility != View.VISIBLE) {
                overlay.visibility = View.VISIBLE
            }
        }
    }

    override fun updateZoomIcon() {
        super.updateZoomIcon()
        // Zoom icon enablement uses the same test, so a cell showing select_overlay2 has its zoom
        // icon disabled.
        zoomIcon.isEnabled = holderListener.isSelectable(absoluteAdapterPosition)
                || holderListener.isItemSelectable(absoluteAdapterPosition)
    }
}
