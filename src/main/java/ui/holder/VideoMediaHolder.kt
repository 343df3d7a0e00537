/*
 * Grid cell for videos. It loads a video badge once in init and, after the base binding, sets a
 * duration label.
 */
package ui.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.gallery.utils.DateTimeUtils
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.simple.R
import gallery.listeners2.MediaHolderListener

open class VideoMediaHolder(
    itemView: View,
    private val mediaHoldListener: MediaHolderListener,
) : BaseMediaHolder(itemView, mediaHoldListener) {

    private var durationView: TextView = itemView.findViewById(R.id.cgallery_video_duration)
    private val iconView = itemView.findViewById<ImageView>(R.id.cgallery_video_icon)

    init {
        mediaHoldListener.getThumbnailRequest()
            .load(R.drawable.gallery_ic_video_icon)
            .into(iconView)
    }

    override fun bind(mediaItem: MediaItem) {
        super.bind(mediaItem)
        // The duration is written only for a VideoItem outside selection mode; otherwise the label
        // keeps whatever text an earlier bind of this recycled holder left there.
        if(mediaItem is VideoItem  && !mediaHoldListener.isSelectionMode()){
            durationView.text = with(DateTimeUtils) { mediaItem.duration.formatDuration() }
        }
    }
}
