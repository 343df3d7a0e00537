/*
 * Image grid cell that uses the base media holder behaviour unchanged.
 */
package ui.holder

import android.view.View
import gallery.listeners2.MediaHolderListener

class ImageMediaHolder(
    itemView: View,
    mediaHoldListener: MediaHolderListener
) : BaseMediaHolder(itemView, mediaHoldListener)
