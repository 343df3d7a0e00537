/*
 * Holds image and video counts together with a result list of media objects and a list of media
 * items.
 */
package app.media2

import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.MediaObject

data class MediaData<T : MediaObject> (
    var imageCount: Int = 0,
    var videoCount: Int = 0,
    var result: List<T> = ArrayList(),
    var mediaList: List<MediaItem> = ArrayList(),
)
