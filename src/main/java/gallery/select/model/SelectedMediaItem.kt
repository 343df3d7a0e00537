package gallery.select.model

import com.fenvaro.photos.gallery.data.bean.MediaItem

/** One slot of the timed picker: its position, its time and label, and the media chosen for it, if any. */
class SelectedMediaItem(var timeText: String? = null, var mediaItem: MediaItem? = null) {
    var position: Int = 0
    var time: Long = 0

    constructor(position: Int, time: Long, timeText: String?) : this(timeText) {
        this.position = position
        this.time = time
    }
}
