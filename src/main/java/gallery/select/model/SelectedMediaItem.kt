package gallery.select.model

import com.fenvaro.photos.gallery.data.bean.MediaItem

/** One slot of the timed picker: its time label and the media chosen for it, if any. */
class SelectedMediaItem(var timeText: String? = null, var mediaItem: MediaItem? = null)
