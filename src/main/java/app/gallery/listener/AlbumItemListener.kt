/*
 * Callbacks for album items: unless overridden, items report disabled and clicks go unhandled,
 * while onRefresh must be implemented.
 */
package app.gallery.listener

import com.fenvaro.photos.gallery.data.bean.AlbumItem
import gallery.listeners2.ViewSelectionListener

interface AlbumItemListener : ViewSelectionListener {
    val isEnabled: Boolean
        get() = false

    fun onAlbumItemClick(albumItem: AlbumItem): Boolean {
        return false
    }

    fun onRefresh()
}
