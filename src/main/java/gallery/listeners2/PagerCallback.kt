package gallery.listeners2

import com.fenvaro.photos.gallery.data.bean.MediaItem

/**
 * What a viewer page (DetailItemFragment) reports to, and asks of, the detail screen that holds the
 * pager (BaseDetailFragment.detailCallback).
 */
interface PagerCallback {
    fun onMediaItemLoaded(mediaItem: MediaItem)

    fun onPlaybackCompleted()

    /** True while the slideshow runs. */
    fun isPlaying(): Boolean

    fun isFullScreen(): Boolean

    fun onImageSizeChanged(imageWidth: Int, imageHeight: Int)

    fun onPlaybackStarted()

    fun onPlaybackStopped()

    fun toggleFullScreen()

    fun onPlaybackPaused()

    fun isMediaScrollLocked(): Boolean

    fun onPlaybackProgress(currentTime: Long, total: Long)

    fun getDisplayMode(): Int
}
