/*
 * Shows a list of selected media slots as rows, each with a time label, a thumbnail, a 1-based
 * index and a delete icon, and keeps one row marked as selected. Row taps and delete taps go
 * through SelectionCallback, and selectItem refreshes the affected rows so that bind redraws them.
 * Deleting clears a slot's mediaItem in place instead of removing the entry, so the row count
 * stays the same and the row becomes an empty slot.
 */
package gallery.select.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.R
import gallery.select.model.SelectedMediaItem

class SelectedWithTimeAdapter(
    private val layoutInflater: LayoutInflater,
    private val mSelectedItems: List<SelectedMediaItem>,
    private val mCallback: SelectionCallback
) :
    RecyclerView.Adapter<SelectedWithTimeAdapter.SelectedWithTimeHolder>() {
    /**
     * Starts at 0, so the first row is drawn as selected before any tap; only selectItem changes
     * it.
     */
    var selectedPosition = 0
        private set
    override fun getItemCount(): Int {
        return mSelectedItems.size
    }

    // The current row is refreshed even when the selection does not change.
    fun selectItem(position: Int) {
        // Out-of-range positions and re-selecting the current row skip the update and the
        // callback; for example, position 5 in a 3-item list leaves the selection where it was.
        if (selectedPosition != position && position >= 0 && position < mSelectedItems.size) {
            val previousSelectedPosition = this.selectedPosition
            this.selectedPosition = position
            // The old row is redrawn so its background loses the selected state.
            notifyItemChanged(previousSelectedPosition)
            mCallback.onSelectionChanged(position)
        }
        notifyItemChanged(selectedPosition)
    }

    /**
     * Returns null for positions outside the list, including RecyclerView's NO_POSITION of -1 for
     * a holder that is not bound.
     */
    fun getItem(position: Int): SelectedMediaItem? {
        return if (position >= 0 && position < mSelectedItems.size) mSelectedItems[position] else null
    }

    override fun onBindViewHolder(holder: SelectedWithTimeHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedWithTimeHolder {
        val view = layoutInflater.inflate(R.layout.holder_selected_with_time, parent, false)
        return SelectedWithTimeHolder(view)
    }

    /**
     * Inner, so the click listeners can reach the adapter's getItem, selectItem and mCallback.
     */
    inner class SelectedWithTimeHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val background: View
        private val selectedTimeText: TextView
        private val thumb: ImageView
        private val selectedIndex: TextView
        private val timeBg: View
        private val deleteIcon: ImageView

        init {
            background = itemView.findViewById(R.id.background)
            selectedTimeText = itemView.findViewById(R.id.selected_time_text)
            thumb = itemView.findViewById(R.id.cgallery_multi_picker_thumb)
            deleteIcon = itemView.findViewById(R.id.delete_icon)
            selectedIndex = itemView.findViewById(R.id.selected_index)
            timeBg = itemView.findViewById(R.id.select_video_time_bg)
            deleteIcon.setOnClickListener {
                // The callback sees the item before mediaItem is cleared. The later selectItem
                // then selects this row, or only refreshes it if it is already selected, so bind
                // hides its thumbnail and delete icon.
                val item = getItem(absoluteAdapterPosition) ?: return@setOnClickListener
                val mediaItem = item.mediaItem ?: return@setOnClickListener
                mCallback.onItemRemoved(absoluteAdapterPosition, mediaItem)
                item.mediaItem = null
                selectItem(absoluteAdapterPosition)
            }
            // The callback is asked first; only a row it reports selectable is selected.
            selectedTimeText.setOnClickListener {
                if (mCallback.isSelectable(absoluteAdapterPosition)) {
                    selectItem(absoluteAdapterPosition)
                }
            }
        }

        fun bind(position: Int) {
            val selectedMediaItem = getItem(position)
            if (null != selectedMediaItem) {
                selectedTimeText.text = selectedMediaItem.timeText
                val item = selectedMediaItem.mediaItem
                val visibility = if (item != null) View.VISIBLE else View.GONE
                timeBg.visibility = visibility
                thumb.visibility = visibility
                deleteIcon.visibility = visibility
                if (null != item) {
                    // frame(0L) asks Glide for the frame at time 0, so video sources show a still
                    // frame as their thumbnail.
                    Glide.with(thumb).load(item.thumbnailSource).frame(0L).into(thumb)
                    thumb.visibility = View.VISIBLE
                    deleteIcon.visibility = View.VISIBLE
                }
            }
            // Shown 1-based: position 0 reads 1.
            selectedIndex.text = (position + 1).toString()
            background.isSelected = selectedPosition == position
        }
    }

    interface SelectionCallback {
        fun onItemRemoved(index: Int, mediaItem: MediaItem)
        fun isSelectable(index: Int): Boolean
        fun onSelectionChanged(index: Int)
    }
}
