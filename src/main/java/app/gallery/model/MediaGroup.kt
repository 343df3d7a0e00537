package app.gallery.model

import com.fenvaro.photos.gallery.data.bean.MediaItem

/**
 * A cleaner group (all, screenshots, large videos, recordings, downloads): counts and bytes of
 * every item classified into it and the first four items as its preview.
 */
class MediaGroup(val id: Int) {
    var imageCount = 0
    var videoCount = 0
    var size = 0L
    val items: MutableList<MediaItem> = mutableListOf()
    /** Set once classification has gone through every item. */
    var isFinished = false

    fun clear() {
        imageCount = 0
        videoCount = 0
        size = 0L
        items.clear()
        isFinished = false
    }

    fun finish() {
        isFinished = true
    }

    /** A copy that the next classification run does not change. */
    fun snapshot(): MediaGroup {
        val copy = MediaGroup(id)
        copy.imageCount = imageCount
        copy.videoCount = videoCount
        copy.size = size
        copy.items.addAll(items)
        copy.isFinished = isFinished
        return copy
    }
}
