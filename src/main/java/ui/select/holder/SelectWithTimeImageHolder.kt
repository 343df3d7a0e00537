/*
 * Image cell variant with a second overlay, select_overlay2, that marks cells which cannot be
 * picked. When a position is neither selectable nor item-selectable, the checkbox and normal
 * overlay are hidden, the second overlay is shown, and the parent's update is skipped. Otherwise
 * the second overlay is hidden and SelectImageHolder's numbered-overlay logic runs.
 */
package ui.select.holder

import android.view.View
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.R
import gallery.listeners2.MediaHolderListener
import gallery.listeners2.SelectListener

class SelectWithTimeImageHolder(
    itemView: View,
    mediaHoldListener: MediaHolderListener,
    callback: SelectListener? = null
) : SelectImageHolder(itemView, mediaHoldListener, callback) {

    private val holderListener = mediaHoldListener
    val overlay = itemView.findViewById<View>(R.id.select_overlay2)
    override fun updateSelection(mediaItem: MediaItem) {
        if (!holderListener.isSelectable(absoluteAdapterPosition) &&
            !holderListener.isItemSelectable(absoluteAdapterPosition)
        ) {
            if (selectCheckBox.visibility == View.VISIBLE) {
                selectCheckBox.visibility = View.GONE
            }
            if (selectOverlay.visibility == View.VISIBLE) {
                selectOverlay.visibility = View.GONE
            }

            if (overlay.visibility != View.VISIBLE) {
                overlay.visibility = View.VISIBLE
            }
        } else {
            if (overlay.visibility == View.VISIBLE) {
                overlay.visibility = View.GONE
            }
            super.updateSelection(mediaItem)
        }
    }
    override fun updateZoomIcon() {
        super.updateZoomIcon()
        // The zoom icon is enabled under the same test that decides whether the parent's selection
        // logic runs, so a cell showing select_overlay2 gets a disabled zoom icon.
        zoomIcon.isEnabled = holderListener.isSelectable(absoluteAdapterPosition)
                || holderListener.isItemSelectable(absoluteAdapterPosition)
    }
}
