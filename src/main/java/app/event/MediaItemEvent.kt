/*
 * Pairs a media item with its position, with constants 0 and 1 labelling photo and video.
 */
package app.event

import com.fenvaro.photos.gallery.data.bean.MediaItem

class MediaItemEvent(val position: Int, val mediaItem: MediaItem) {

    companion object {
        const val TYPE_PHOTO = 0
        const val TYPE_VIDEO = 1
    }
}
