/*
 * Video cell for a picking screen that uses the image holder's numbered overlay and adds a
 * duration label. A selection refresh first runs the base update, then hides the checkbox. A
 * position that is neither selectable nor item-selectable gets a visible overlay and no number.
 * Binding writes the formatted duration only for a VideoItem outside selection mode.
 */
package ui.select.holder

import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.simple.R
import app.gallery.utils.DateTimeUtils
import gallery.listeners2.MediaHolderListener
import gallery.listeners2.SelectListener
import ui.holder.BaseMediaHolder

open class SelectVideoHolder( itemView: View,
                              mediaHoldListener: MediaHolderListener,
                              val callback: SelectListener? = null) :
        BaseMediaHolder(itemView, mediaHoldListener) {

        private val holderListener = mediaHoldListener
        protected var durationView: TextView = itemView.findViewById(R.id.cgallery_video_duration)


        init {
                Glide.with(itemView.context)
                        .load( R.drawable.ic_select_zoom)
                        .into(zoomIcon)
        }



        override fun updateSelection(mediaItem: MediaItem) {
                super.updateSelection(mediaItem)
                selectCheckBox.visibility = View.GONE

                val isSelectable = holderListener.isSelectable(absoluteAdapterPosition)
                val isItemSelectable = holderListener.isItemSelectable(absoluteAdapterPosition)
                // When both flags are false the cell cannot be picked, so the overlay is forced
                // visible and the method returns before any index is written.
                if (!isSelectable && !isItemSelectable) {
                        if (selectCheckBox.visibility == View.VISIBLE) {
                                selectCheckBox.visibility = View.GONE
                        }
                        if (selectOverlay.visibility != View.VISIBLE) {
                                selectOverlay.visibility = View.VISIBLE
                        }
                        return
                }
                when (selectOverlay) {
                        is TextView -> {
                                // A cell that is selectable but not item-selectable falls through,
                                // and its overlay stays as the base class left it.
                                if (isItemSelectable) {

                                        // The index is hidden when the callback is null or
                                        // hideSelectIndex() returns true.
                                        if (callback?.hideSelectIndex() != false) {
                                                selectOverlay.visibility = View.GONE
                                        } else {
                                                selectOverlay.visibility = View.VISIBLE
                                                // The value from getItemViewType is used as the
                                                // selection order. A return of -1 gives 0 and an
                                                // empty label; a return of 2 gives the label "3".
                                                val position = holderListener.getItemViewType(mediaItem) + 1
                                                (selectOverlay as TextView).setText(if (position == 0) "" else position.toString())
                                        }
                                }
                        }
                }
        }

        override fun bind(mediaItem: MediaItem) {
                super.bind(mediaItem)
                // In selection mode the duration text is not rewritten, so a recycled holder keeps
                // whatever text it last had.
                if (mediaItem is VideoItem && !holderListener.isSelectionMode()) {
                        durationView.setText(with(DateTimeUtils) { mediaItem.duration.formatDuration() })
                }
        }


}
