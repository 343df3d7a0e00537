/*
 * Callback for receiving an updated media item; its one method has an empty default.
 */
package gallery.listeners2

import com.fenvaro.photos.gallery.data.bean.MediaItem

//媒体资源监听
interface MediaItemListener {
    fun onItemUpdated(newItem: MediaItem) {}
}
