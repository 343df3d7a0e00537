/*
 * Receives media additions, removals and old-to-new list replacements; all three callbacks default
 * to empty bodies, so implementers override only what they handle.
 */
package app.gallery.listener

import com.fenvaro.photos.gallery.data.bean.MediaItem
import gallery.listeners2.MediaItemListener

interface MediaListObserver : MediaItemListener {
    fun onMediaAdded(mediaList: List<MediaItem>) {}
    fun onMediaListChanged(oldList: List<MediaItem>, newList: List<MediaItem>) {}
    fun onMediaRemoved(mediaList: List<MediaItem>) {}
}
