/*
 * Shows the selected media as thumbnails, one row per entry of selectedList, and reports row
 * clicks to the ViewSelectionListener with the row's adapter position. Videos show their first
 * frame and a formatted duration; images show only the picture.
 */
package gallery.select.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.gallery.utils.DateTimeUtils
import com.bumptech.glide.Glide
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.simple.R
import gallery.listeners2.ViewSelectionListener

class SelectedListAdapter(
    private val layoutInflater: LayoutInflater,
    private val selectedList: List<MediaItem>,
    private val listener: ViewSelectionListener,
) :
    RecyclerView.Adapter<SelectedListAdapter.SelectedItemHolder>() {

    override fun getItemCount(): Int {
        return selectedList.size
    }

    override fun onBindViewHolder(holder: SelectedItemHolder, position: Int) {
        holder.itemView.setTag(position)
        holder.bind(selectedList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedItemHolder {
        val view = layoutInflater.inflate(R.layout.cgallery_selected_item, parent, false)
        return SelectedItemHolder(view)
    }

    inner class SelectedItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        private val thumbnail: ImageView = itemView.findViewById(R.id.cgallery_multi_picker_thumb)
        private val durationText: TextView =
            itemView.findViewById(R.id.cgallery_multi_picker_duration)

        /**
         * Duration visibility is set in both branches because holders are recycled. Otherwise an
         * image row reused from a video row would keep the old duration text.
         */
        fun bind(mediaItem: MediaItem) {
            itemView.setOnClickListener(this)
            if (mediaItem is VideoItem) {
                durationText.visibility = View.VISIBLE
                durationText.text = with(DateTimeUtils) { mediaItem.duration.formatDuration() }

                // frame(0L) asks Glide for the video frame at time zero as the thumbnail.
                Glide.with(thumbnail)
                    .load(mediaItem.fileUri)
                    .frame(0L)
                    .into(thumbnail)
            } else {
                durationText.visibility = View.GONE
                Glide.with(thumbnail)
                    .load(mediaItem.fileUri)
                    .into(thumbnail)
            }
        }

        /**
         * Reads absoluteAdapterPosition at click time instead of the bound position, so the index
         * reflects later moves. It can be RecyclerView.NO_POSITION while the row is being removed.
         */
        override fun onClick(view: View?) {
            if (view != null) {
                listener.onItemClick(view, absoluteAdapterPosition)
            }
        }
    }
}
